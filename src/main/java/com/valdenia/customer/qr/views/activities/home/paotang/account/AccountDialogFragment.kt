package com.valdenia.customer.qr.views.activities.home.paotang.account

import android.app.cd
import android.app.cf
import android.app.dal
import android.app.eer
import android.app.eet
import android.app.eeu
import android.app.eev
import android.app.eey
import android.app.efa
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

class AccountDialogFragment : BottomSheetDialogFragment(), eet.Code {
    private lateinit var presenter: eev
    private var listener: eeu? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a host implementing eeu nothing is set up here: presenter stays uninitialized
        // and the list gets no adapter.
        listener?.let { clickListener ->
            presenter = eev(this)
            presenter.aBv()

            val recyclerView =
                requireView().findViewById<RecyclerView>(dal.Code.accountRecyclerView)
            val dataSet = presenter.aBu()
            recyclerView.adapter = eer(dataSet, clickListener)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is eeu)
            listener = context
    }

    override fun onDetach() {
        // Cleared before detaching so a later `else` callback skips its work instead of reaching
        // the old host.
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

    /**
     * Applies cd and cf to the two views the opposite way round from aBs.
     */
    override fun `else`(accounts: ArrayList<efa>) {
        listener?.let { clickListener ->
            val layout = requireView().findViewById<LinearLayout>(dal.Code.otherServiceLayout)
            layout.cd()

            val bottomView = requireView().findViewById<View>(dal.Code.bottomView)
            bottomView.cf()

            val recyclerView =
                requireView().findViewById<RecyclerView>(dal.Code.accountOtherRecyclerView)
            // Same adapter class as the main list, but built with eey.OTHER where the main list
            // omits that argument.
            recyclerView.adapter = eer(accounts, clickListener, eey.OTHER)
        }
    }

    override fun aBs() {
        // requireView throws IllegalStateException if this runs while no view exists.
        val layout = requireView().findViewById<LinearLayout>(dal.Code.otherServiceLayout)
        layout.cf()

        val bottomView = requireView().findViewById<View>(dal.Code.bottomView)
        bottomView.cd()
    }
}
