/*
 * Exercises the profile tab: editing name, email, gender, notifications and weights, the weight
 * chart, logout, and the weight-parsing helpers. openProfile lands on the profile destination with
 * its data already shown. Text edits go through a one-field dialog that is saved by its positive
 * button. Local validation shows a toast at once, while results that need the server are awaited
 * with idleUntil. Server state is checked by fetching the profile through the repository.
 */
package com.mivadex.rjd;

import static com.mivadex.rjd.TestSupport.idleUntil;
import static com.mivadex.rjd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.mivadex.rjd.data.repository.ProfileRepository;
import com.mivadex.rjd.domain.model.ProfileModel;
import com.mivadex.rjd.domain.model.WeightModel;
import com.mivadex.rjd.domain.requestModel.ChangeNameModel;
import com.mivadex.rjd.presentation.main.activity.AuthActivity;
import com.mivadex.rjd.presentation.main.activity.MainActivity;
import com.mivadex.rjd.presentation.main.fragment.profile.chart.ChartViewModel;
import com.mivadex.rjd.presentation.main.fragment.profile.profileMain.ProfileViewModel;
import com.mivadex.rjd.util.UtillFunctionKt;
import com.mivadex.rjd.util.pref.TokenPrefKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private MainActivity activity;

    private View screen() {
        return activity.findViewById(R.id.main_nav_host_fragment);
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    /**
     * The assertions that follow read the name and weight texts. The wait therefore also requires
     * both of them to be filled, not just the destination to be reached.
     */
    private void openProfile() {
        activity = TestSupport.mainScreen();
        activity.bottomMenu.setSelectedItemId(R.id.profile);
        idleUntil(() -> activity.navController.getCurrentDestination().getId() == R.id.profile
                && !text(screen(), R.id.userNameText).isEmpty() && !text(screen(), R.id.currentWeightText).isEmpty());
    }

    /** Taps the view, types into the dialog it opens and saves. */
    private void edit(int id, String value) {
        screen().findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editFieldView)).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the save click. A local validation toast
        // is then already shown when the caller reads it without waiting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private ProfileModel serverProfile() {
        return TestSupport.loaded(TestSupport.await(ProfileRepository.INSTANCE::performFetchProfile));
    }

    @Test
    public void profileShowsAndSavesNameEmailGenderAndNotifications() {
        openProfile();
        assertEquals("Иван Петров", text(screen(), R.id.userNameText));
        assertTrue(((RadioButton) screen().findViewById(R.id.maleGenderButton)).isChecked());
        assertTrue(((SwitchCompat) screen().findViewById(R.id.notificationSwitcherView)).isChecked());

        edit(R.id.nameCardLayout, "");
        assertEquals("Имя не может быть пустым", ShadowToast.getTextOfLatestToast());
        edit(R.id.nameCardLayout, "Пётр");
        idleUntil(() -> text(screen(), R.id.userNameText).equals("Пётр"));
        assertTrue(TestSupport.shows(activity.getWindow().getDecorView(), "Имя успешно изменено"));

        String email = text(screen(), R.id.userEmailText);
        edit(R.id.emailCardLayout, email);
        assertEquals("Укажите новую почту", ShadowToast.getTextOfLatestToast());
        String taken = TestSupport.newEmail();
        // Registers a second account with this address through the repository, so the address is
        // already taken when the profile tries to switch to it.
        TestSupport.loaded(TestSupport.await(listener -> new com.mivadex.rjd.data.repository.AuthRepository().performSignUp(
                new com.mivadex.rjd.domain.requestModel.SignUpModel("A", "B", taken, "pw", ""), listener)));
        edit(R.id.emailCardLayout, taken);
        idleUntil(() -> "Пользователь с такой почтой уже существует".equals(ShadowToast.getTextOfLatestToast()));
        String fresh = TestSupport.newEmail();
        edit(R.id.emailCardLayout, fresh);
        idleUntil(() -> text(screen(), R.id.userEmailText).equals(fresh));

        screen().findViewById(R.id.womenGenderButton).performClick();
        ((SwitchCompat) screen().findViewById(R.id.notificationSwitcherView)).setChecked(false);
        assertEquals("Выключены", text(screen(), R.id.notificationStateText));
        idleUntil(() -> serverProfile().getGender() == 1 && serverProfile().getNotification() == 0);
        ProfileModel saved = serverProfile();
        assertEquals("Пётр", saved.getFullName());
        assertEquals(fresh, saved.getEmail());
    }

    @Test
    public void weightsFollowTheServerHistory() {
        openProfile();
        assertEquals("0.0 кг", text(screen(), R.id.initialWeightText));
        edit(R.id.currentWeightText, "70");
        assertEquals("Необходимо указать начатальный вес", ShadowToast.getTextOfLatestToast());
        edit(R.id.initialWeightText, "");
        assertEquals("Укажите вес", ShadowToast.getTextOfLatestToast());
        edit(R.id.initialWeightText, "0");
        assertEquals("Значение веса должно быть больше 0", ShadowToast.getTextOfLatestToast());

        edit(R.id.initialWeightText, "80");
        idleUntil(() -> text(screen(), R.id.initialWeightText).equals("80.0 кг"));
        // With the start weight alone, it is also the current one.
        assertEquals("80.0 кг", text(screen(), R.id.currentWeightText));
        assertEquals("0.00 кг", text(screen(), R.id.weightDynamicText));
        edit(R.id.currentWeightText, "78,5");
        idleUntil(() -> text(screen(), R.id.currentWeightText).equals("78.5 кг"));
        assertEquals("-1.50 кг", text(screen(), R.id.weightDynamicText));

        screen().findViewById(R.id.weightChartImage).performClick();
        idleUntil(() -> activity.navController.getCurrentDestination().getId() == R.id.fragmentChart);
        LineChart chart = screen().findViewById(R.id.linearChartView);
        List<Entry> points = chart.getData().getDataSet().getEntries();
        // Two saved weights give two points. The second point sits at x 1 and carries the latest
        // value, 78.5.
        assertEquals(2, points.size());
        assertEquals(78.5f, points.get(1).getY(), 0.001f);
        String today = LocalDate.now().toString();
        // The formatter maps an x index to that entry's date as the day digits, a dot, then the
        // month digits, taken from the yyyy-MM-dd text.
        assertEquals(today.substring(8) + "." + today.substring(5, 7), chart.getXAxis().getValueFormatter().getFormattedValue(1f));
        // The axis also asks for positions beside the entries.
        assertEquals("", chart.getXAxis().getValueFormatter().getFormattedValue(-1f));

        // Back from the chart, the profile is fetched again.
        TestSupport.await(listener -> ProfileRepository.INSTANCE.performChangeName(new ChangeNameModel("Олег"), listener));
        activity.onBackPressed();
        idleUntil(() -> destination() == R.id.profile && text(screen(), R.id.userNameText).equals("Олег"));

        // A current weight saved before this model has loaded the history.
        ProfileViewModel notLoaded = new ProfileViewModel();
        notLoaded.setCurrentWeight(77f);
        idleUntil(() -> notLoaded.getSetCurrentWeightResult().getValue() != null);
    }

    @Test
    public void logoutAsksThenClearsTheAccount() {
        // The negative button keeps the account and leaves the activity running. The positive
        // button starts the auth activity as a new task and clears the token and the cache flag. A
        // fresh auth activity then stays on its welcome screen instead of forwarding to the main
        // screen.
        openProfile();
        screen().findViewById(R.id.logoutBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        screen().findViewById(R.id.logoutBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // saveUserToken("") keeps its "Bearer " prefix: no token is left behind it.
        assertEquals("", TokenPrefKt.getUserToken(activity).replace("Bearer ", ""));
        assertFalse(TokenPrefKt.getAccountCacheState(activity));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        assertEquals(R.id.fragmentWelcome, auth.navController.getCurrentDestination().getId());
    }

    @Test
    public void weightRules() {
        assertEquals(12.5f, UtillFunctionKt.weightToFloat("12,5 kg"), 0f);
        assertEquals(80f, UtillFunctionKt.weightToFloat("80.0 кг"), 0f);
        ChartViewModel chart = new ChartViewModel();
        chart.weightModelList = List.of(new WeightModel(80f, "2026-01-02"), new WeightModel(79f, "2026-02-03"));
        List<Entry> entries = chart.getChartDataSet();
        assertEquals(1f, entries.get(1).getX(), 0f);
        assertEquals(79f, entries.get(1).getY(), 0f);
    }
}
