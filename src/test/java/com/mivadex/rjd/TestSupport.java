package com.mivadex.rjd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivadex.rjd.data.repository.AuthRepository;
import com.mivadex.rjd.domain.model.DataLoadState;
import com.mivadex.rjd.domain.requestModel.SignUpModel;
import com.mivadex.rjd.presentation.main.activity.MainActivity;
import com.mivadex.rjd.stub.Backend;
import com.mivadex.rjd.util.pref.TokenPrefKt;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Starts the backend stand-in and waits for the app's answers on the main looper. */
public final class TestSupport {
    private static final AtomicInteger users = new AtomicInteger();

    private TestSupport() {
    }

    public static void startBackend() {
        try {
            Backend.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A new email no other test uses. */
    public static String newEmail() {
        return "user" + users.incrementAndGet() + "-" + System.nanoTime() + "@mail.example";
    }

    /** Calls the app with a listener and waits on the main looper until it is answered. */
    public static <T> T await(java.util.function.Consumer<Function1<T, Unit>> call) {
        AtomicReference<T> result = new AtomicReference<>();
        call.accept(value -> {
            result.set(value);
            return Unit.INSTANCE;
        });
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /** The payload of a successful load. */
    @SuppressWarnings("unchecked")
    public static <T> T loaded(DataLoadState state) {
        if (state instanceof DataLoadState.DataLoadError) {
            throw new AssertionError(((DataLoadState.DataLoadError) state).getErrorText());
        }
        return (T) ((DataLoadState.DataLoadSuccessfully<?>) state).getData();
    }

    /** Signs a new user up through the app's repository and stores the token as sign-in does. */
    public static String signedInUser() {
        startBackend();
        String email = newEmail();
        String token = loaded(await(listener ->
                new AuthRepository().performSignUp(new SignUpModel("Иван", "Петров", email, "secret", ""), listener)));
        TokenPrefKt.saveUserToken(token, App.Companion.getAppContext());
        TokenPrefKt.setIsAccountInCache(true, App.Companion.getAppContext());
        return email;
    }

    /** Starts MainActivity for a new signed-in user. */
    public static MainActivity mainScreen() {
        signedInUser();
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** Waits until the list shows at least one row, laid out, and returns it. */
    public static RecyclerView list(View root, int id) {
        idleUntil(() -> {
            RecyclerView list = root.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    /** The row at this position of a laid-out list. */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Books a training through the app's repository; gives the record id, or -1 when refused. */
    public static int book(int type, String date, int timeId) {
        java.util.concurrent.atomic.AtomicInteger id = new java.util.concurrent.atomic.AtomicInteger(Integer.MIN_VALUE);
        com.mivadex.rjd.data.repository.TrainingRepository.INSTANCE.performTrainingSignUp(
                new com.mivadex.rjd.domain.requestModel.TrainingSignUp(type, date, timeId, ""), (result, recordId) -> {
                    id.set(recordId);
                    return Unit.INSTANCE;
                });
        idleUntil(() -> id.get() != Integer.MIN_VALUE);
        return id.get();
    }

    /** The message of the dialog shown last. */
    public static String dialogMessage() {
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Whether a view showing this text is anywhere below root (a snackbar, say). */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** When the alarm set last is due. */
    public static long lastAlarmAt() {
        android.app.AlarmManager alarms = (android.app.AlarmManager) App.Companion.getAppContext().getSystemService(android.content.Context.ALARM_SERVICE);
        java.util.List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> all = shadowOf(alarms).getScheduledAlarms();
        return all.isEmpty() ? -1 : all.get(all.size() - 1).getTriggerAtMs();
    }

    /** Epoch millis of a time of day on a date given as yyyy-MM-dd. */
    public static long at(String date, String time) {
        return java.time.LocalDateTime.parse(date + "T" + time).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
