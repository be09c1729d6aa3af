/*
 * Turns an incoming broadcast into a training reminder. onReceive puts the training time from the
 * intent extras into the text, makes sure the channel exists on Android O and later, adds a tap
 * action that opens AuthActivity in a new task, and posts the notification.
 */
package com.mivadex.rjd.util.broadcast

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.mivadex.rjd.R
import com.mivadex.rjd.presentation.main.activity.AuthActivity

class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // With no intent or no extra, the time is an empty string and the text is still built.
        val trainingTime = intent?.extras?.get(TRAINING_TIME_BROADCAST_KEY) ?: ""
        // The extra is read as an untyped value, so whatever object was stored is shown through
        // toString, both in this log and in the content text.
        Log.d("SignedUp Training time", trainingTime.toString())
        val builder: Notification.Builder = Notification.Builder(context)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle("Не забудьте про тренировку")
            .setContentText("Ваша тренировка начнется сегодня в $trainingTime")
            .setPriority(Notification.PRIORITY_HIGH)
            .setAutoCancel(true)

        val notifyManager: NotificationManager =
            context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With a fixed id, each new reminder replaces one that is still showing instead of
        // stacking.
        val notifyId = 200
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                BROADCAST_NOTIFICATION_CHANEL_ID,
                BROADCAST_NOTIFICATION_CHANEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = BROADCAST_NOTIFICATION_CHANEL_DESCRIPTION
            // Channels are required from Android O on. Creating one again with an existing id
            // keeps the importance the user set, so this can run on every broadcast.
            notifyManager.createNotificationChannel(notificationChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the id of the channel created above.
            builder.setChannelId(BROADCAST_NOTIFICATION_CHANEL_ID)
        }
        val notifyIntent = Intent(context, AuthActivity::class.java)
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TASK makes
        // AuthActivity the only activity in that task.
        notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Opens the auth screen when the notification is tapped
        val pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0)
        builder.setContentIntent(pendingIntent)

        val notification: Notification = builder.build()
        Log.d("NOTIFY", "YESSS")
        notifyManager.notify(notifyId, notification)
    }

    companion object {
        private const val BROADCAST_NOTIFICATION_CHANEL_ID = "awdawdjaiwodjawod"
        private const val BROADCAST_NOTIFICATION_CHANEL_NAME = "BROADCAST_NOTIFICATION_CHANEL_NAME"
        private const val BROADCAST_NOTIFICATION_CHANEL_DESCRIPTION =
            "Chanel to notify users about the next training"

        /**
         * Public so senders can store the time under the same key that onReceive reads.
         */
        const val TRAINING_TIME_BROADCAST_KEY = "TRAINING_TIME_BROADCAST_KEY"

    }
}
