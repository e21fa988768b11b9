/*
 * Shows a bottom sheet of accounts and acts as the View side of NetbankMenuContract for a
 * NetbankMenuBuilder presenter. Setup depends on order: onAttach captures the host's
 * AccountClickListener, and onViewCreated uses it to build the presenter and fill the main list.
 * showItems and showDefaultMenu switch between two states. One shows the "other service" layout
 * with its own list and hides the bottom view; the other reverses both. onDetach drops the
 * listener, which turns showItems into a no-op.
 */
package com.valdenia.customer.qr.views.activities.home.paotang.account

import android.app.requireView
import android.app.show
import android.app.hide
import android.app.AccountListAdapter
import android.app.NetbankMenuContract
import android.app.AccountClickListener
import android.app.NetbankMenuBuilder
import android.app.AccountListType
import android.app.PaotangAccountModel
import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.valdenia.customer.qr.R
import java.util.ArrayList

class AccountDialogFragment : BottomSheetDialogFragment(), NetbankMenuContract.View {
    /**
     * Assigned only in onViewCreated when a listener exists; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: NetbankMenuBuilder
    private var listener: AccountClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a host implementing AccountClickListener nothing is set up here: presenter stays uninitialized
        // and the list gets no adapter.
        listener?.let { clickListener ->
            presenter = NetbankMenuBuilder(this)
            // showMenu runs before getMenuItems is read for the main list.
            presenter.showMenu()

            val recyclerView =
                requireView().findViewById<RecyclerView>(R.id.accountRecyclerView)
            val dataSet = presenter.getMenuItems()
            // Taps on list items go straight to the host through the listener captured in
            // onAttach.
            recyclerView.adapter = AccountListAdapter(dataSet, clickListener)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AccountClickListener)
            listener = context
    }

    override fun onDetach() {
        // Cleared before super.onDetach so the fragment holds no reference to the host after
        // detaching.
        listener = null
        super.onDetach()
    }

    companion object {
        fun newInstance(): AccountDialogFragment {
            return AccountDialogFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showItems(accounts: ArrayList<PaotangAccountModel>) {
        // With no listener, as after onDetach, the visibility of both layouts stays unchanged.
        listener?.let { clickListener ->
            val layout = requireView().findViewById<LinearLayout>(R.id.otherServiceLayout)
            layout.show()

            val bottomView = requireView().findViewById<View>(R.id.bottomView)
            bottomView.hide()

            val recyclerView =
                requireView().findViewById<RecyclerView>(R.id.accountOtherRecyclerView)
            // Same adapter class as the main list, but built with AccountListType.OTHER where the main list
            // omits that argument.
            recyclerView.adapter = AccountListAdapter(accounts, clickListener, AccountListType.OTHER)
        }
    }

    /**
     * Unlike showItems this ignores the listener and only toggles visibility, so
     * accountOtherRecyclerView keeps any adapter it already had.
     */
    override fun showDefaultMenu() {
        val layout = requireView().findViewById<LinearLayout>(R.id.otherServiceLayout)
        layout.hide()

        val bottomView = requireView().findViewById<View>(R.id.bottomView)
        bottomView.show()
    }
}
