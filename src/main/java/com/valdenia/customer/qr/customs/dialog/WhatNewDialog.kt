/*
 * Shows the what's-new layout as a full-screen dialog on a transparent background. onCreateView
 * inflates it, a tap anywhere on the root view dismisses the dialog, and onDismiss then notifies
 * the hosting activity through Listener.
 */
package com.valdenia.customer.qr.customs.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdenia.customer.qr.R

class WhatNewDialog : DialogFragment() {

    override fun onStart() {
        super.onStart()
        val window = dialog.window
        // The window can be null, in which case the default size and background are kept.
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            // size
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_dialog_what_new, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception thrown by dismiss() is swallowed, so such a tap does nothing.
        view.setOnClickListener { try { dismiss() } catch (e: Exception) {} }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        (activity as? Listener)?.onWhatNewDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface Listener {
        fun onWhatNewDismissed()
    }

}
