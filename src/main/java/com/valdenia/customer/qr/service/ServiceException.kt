/*
 * Exception that carries a string error code and an optional message, and that is compared and
 * hashed by both fields together.
 */
package com.valdenia.customer.qr.service

class ServiceException(errorCd: String, override val message: String?) : Exception() {
    val errorCode: String = errorCd

    constructor(errorCd: String) : this(errorCd, null)

    /**
     * Copies the error code from an existing exception and pairs it with a new message.
     */
    constructor(exception: ServiceException, message: String?) : this(exception.errorCode, message)

    companion object {}

    override fun toString(): String {
        // With error code "E1" and a null message, this renders as "Error [E1] ~> null".
        return "Error [$errorCode] ~> $message"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ServiceException) return false

        if (this.errorCode != other.errorCode) return false
        if (this.message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }
}
