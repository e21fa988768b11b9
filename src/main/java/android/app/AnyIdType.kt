package android.app

/**
 * Each entry pairs a mask text with a regex whose lookbehind skips a fixed prefix and matches the
 * run to mask, plus a maximum length. For example, PHONE_NUMBER skips 1 character and matches the
 * next 5.
 */
enum class AnyIdType(val type: String, val regEx: String, private val maxLength: Int) {
    ACCOUNT_ID("XXXXXX", "(?<=^.{0}).{6}", 10),
    ACCOUNT_ID_2("XXXXXXXX", "(?<=^.{0}).{8}", 15),
    PHONE_NUMBER("XXXXX", "(?<=^.{1}).{5}", 10),
    CITIZEN_ID("XXXXXXXXX", "(?<=^.{0}).{9}", 13),
    E_WALLET_ID("XXXXXXXX", "(?<=^.{3}).{8}", 15),
    CARD_NUMBER("XXXXXXXX", "(?<=^.{4}).{8}", 16),
    WELFARE_ID("XXXXXX", "(?<=^.{6}).{6}", 16),
    G_WALLET_ID("XXXXXXXX", "(?<=^.{3}).{8}", 15),
    NONE("", "", 0)
}
