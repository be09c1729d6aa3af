/*
 * Checks push tokens, incoming push messages and training reminders through Robolectric's shadow
 * notification and alarm managers. The token test follows the whole path: the manifest declares
 * the messaging service, onNewToken stores the token, and a later sign-up sends it to the backend.
 * The reminder tests schedule an alarm, fire its pending intent into the broadcast receiver and
 * read the posted notification. Every notification checked here must open the auth activity when
 * tapped.
 */
package com.mivadex.rjd;

import static com.mivadex.rjd.TestSupport.click;
import static com.mivadex.rjd.TestSupport.idleUntil;
import static com.mivadex.rjd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.mivadex.rjd.domain.model.DateModel;
import com.mivadex.rjd.presentation.main.activity.AuthActivity;
import com.mivadex.rjd.stub.Backend;
import com.mivadex.rjd.util.broadcast.NotificationBroadcastReceiver;
import com.mivadex.rjd.util.dateManager.TrainingDateManager;
import com.mivadex.rjd.util.firebase.FirebaseMessageManager;
import com.mivadex.rjd.util.notificationManager.TrainingNotificationManager;
import com.mivadex.rjd.util.pref.FirebasePrefKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAndReminderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static void assertOpensAuth(Notification notification) {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AuthActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void pushTokenIsStoredAndSentAndMessagesArePosted() throws Exception {
        // Before any token arrives, the preference holds the same error text that
        // FirebaseTokenManager returns when no token is at hand.
        assertEquals("Ошибка при генерации токена уведомлений", FirebasePrefKt.getFirebaseToken(context));
        List<android.content.pm.ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(FirebaseMessageManager.class.getName(), services.get(0).serviceInfo.name);
        FirebaseMessageManager service = Robolectric.buildService(FirebaseMessageManager.class).create().get();

        service.onNewToken("push-token-1");
        assertEquals("push-token-1", FirebasePrefKt.getFirebaseToken(context));
        TestSupport.startBackend();
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().visible().get();
        View screen = activity.findViewById(R.id.auth_nav_host_fragment);
        click(screen, R.id.signUpButton);
        String email = TestSupport.newEmail();
        type(screen, R.id.nameTextField, "Анна");
        type(screen, R.id.surnameTextField, "Смирнова");
        type(screen, R.id.emailTextField, email);
        type(screen, R.id.passwordTextField, "pw");
        click(screen, R.id.continueButton);
        // The sign-up is what carries the stored token to the server. The wait is therefore on the
        // backend's record for this email rather than on the UI.
        idleUntil(() -> "push-token-1".equals(Backend.pushToken(email)));

        Bundle bundle = new Bundle();
        bundle.putString("title", "Новое расписание");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "Йога переносится на 10:00");
        // The title and the body sit under different bundle keys. The posted notification must
        // carry both and use the new-training channel.
        service.onMessageReceived(new RemoteMessage(bundle));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("Новое расписание", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Йога переносится на 10:00", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(FirebaseMessageManager.CHANEL_ID_NEW_TRAINING, notification.getChannelId());
        assertOpensAuth(notification);
    }

    @Test
    public void reminderFiresAnHourBeforeAndCancelFindsIt() throws Exception {
        // The trigger time is one hour before the start of the range: 18:00 - 19:00 gives 17:00 on
        // the same date. Cancelling matches the time text the alarm was set with, so 18:30 removes
        // nothing and the exact range removes the alarm.
        assertNotNull(context.getPackageManager().getReceiverInfo(new ComponentName(context, NotificationBroadcastReceiver.class), 0));
        DateModel today = TrainingDateManager.INSTANCE.getDateForMonth().get(0);
        TrainingNotificationManager.INSTANCE.configAlarmNotification(context, "18:00 - 19:00", today);
        assertEquals(1, alarms().size());
        assertEquals(TestSupport.at(today.getFullDate(), "17:00"), alarms().get(0).getTriggerAtMs());

        alarms().get(0).operation.send();
        idleUntil(() -> notifications().size() == 1);
        Notification reminder = notifications().get(0);
        assertEquals("Не забудьте про тренировку", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ваша тренировка начнется сегодня в 18:00 - 19:00", reminder.extras.getString(Notification.EXTRA_TEXT));
        assertOpensAuth(reminder);

        TrainingNotificationManager.INSTANCE.removeAlarmNotification(context, today.getFullDate(), "18:30");
        assertEquals(1, alarms().size());
        TrainingNotificationManager.INSTANCE.removeAlarmNotification(context, today.getFullDate(), "18:00 - 19:00");
        assertEquals(0, alarms().size());
    }

    @Test
    public void reminderWithoutTimeStillPosts() {
        new NotificationBroadcastReceiver().onReceive(context, new Intent(context, NotificationBroadcastReceiver.class));
        assertEquals("Ваша тренировка начнется сегодня в ", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
