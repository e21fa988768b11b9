package android.app

/**
 * All fields are mutable with defaults, so an empty instance is valid.
 */
data class PaotangAccountModel (
    var type: AccountMenuDestination? = null,
    var image: Int? = null,
    var name: Int? = null,
    var isCheck: Boolean = false,
    var disable: Boolean = false,
    var sourceOfFund: String? = null,
    var priority: Int = 0
)
