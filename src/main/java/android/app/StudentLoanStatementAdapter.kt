/*
 * Backs a RecyclerView of loan statements with one inflated row per entry and leaves binding to
 * StudentLoanStatementViewHolder with the row position. The list passed to the constructor is
 * edited in place, so the caller's ArrayList and the adapter's data are the same object.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valdenia.customer.qr.R

class StudentLoanStatementAdapter(private val statements: ArrayList<LoanAcctStatement>
) : RecyclerView.Adapter<StudentLoanStatementViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentLoanStatementViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.student_loan_statement_item, parent, false)
        return StudentLoanStatementViewHolder from view
    }

    override fun getItemCount(): Int = statements.size

    override fun onBindViewHolder(holder: StudentLoanStatementViewHolder, position: Int) {
        holder.bind(statements[position], position)
    }

    /**
     * Clears before adding, so passing the adapter's own list leaves it empty.
     */
    fun setStatements(newList: ArrayList<LoanAcctStatement>) {
        statements.clear()
        statements.addAll(newList)
        notifyDataSetChanged()
    }

    fun clear() {
        statements.clear()
        notifyDataSetChanged()
    }
}
