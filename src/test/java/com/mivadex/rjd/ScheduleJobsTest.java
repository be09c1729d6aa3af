package com.mivadex.rjd;

import static com.mivadex.rjd.TestSupport.click;
import static com.mivadex.rjd.TestSupport.dialogMessage;
import static com.mivadex.rjd.TestSupport.idleUntil;
import static com.mivadex.rjd.TestSupport.list;
import static com.mivadex.rjd.TestSupport.row;
import static com.mivadex.rjd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivadex.rjd.data.repository.TrainingRepository;
import com.mivadex.rjd.domain.model.DateModel;
import com.mivadex.rjd.domain.model.OtherTrainingModel;
import com.mivadex.rjd.domain.requestModel.TrainingByDate;
import com.mivadex.rjd.domain.requestModel.TrainingSignUp;
import com.mivadex.rjd.presentation.main.activity.MainActivity;
import com.mivadex.rjd.util.dateManager.TrainingDateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {
    /**
     * ISO yyyy-MM-dd text, the form the booking calls send and TestSupport.at parses; it is fixed
     * when the class loads.
     */
    private static final String TODAY = LocalDate.now().toString();

    private MainActivity activity;

    /**
     * Lookups go through the nav host's view, so after navigation the same ids resolve to views of
     * the new destination.
     */
    private View screen() {
        return activity.findViewById(R.id.main_nav_host_fragment);
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    /**
     * Positions follow the menu list's order; the tests assert that 1 opens
     * fragmentTrainingSchedule and 2 opens fragmentOtherTrainingSchedule.
     */
    private void openFromMenu(int position) {
        activity = TestSupport.mainScreen();
        row(list(screen(), R.id.generalInfoRecyclerView), position).performClick();
        // Navigation from the click runs on the main looper, so this idles it until the main
        // destination is left, failing after ten seconds.
        TestSupport.idleUntil(() -> destination() != R.id.main);
    }

    /**
     * Returns the first row whose trainingName text matches; row() finds only positions that
     * list() laid out within its 4000-pixel height.
     */
    private View training(String name) {
        RecyclerView trainings = list(screen(), R.id.trainingTimeRecyclerView);
        for (int i = 0; i < trainings.getAdapter().getItemCount(); i++) {
            if (text(row(trainings, i), R.id.trainingName).equals(name)) return row(trainings, i);
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Books on today through the repository with the token that signedInUser stored last, which is
     * how the limit tests fill the user's two bookings.
     */
    private static int book(int type, int timeId) {
        return TestSupport.book(type, TODAY, timeId);
    }

    @Test
    public void groupScheduleShowsMonthAndTrainingsOfTheDay() {
        openFromMenu(1);
        assertEquals(R.id.fragmentTrainingSchedule, destination());
        RecyclerView dates = list(screen(), R.id.dateRecyclerView);
        assertEquals(31, dates.getAdapter().getItemCount());
        int weekday = LocalDate.now().getDayOfWeek().getValue();
        // Two trainings on Sunday (ISO day 7), three on other days; on a Monday, value 1, three
        // rows are expected.
        assertEquals(weekday == 7 ? 2 : 3, list(screen(), R.id.trainingTimeRecyclerView).getAdapter().getItemCount());

        row(dates, 1).performClick();
        // Weekday of date row 1, the day after today: Sunday 7 gives 7 % 7 + 1 = 1, Monday;
        // Saturday 6 gives 7.
        int next = weekday % 7 + 1;
        idleUntil(() -> list(screen(), R.id.trainingTimeRecyclerView).getAdapter().getItemCount() == (next == 7 ? 2 : 3));

        training("Стретчинг").performClick();
        assertEquals(activity.getString(R.string.alert_dialog_text_no_places), dialogMessage());
        training("Функциональный тренинг").performClick();
        idleUntil(() -> destination() == R.id.fragmentTrainingDetails);
    }

    @Test
    public void trainingDetailsBookAndCancel() {
        openFromMenu(1);
        training("Функциональный тренинг").performClick();
        idleUntil(() -> destination() == R.id.fragmentTrainingDetails);
        assertEquals("Функциональный тренинг", text(screen(), R.id.trainingNameText));
        assertEquals("Иван Смирнов", text(screen(), R.id.coachNameText));
        assertEquals("Зал 2", text(screen(), R.id.trainingHallText));
        assertEquals("18:00 - 19:00", text(screen(), R.id.durationText));
        // The schedule opens on date index 0, which is today, so the details show today's date in
        // day-date-month form.
        assertEquals(TrainingDateManager.INSTANCE.getDateForMonth().get(0).getDateAsDayDateMonth(), text(screen(), R.id.trainingDateText));
        assertEquals("Круговая тренировка на всё тело", text(screen(), R.id.trainingDescriptionText));

        click(screen(), R.id.performRecordActionBtn);
        idleUntil(() -> text(screen(), R.id.performRecordActionBtn).equals("Отменить запись"));
        assertTrue(TestSupport.shows(activity.getWindow().getDecorView(), "Ваша запись сохранена в разделе «Мои записи»"));
        // The alarm is set an hour before the 18:00 start, at 17:00 today in the system zone.
        assertEquals(TestSupport.at(TODAY, "17:00"), TestSupport.lastAlarmAt());

        click(screen(), R.id.performRecordActionBtn);
        idleUntil(() -> text(screen(), R.id.performRecordActionBtn).equals("Записаться"));

        click(screen(), R.id.performRecordActionBtn);
        idleUntil(() -> text(screen(), R.id.performRecordActionBtn).equals("Отменить запись"));
        activity.navController.popBackStack();
        idleUntil(() -> destination() == R.id.fragmentTrainingSchedule);
        training("Функциональный тренинг").performClick();
        // Back on the schedule, the booked training counts as recorded, so clicking it shows a
        // warning instead of opening details.
        assertEquals(activity.getString(R.string.alert_dialog_title_already_recorded), dialogMessage());
    }

    @Test
    public void refusedBookingShowsServerMessage() {
        openFromMenu(1);
        book(1, 201);
        book(1, 202);
        training("Функциональный тренинг").performClick();
        idleUntil(() -> destination() == R.id.fragmentTrainingDetails);
        click(screen(), R.id.performRecordActionBtn);
        // getLatestDialog is null until a dialog has shown, so it is checked before dialogMessage
        // reads it.
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && dialogMessage().equals("Уважаемые клиенты, запись осуществляется не более чем на два занятия"));
        assertEquals("Записаться", text(screen(), R.id.performRecordActionBtn));
    }

    @Test
    public void otherScheduleBooksASlotWithItsAlerts() {
        openFromMenu(2);
        assertEquals(R.id.fragmentOtherTrainingSchedule, destination());
        assertEquals(31, list(screen(), R.id.dateRecyclerView).getAdapter().getItemCount());
        RecyclerView slots = list(screen(), R.id.trainingTimeRecyclerView);
        assertTrue(slots.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("08:00", text(row(slots, 0), R.id.trainingTime));
        assertEquals("20", text(row(slots, 0), R.id.freeBoxAmountText));

        click(screen(), R.id.performRecordActionBtn);
        assertEquals("Выберите время тренировки", dialogMessage());
        row(slots, 3).performClick();
        click(screen(), R.id.performRecordActionBtn);
        assertEquals("К сожалению на это время все места заняты", dialogMessage());

        row(slots, 0).performClick();
        click(screen(), R.id.performRecordActionBtn);
        // list() lays the list out again, and the marker on row 0 shows the new booking.
        idleUntil(() -> row(list(screen(), R.id.trainingTimeRecyclerView), 0).findViewById(R.id.recordMarker).getVisibility() == View.VISIBLE);
        assertTrue(TestSupport.shows(activity.getWindow().getDecorView(), "Ваша запись сохранена в разделе «Мои записи»"));
        // Slot 0 starts at 08:00, so the alarm falls an hour earlier, as in the group case.
        assertEquals(TestSupport.at(TODAY, "07:00"), TestSupport.lastAlarmAt());
        row(list(screen(), R.id.trainingTimeRecyclerView), 0).performClick();
        assertEquals("Вы уже записаны на эту тренировку", dialogMessage());

        // With slot 0 already booked today, this second booking reaches the limit of two, so
        // recording row 2 gets the limit message.
        book(1, 202);
        row(list(screen(), R.id.trainingTimeRecyclerView), 2).performClick();
        click(screen(), R.id.performRecordActionBtn);
        idleUntil(() -> dialogMessage().equals("Уважаемые клиенты, запись осуществляется не более чем на два занятия"));

        // The time chosen today is dropped when the next day's list comes.
        row(list(screen(), R.id.dateRecyclerView), 1).performClick();
        idleUntil(() -> row(list(screen(), R.id.trainingTimeRecyclerView), 0).findViewById(R.id.recordMarker).getVisibility() == View.GONE);
        click(screen(), R.id.performRecordActionBtn);
        assertEquals("Выберите время тренировки", dialogMessage());
    }

    @Test
    public void saltCaveShowsSlotsAsList() {
        openFromMenu(4);
        RecyclerView slots = list(screen(), R.id.trainingTimeRecyclerView);
        assertFalse(slots.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("Детский сеанс", text(row(slots, 0), R.id.caveTitle));
        assertEquals("10:00 - 10:40", text(row(slots, 0), R.id.trainingTime));
    }

    @Test
    public void repositoryMapsScheduleAnswersAndRecordIds() {
        TestSupport.signedInUser();
        // No activity is needed; the new user's stored token authorizes the repository calls.
        List<OtherTrainingModel> briefing = TestSupport.loaded(TestSupport.await(listener ->
                TrainingRepository.INSTANCE.performFetchTrainingSchedule(new TrainingByDate(TODAY), "briefing", listener)));
        assertEquals(2, briefing.size());
        assertEquals(new OtherTrainingModel(301, "10:00", true, false, 2, ""), briefing.get(0));

        int first = book(2, 301);
        assertTrue(first > 0);
        assertEquals(-1, book(2, 301));
        List<OtherTrainingModel> after = TestSupport.loaded(TestSupport.await(listener ->
                TrainingRepository.INSTANCE.performFetchTrainingSchedule(new TrainingByDate(TODAY), "briefing", listener)));
        // One booking of 301 by this user sets the record flag and lowers the free count from 2 to
        // 1.
        assertEquals(new OtherTrainingModel(301, "10:00", true, true, 1, ""), after.get(0));

        AtomicReference<Pair<Boolean, String>> refused = new AtomicReference<>();
        TrainingRepository.INSTANCE.performTrainingSignUp(new TrainingSignUp(2, TODAY, 301, ""), (result, id) -> {
            refused.set(result);
            return Unit.INSTANCE;
        });
        idleUntil(() -> refused.get() != null);
        assertEquals(new Pair<>(false, "Already Recording"), refused.get());
    }

    @Test
    public void dateManagerGivesThirtyOneDaysFromToday() {
        List<DateModel> days = TrainingDateManager.INSTANCE.getDateForMonth();
        assertEquals(31, days.size());
        for (int i = 0; i < days.size(); i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            // Entry i is today plus i days, with ISO full-date text and a weekday number running
            // from Monday 1 to Sunday 7.
            assertEquals(day.toString(), days.get(i).getFullDate());
            assertEquals(day.getDayOfWeek().getValue(), days.get(i).getDayOfWeekNumber());
        }
        DateModel date = new DateModel("Мар", "сб", 7, 3, 2026, 6);
        // The full date pads month and day to two digits, while the day-date-month form leaves the
        // day unpadded.
        assertEquals("2026-03-07", date.getFullDate());
        assertEquals("сб, 7 Мар", date.getDateAsDayDateMonth());
        assertEquals("2026-11-21", new DateModel("Ноя", "сб", 21, 11, 2026, 6).getFullDate());
    }
}
