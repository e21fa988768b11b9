package com.valdenia.customer.qr.broadcastreceivers

import android.app.StringListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered at run time for the push-notification broadcast; hands each one to the listener
 * (the message extra when the sender put one, else the action).
 */
class NotificationBroadcastReceiver(private val listener: StringListener) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        listener.onValue(intent.getStringExtra("message") ?: intent.action.orEmpty())
    }
}
