/*
 * Schedules and cancels a one-shot broadcast to NotificationBroadcastReceiver one hour before a
 * training starts. Both methods build the same intent and derive the PendingIntent request code
 * from the training's start time. That lets removeAlarmNotification find the alarm that
 * configAlarmNotification set. The time string must start with HH:mm and the date must be
 * yyyy-MM-dd.
 */
package com.mivadex.rjd.util.notificationManager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.mivadex.rjd.domain.model.DateModel
import com.mivadex.rjd.util.broadcast.NotificationBroadcastReceiver
import java.text.SimpleDateFormat

object TrainingNotificationManager {

    fun configAlarmNotification(
        context: Context,
        selectedTrainingTime: String,
        selectedDate: DateModel
    ) {
        val alarmIntent = Intent(context, NotificationBroadcastReceiver::class.java)
        alarmIntent.putExtra(NotificationBroadcastReceiver.TRAINING_TIME_BROADCAST_KEY, selectedTrainingTime)
        val format = SimpleDateFormat("yyyy-MM-dd,HH:mm")
        // Only the first five characters are used, so a start time like "18:30" is expected; a
        // shorter string throws.
        val selectedTime = selectedTrainingTime.substring(0, 5)
        val alarmDate = format.parse("${selectedDate.fullDate},$selectedTime")
        alarmDate?.let {
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                it.time.toInt(),
                alarmIntent,
                0
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm fires one hour earlier, 3,600,000 ms, so a training at 18:30 fires at
            // 17:30.
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                alarmDate.time - 1000 * 60 * 60,
                pendingIntent
            )//3 600 000 ms
        }
    }

    fun removeAlarmNotification(context: Context, selectedDate: String, trainingTime: String) {
        val alarmIntent = Intent(context, NotificationBroadcastReceiver::class.java)
        alarmIntent.putExtra(NotificationBroadcastReceiver.TRAINING_TIME_BROADCAST_KEY, trainingTime)
        val format = SimpleDateFormat("yyyy-MM-dd,HH:mm")
        val selectedTime = trainingTime.substring(0, 5)
        val alarmDate = format.parse("$selectedDate,$selectedTime")
        alarmDate?.let {
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                it.time.toInt(),
                alarmIntent,
                0
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }
    }
}
