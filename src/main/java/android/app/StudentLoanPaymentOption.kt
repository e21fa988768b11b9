/*
 * Holds the account number, company code and citizen ID for a student loan payment.
 */
package android.app

data class StudentLoanPaymentOption(
    val accNo: String,
    val compCode: String,
    val citizenId: String
) {
    override fun toString(): String {
        return "InputStudentLoanPaymentOption(accNo=$accNo, compCode=$compCode, citizenId=$citizenId)"
    }
}
