package com.valdenia.customer.qr

import android.app.AppSession
import android.app.Disposable
import android.app.EventBus
import android.app.Logger4
import android.app.QrNotification
import android.app.ServiceFactory
import android.app.buildObservable
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FireBaseMessagingReceiver : FirebaseMessagingService() {

    private var subscription: Disposable? = null

    override fun onNewToken(s: String?) {
        super.onNewToken(s)
        // A null token is ignored and no refresh is started.
        s?.let {
            refreshToken(it)
        }
    }

    private fun refreshToken(s: String) {
        val useCase = ServiceFactory.createTokenRequest()
        useCase.fcmToken = s
        // The subscription disposes itself once the request ends, whether it succeeds or fails.
        subscription = useCase.buildObservable()
                .doAfterTerminate { subscription?.dispose() }
                .subscribe({ success -> Logger4.info("REFRESH_TOKEN SUCCESS") }, { error -> Logger4.error(error, "REFRESH_TOKEN ERROR") })
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val intent = Intent()
        intent.action = "com.valdenia.customer.qr.broadcast.NOTIFICATION"
        // The broadcast goes out for every message, even when it has no walletRefId.
        sendBroadcast(intent)
        remoteMessage.data.get("walletRefId")?.let {
            // A wallet reference is posted only while the session is active; otherwise it is
            // dropped.
            if (AppSession.isActive()) {
                EventBus.instance.post(QrNotification.WalletRef(it))
            }
        }
    }

    companion object
}
