/*
 * Handles push-messaging callbacks. A new token is sent through a token use case, and its
 * subscription is disposed once the request ends. Each incoming message sends an app broadcast.
 * When the message carries a wallet reference and the session is logged in, it also posts a
 * notification event.
 */
package com.valdenia.customer.qr

import android.app.AppSession
import io.reactivex.disposables.Disposable
import android.app.EventBus
import android.app.QrNotification
import android.app.ServiceFactory
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class FireBaseMessagingReceiver : FirebaseMessagingService() {

    private var subscription: Disposable? = null

    override fun onNewToken(s: String?) {
        super.onNewToken(s)
        s?.let {
            refreshToken(it)
        }
    }

    private fun refreshToken(s: String) {
        val useCase = ServiceFactory.createFcmTokenUseCase()
        useCase.setFcmToken(s)
        // The field keeps only the most recent request; success and error are only logged.
        subscription = useCase.buildObservable()
                .doAfterTerminate { subscription?.dispose() }
                .subscribe({ success -> Timber.i("REFRESH_TOKEN SUCCESS") }, { error -> Timber.e(error, "REFRESH_TOKEN ERROR") })
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val intent = Intent()
        intent.action = "com.valdenia.customer.qr.broadcast.NOTIFICATION"
        sendBroadcast(intent)
        // The broadcast has already gone out for every message, even when walletRefId is missing
        // or the user is logged out.
        remoteMessage.data.get("walletRefId")?.let {
            if (AppSession.isLoggedIn()) {
                EventBus.post(QrNotification.Code(it))
            }
        }
    }

    companion object
}
