/*
 * Checks the records tab: bookings grouped into one card per date, removal of trainings through a
 * confirmation dialog, the empty-records screen, and the grouping done by the repository. Bookings
 * are made with book(...) before the activity opens, on dates counted from today. Removing the
 * booking on today's card must also cancel the reminder alarm set for today.
 */
package com.mivadex.rjd;

import static com.mivadex.rjd.TestSupport.book;
import static com.mivadex.rjd.TestSupport.idleUntil;
import static com.mivadex.rjd.TestSupport.list;
import static com.mivadex.rjd.TestSupport.row;
import static com.mivadex.rjd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivadex.rjd.data.repository.ProfileRepository;
import com.mivadex.rjd.domain.model.NoteModel;
import com.mivadex.rjd.presentation.main.activity.MainActivity;
import com.mivadex.rjd.util.dateManager.TrainingDateManager;
import com.mivadex.rjd.util.notificationManager.TrainingNotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {
    private static final String TODAY = LocalDate.now().toString();
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();

    private MainActivity activity;

    private View screen() {
        return activity.findViewById(R.id.main_nav_host_fragment);
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    private void openRecords() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.bottomMenu.setSelectedItemId(R.id.records);
        // Waits only until navigation leaves the main destination, because the tab can land on
        // either the list or the empty screen.
        idleUntil(() -> destination() != R.id.main);
    }

    /**
     * card is the index in the outer date list. The first training inside that card is removed
     * after the dialog's message is checked.
     */
    private void removeFirstTrainingOfCard(int card) {
        RecyclerView inner = row(list(screen(), R.id.recordsRecyclerView), card).findViewById(R.id.trainingRecordRecyclerView);
        row(inner, 0).findViewById(R.id.removeRecordBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Вы действительно хотите удалить запись?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private int alarms() {
        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(manager).getScheduledAlarms().size();
    }

    @Test
    public void recordsListedByDateAndRemovedOneByOne() {
        TestSupport.signedInUser();
        book(0, TOMORROW, 102);
        book(3, TODAY, 401);
        TrainingNotificationManager.INSTANCE.configAlarmNotification(App.Companion.getAppContext(), "10:00 - 10:40",
                TrainingDateManager.INSTANCE.getDateForMonth().get(0));
        openRecords();
        RecyclerView cards = list(screen(), R.id.recordsRecyclerView);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(TODAY, text(row(cards, 0), R.id.date));
        assertEquals(TOMORROW, text(row(cards, 1), R.id.date));
        View training = row(row(cards, 1).findViewById(R.id.trainingRecordRecyclerView), 0);
        assertEquals("Функциональный тренинг", text(training, R.id.trainingName));
        assertEquals("Иван Смирнов", text(training, R.id.coachName));
        assertEquals("18:00 - 19:00", text(training, R.id.trainingDuration));
        assertEquals("Зал 2", text(training, R.id.trainingHall));

        assertEquals(1, alarms());
        removeFirstTrainingOfCard(0);
        idleUntil(() -> list(screen(), R.id.recordsRecyclerView).getAdapter().getItemCount() == 1);
        assertEquals(TOMORROW, text(row(list(screen(), R.id.recordsRecyclerView), 0), R.id.date));
        assertEquals(0, alarms());

        removeFirstTrainingOfCard(0);
        idleUntil(() -> destination() == R.id.fragmentEmptyRecordList);
        List<NoteModel> left = TestSupport.loaded(TestSupport.await(ProfileRepository.INSTANCE::fetchTrainingSignedUpList));
        assertTrue(left.isEmpty());
        TestSupport.click(screen(), R.id.goToRecordList);
        idleUntil(() -> destination() == R.id.schedule);
        assertTrue(activity.bottomMenu.getMenu().findItem(R.id.schedule).isChecked());
    }

    @Test
    public void noRecordsShowsEmptyScreen() {
        TestSupport.signedInUser();
        openRecords();
        idleUntil(() -> destination() == R.id.fragmentEmptyRecordList);
    }

    @Test
    public void recordsGroupedByDateInOrderOfFirstDate() {
        TestSupport.signedInUser();
        book(1, YESTERDAY, 201);
        book(1, TODAY, 202);
        book(2, YESTERDAY, 301);
        List<NoteModel> notes = TestSupport.loaded(TestSupport.await(ProfileRepository.INSTANCE::fetchTrainingSignedUpList));
        assertEquals(2, notes.size());
        assertEquals(YESTERDAY, notes.get(0).getDate());
        assertEquals(2, notes.get(0).getTrainingList().size());
        assertEquals("Инструктаж", notes.get(0).getTrainingList().get(1).getTrainingName());
        assertEquals(TODAY, notes.get(1).getDate());
        assertEquals("12:00", notes.get(1).getTrainingList().get(0).getTime());
    }
}
