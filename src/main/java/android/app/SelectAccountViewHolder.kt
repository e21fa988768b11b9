/*
 * Fills one account row from an AccountModel: name, fixed bank-book icon, formatted account
 * number, balance and formatted mobile number. Each view is set on every bind, to a value or a
 * fallback, so a recycled row never keeps data from the account it showed before.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R

class SelectAccountViewHolder(private val view: View) : RecyclerView.ViewHolder(view){

    fun bindAccount(data: AccountModel) {

        // A custom accountName wins in every language; only the fallback display name depends on
        // whether the default language is "th".
        when(AppSession.getDefaultLanguage()) {
            "th" -> {
                if(data.accountName != null) {
                    itemView.findViewById<TextView>(R.id.tvAccountName).text = data.accountName
                } else {
                    itemView.findViewById<TextView>(R.id.tvAccountName).text = data.acctDisplayTH
                }
            }
            else -> {
                if(data.accountName != null) {
                    itemView.findViewById<TextView>(R.id.tvAccountName).text = data.accountName
                } else {
                    itemView.findViewById<TextView>(R.id.tvAccountName).text = data.acctDisplayEN
                }
            }
        }

        // The icon does not depend on the account.
        itemView.findViewById<ImageView>(R.id.icCardAccount).setImageResource(R.drawable.ic_book_bank)

        // Both account number fields fill the same view; acctNo wins when both are present
        val data1 = data.accountNo
        // Cleared first because both fields below may be empty, which would otherwise leave the
        // previous row's number.
        itemView.findViewById<TextView>(R.id.tvAccountNumber).text = ""
        if(!data1.isNullOrEmpty()) {
            // AnyIdValue with ACCOUNT_ID supplies the display form through formattedId.
            val accountID = AnyIdValue(AnyIdType.ACCOUNT_ID, data1)
            itemView.findViewById<TextView>(R.id.tvAccountNumber).text = accountID.formattedId
        }
        val data2 = data.acctNo
        if(!data2.isNullOrEmpty()) {
            val accountID = AnyIdValue(AnyIdType.ACCOUNT_ID, data2)
            itemView.findViewById<TextView>(R.id.tvAccountNumber).text = accountID.formattedId
        }
        // Balance falls back from availBal to acctBalance, then to the literal "0" when neither is
        // set.
        val bal = data.availBal
        val bal1 = data.acctBalance
        if(bal != null) {
            itemView.findViewById<TextView>(R.id.tvBalance).text = AmountFormatter.formatRawDecimal(bal)
        } else if (bal1 != null) {
            itemView.findViewById<TextView>(R.id.tvBalance).text = AmountFormatter.formatRawDecimal(bal1)
        } else {
            itemView.findViewById<TextView>(R.id.tvBalance).text = "0"
        }
        // The phone view shows the mobile number, or is cleared when none is present.
        val data4 = data.mobileNo
        if(!data4.isNullOrEmpty()) {
            val phoneNumber = AnyIdValue(AnyIdType.PHONE_NUMBER, data4)
            itemView.findViewById<TextView>(R.id.tvPhoneNumber).text = phoneNumber.formattedId
        } else {
            itemView.findViewById<TextView>(R.id.tvPhoneNumber).text = ""
        }
    }
}
