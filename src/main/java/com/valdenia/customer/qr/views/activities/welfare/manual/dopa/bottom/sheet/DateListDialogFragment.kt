/*
 * Shows a bottom sheet with a list of values for one DatePart and sends the user's pick to the
 * host. newInstance puts the part and a label for unknown values into the fragment arguments, and
 * onCreate reads them back. onAttach keeps the host as the DateSelectListener. onViewCreated then
 * builds the adapter and the DatePickerPresenter from these values. The presenter replies through
 * showItems, which sets the title and fills the adapter.
 */
package com.valdenia.customer.qr.views.activities.welfare.manual.dopa.bottom.sheet

import android.app.DateListAdapter
import android.app.DateModel
import android.app.DatePart
import android.app.DatePickerPresenter
import android.app.DatePickerView
import android.app.DateSelectListener
import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R

import kotlinx.android.synthetic.main.fragment_date_list_dialog.*

class DateListDialogFragment : BottomSheetDialogFragment(), DatePickerView {

    private lateinit var mAdapter: DateListAdapter
    private lateinit var presenter: DatePickerPresenter
    private var listener: DateSelectListener? = null
    private lateinit var dialogType: DatePart
    private lateinit var unknownLabel: String

    companion object Companion {
        fun newInstance(
            type: DatePart,
            unknownLabel: String = "ไม่ทราบ"
        ): DateListDialogFragment {
            // Values go into the arguments Bundle instead of constructor fields, so the framework
            // restores them when it recreates the fragment.
            return DateListDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("unknown_label", unknownLabel)
                    putSerializable("type", type)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to DAY when the argument is missing or is not a DatePart.
        dialogType = arguments?.get("type") as? DatePart ?: DatePart.DAY
        unknownLabel = arguments?.getString("unknown_label") ?: "ไม่ทราบ"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_date_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter, presenter and list are set up only when the host implements
        // DateSelectListener. The listener is handed to the adapter to receive the selection.
        listener?.let {
            val date = dialogType
            // mAdapter is assigned before the presenter is asked for items, because showItems
            // writes to mAdapter.
            mAdapter = DateListAdapter(date, arrayListOf<DateModel>(), it)
            presenter = DatePickerPresenter(this, unknownLabel)
            presenter.onTypeSelected(dialogType)
            dateRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@DateListDialogFragment.context)
            }
            dateRecyclerView.adapter = mAdapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, so onViewCreated
        // builds nothing.
        if (context is DateSelectListener) {
            listener = context
        }
    }

    override fun onDetach() {
        // Clearing the reference means the fragment holds no detached host.
        listener = null
        super.onDetach()
    }

    // The title is a string resource id. The dates are passed to the adapter through updateDates.
    override fun showItems(title: Int, dates: ArrayList<DateModel>) {
        dateTitle.setText(title)
        mAdapter.updateDates(dates)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
