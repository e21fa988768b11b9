/*
 * Builds display text from product and profile data, and splits a pipe-delimited information
 * string into key-value pairs. Product codes 7337 and 7336 get an empty string from both the
 * profile-name and the marketing-text helpers.
 */
package android.app

class ProductInfoParser {

    companion object {

        fun resolveProfileName(product: ProductInfo, profile: Profile): String {

            return when (product.code) {

                "7337" -> {
                    return ""
                }
                "7336" -> {
                    return ""
                }
                else->{
                    return profile.displayName
                }
            }
        }

        // The biller's marketing line; the same two codes get none.
        fun getMarketingText(product: ProductInfo, profile: BalanceInfo): String =
            if (product.code == "7337" || product.code == "7336") "" else profile.marketTextTh.orEmpty()

        /**
         * Each "|" segment is split on ":" and only its first two pieces are kept, with a missing
         * piece becoming empty. For example, "a:1|b|c:2:3" gives (a,1), (b,""), (c,2), and an
         * empty input gives one pair of empty strings.
         */
        fun parseInformation(information: String): ArrayList<Pair<String, String>> {
            return information.split("|")
                .map { item ->
                    val parts = item.split(":")
                    val key = parts.getOrNull(0).orEmpty()
                    val value = parts.getOrNull(1).orEmpty()
                    key to value
                }
                .toArrayList()
        }
    }
}
