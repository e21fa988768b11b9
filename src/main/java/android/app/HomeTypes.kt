package android.app

/**
 * These are the same exact, case-sensitive codes that HomeTypeSwitch.onHomeSelected matches.
 */
fun String.isNetbankHome(): Boolean = this == "AC"
fun String.isWelfareHome(): Boolean = this == "WF"
fun String.isTourismHome(): Boolean = this == "TC"

object HomeTypes {
    fun isNetbankHome(home: String) = home.isNetbankHome()
    fun isWelfareHome(home: String) = home.isWelfareHome()
    fun isTourismHome(home: String) = home.isTourismHome()
}
