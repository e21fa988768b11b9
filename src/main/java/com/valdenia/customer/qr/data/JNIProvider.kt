/*
 * Returns string keys from a native library, each chosen by an integer code. The companion's init
 * loads the library when the class is first initialized, before any key can be requested.
 */
package com.valdenia.customer.qr.data

open class JNIProvider {

  open fun getPrimaryKey(): String {
    return getJNIKey(0)
  }

  open fun getSecondaryKey(): String {
    return getJNIKey(1)
  }

  open fun getTertiaryKey(): String {
    return getJNIKey(2)
  }

  open fun getKeyFor(highPriority: Boolean): String {
    return if (highPriority) {
      // A true argument maps to code 4 and a false one to code 3.
      getJNIKey(4)
    } else {
      getJNIKey(3)
    }
  }

  // Keys are supplied by the bundled native library
  private external fun getJNIKey(code: Int): String

  companion object Code {
    init {
      try {
        System.loadLibrary("native-lib")
      } catch (throwable: Throwable) {
      }
    }
  }
}
