/*
 * Request content holding only an optional citizen id, serialized as citizenId.
 */
package android.app

import com.google.gson.annotations.SerializedName

class TermConditionContent(
  @SerializedName("citizenId") private val citizenId: String? = null
) : UserInfo()
