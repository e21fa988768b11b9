/*
 * Maps each transaction flow to its product list, receipt category, header title and
 * confirm-button text, with every constant implementing all four abstract methods. Account code
 * "WF" selects welfare products, "TC" selects tourism products where a flow supports it, and any
 * other code falls back to the general list. Both student-loan flows reuse the payment products,
 * receipt category and button text, and differ only in their titles.
 */
package android.app

import android.content.Context
import com.valdenia.customer.qr.R

enum class TransactionType {
    TOP_UP {
        // For example, TOP_UP with "WF" gives welfare top-up products, "TC" gives tourism ones,
        // and "" or any unknown code gives the general top-up list.
        override fun getAccountItems(context: Context, account: String): List<GroupingProductInfo> {
            return when (account) {
                "WF" -> ProductInfoLoader.getWelfareTopupProducts(context)
                "TC" -> ProductInfoLoader.getTourismTopupProducts(context)
                else -> ProductInfoLoader.getTopupProducts(context)
            }
        }

        override fun getCategory(): ReceiptType {
            return ReceiptType.TOP_UP
        }

        override fun getTitleRes(): Int {
            return R.string.header_topup
        }

        override fun getButtonTextRes(): Int {
            return R.string.btn_topup_confirm
        }
    },


    PAYMENT {
        override fun getAccountItems(context: Context, account: String): List<GroupingProductInfo> {
            return when (account) {
                "WF" -> ProductInfoLoader.getWelfarePaymentProducts(context)
                "TC" -> ProductInfoLoader.getTourismPaymentProducts(context)
                else -> ProductInfoLoader.getPaymentProducts(context)
            }
        }

        override fun getCategory(): ReceiptType {
            return ReceiptType.PAYMENT
        }

        override fun getTitleRes(): Int {
            return R.string.header_payment
        }

        override fun getButtonTextRes(): Int {
            return R.string.btn_payment_confirm
        }
    },


    STUDENT_LOAN_DETAIL {
        override fun getAccountItems(context: Context, account: String): List<GroupingProductInfo> {
            // There is no "TC" branch here, so a "TC" account gets the general payment products
            // rather than tourism ones.
            return when (account) {
                "WF" -> ProductInfoLoader.getWelfarePaymentProducts(context)
                else -> ProductInfoLoader.getPaymentProducts(context)
            }
        }

        override fun getCategory(): ReceiptType {
            return ReceiptType.PAYMENT
        }

        override fun getTitleRes(): Int {
            return R.string.header_student_loan_from_detail
        }

        override fun getButtonTextRes(): Int {
            return R.string.btn_payment_confirm
        }
    },

    STUDENT_LOAN {
        override fun getAccountItems(context: Context, account: String): List<GroupingProductInfo> {
            return when (account) {
                "WF" -> ProductInfoLoader.getWelfarePaymentProducts(context)
                else -> ProductInfoLoader.getPaymentProducts(context)
            }
        }

        override fun getCategory(): ReceiptType {
            return ReceiptType.PAYMENT
        }

        override fun getTitleRes(): Int {
            return R.string.header_student_loan
        }

        override fun getButtonTextRes(): Int {
            return R.string.btn_payment_confirm
        }
    },

    E_DONATION {
        override fun getAccountItems(context: Context, account: String): List<GroupingProductInfo> {
            // Returns a new empty list for every account code, so donation offers no product items
            // whatever the account.
            return ArrayList()
        }

        override fun getCategory(): ReceiptType {
            return ReceiptType.E_DONATION
        }

        override fun getTitleRes(): Int {
            return R.string.header_edonation
        }

        override fun getButtonTextRes(): Int {
            return R.string.btn_donate_confirm
        }
    };

    abstract fun getAccountItems(context: Context, account: String): List<GroupingProductInfo>
    abstract fun getCategory(): ReceiptType
    /**
     * This and getButtonTextRes return string resource IDs from R.string.
     */
    abstract fun getTitleRes(): Int
    abstract fun getButtonTextRes(): Int
}
