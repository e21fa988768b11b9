/*
 * Describes the two directions of an exchange between Thai Baht and a foreign currency, each
 * supplying its own arithmetic and view model. BUYING goes from THB to the foreign currency and
 * SELLING the reverse. Both round rates to the currency's significant digits and mirror which
 * rate, currency and balance sit on the from and to sides. getOpposite lets a caller flip between
 * the two.
 */
package android.app

enum class ExchangeDirection {
    BUYING {
        override fun getOpposite(): ExchangeDirection {
            return SELLING
        }

        override fun calculate(x: Double, y: Double): Double {
            // Each constant routes calculate to its own method on the shared ExchangeCalculator
            // instance.
            return ExchangeCalculator.instance.calculateBuying(x, y)
        }

        override fun createDetail(exchangeRateModel: MccExchangeRate, profileModel: TransferResult): ExchangeViewModel {
            val significantDigits = Currency.getSignificantDigits(exchangeRateModel.currencyCode)
            return ExchangeViewModel.createForward(profileModel).apply {
                // Rates are rounded with 4 significant digits for JPY or HKD and 2 otherwise; in
                // this direction the from side shows the selling rate.
                fromExchangeRate = exchangeRateModel.roundSellingMcpRate(significantDigits)
                toExchangeRate = exchangeRateModel.roundBuyingMcpRate(significantDigits)
                fromCurrencyCode = "THB"
                fromCurrencyCodeDesc = "Thai Baht"
                toCurrencyCode = exchangeRateModel.currencyCode
                toCurrencyCodeDesc = exchangeRateModel.currencyCodeDesc
                // exchangeFrom and exchangeTo stay THB to foreign in both directions, while only
                // the displayed from and to fields swap.
                exchangeFrom = "THB"
                exchangeTo = exchangeRateModel.currencyCode
                // Missing balances become empty strings, so these two fields are never null.
                fromBalance = profileModel.fromAccountBalance ?: ""
                toBalance = profileModel.toAccountBalance ?: ""
            }
        }
    },
    SELLING {
        override fun getOpposite(): ExchangeDirection {
            return BUYING
        }

        override fun calculate(x: Double, y: Double): Double {
            return ExchangeCalculator.instance.calculateSelling(x, y)
        }

        override fun createDetail(exchangeRateModel: MccExchangeRate, profileModel: TransferResult): ExchangeViewModel {
            val significantDigits = Currency.getSignificantDigits(exchangeRateModel.currencyCode)
            return ExchangeViewModel.createReverse(profileModel).apply {
                // This mirrors BUYING: the buying rate moves to the from side, and the foreign
                // currency comes first.
                fromExchangeRate = exchangeRateModel.roundBuyingMcpRate(significantDigits)
                toExchangeRate = exchangeRateModel.roundSellingMcpRate(significantDigits)
                fromCurrencyCode = exchangeRateModel.currencyCode
                fromCurrencyCodeDesc = exchangeRateModel.currencyCodeDesc
                toCurrencyCode = "THB"
                toCurrencyCodeDesc = "Thai Baht"
                exchangeFrom = "THB"
                exchangeTo = exchangeRateModel.currencyCode
                // Balances swap too, so the foreign account balance is shown on the from side.
                fromBalance = profileModel.toAccountBalance ?: ""
                toBalance = profileModel.fromAccountBalance ?: ""
            }
        }
    };

    abstract fun calculate(x: Double, y: Double): Double
    abstract fun createDetail(exchangeRateModel: MccExchangeRate, profileModel: TransferResult): ExchangeViewModel

    abstract fun getOpposite(): ExchangeDirection
}
