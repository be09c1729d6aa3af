/*
 * Receives push messages from Firebase Cloud Messaging, shows each one as a system notification,
 * and stores refreshed registration tokens. onMessageReceived takes the title from the data
 * payload and the body from the notification payload. It then calls sendNotificationMessage, which
 * creates the channel on Oreo and above, builds the notification and posts it. Tapping the
 * notification opens AuthActivity. onNewToken passes each new token to setNewFirebaseToken so that
 * getFirebaseToken can read it later.
 */
package com.mivadex.rjd.util.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.main.activity.AuthActivity
import com.mivadex.rjd.util.pref.setNewFirebaseToken
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessageManager : FirebaseMessagingService() {

    companion object{
        /**
         * Fixed notification ID, so every new message replaces the notification shown before
         * instead of stacking.
         */
        const val NEW_INFO_ABOUT_TRAINING = 1099
        const val CHANEL_ID_NEW_TRAINING = "NEW_TRAINING_ID"
        const val CHANEL_NAME_NEW_TRAINING = "NEW_TRAINING_INFO_CHANEL"
        const val CHANEL_DESCRIPTION_NEW_TRAINING = "Channel to notify users about training"
    }

    override fun onMessageReceived(remoutMsg: RemoteMessage) {
        super.onMessageReceived(remoutMsg)
        Log.e("onMessageReceived Obj", remoutMsg.toString())
        // The fallback strings here only feed the log lines; the values passed on below fall back
        // to empty strings.
        val message = remoutMsg.notification?.body ?: "BODY IS NULL"
        Log.e("onMessageReceived body", message)
        val text = remoutMsg.data["title"] ?: "NO TITLE"
        Log.e("onMessageReceived data", text)
        // The title is read from the data map key "title" while the body is read from the
        // notification payload, so both show only when the sender fills both parts.
        val title = remoutMsg.data["title"] ?: ""
        val body = remoutMsg.notification?.body ?: ""
        sendNotificationMessage(title, body)
    }


    private fun sendNotificationMessage(title: String, body: String) {
        val mNotificationManager =
            this@FirebaseMessageManager.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //for android version Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                CHANEL_ID_NEW_TRAINING,
                CHANEL_NAME_NEW_TRAINING,
                NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.description = CHANEL_DESCRIPTION_NEW_TRAINING
            // On Oreo and above a channel has to exist before posting; creating one with an
            // existing ID does not reset an importance the user changed.
            mNotificationManager.createNotificationChannel(mChannel)
        }
        val notificationBuilder = Notification.Builder(this@FirebaseMessageManager)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentText(body)
            .setContentTitle(title)
            .setPriority(Notification.PRIORITY_HIGH)
            .setAutoCancel(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(CHANEL_ID_NEW_TRAINING)
        }
        //intent to invoke app when click on notification.
        val intent = Intent(this@FirebaseMessageManager, AuthActivity::class.java)
        // Tapping starts AuthActivity in a fresh task and clears whatever activities the app had
        // open.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent =
            PendingIntent.getActivity(this@FirebaseMessageManager, 0, intent, 0)
        notificationBuilder.setContentIntent(pendingIntent) // set intent
        val notification = notificationBuilder.build()
        mNotificationManager.notify(NEW_INFO_ABOUT_TRAINING, notification)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("NEW TOKEN", "received")
        setNewFirebaseToken(applicationContext, token)
    }
}
