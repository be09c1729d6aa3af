/*
 * Checks the main activity's home menu, its routing into the schedule screens, the about-club page
 * and the data returned by the info repository. Most tests open the main screen through
 * TestSupport.mainScreen. They navigate by clicking rows of the menu list or by selecting bottom
 * menu items, and they await each move with idleUntil on the nav controller's destination. A
 * destination that takes a category gets it as a navigation argument, which the tests read back
 * through the generated args class.
 */
package com.mivadex.rjd;

import static com.mivadex.rjd.TestSupport.click;
import static com.mivadex.rjd.TestSupport.idleUntil;
import static com.mivadex.rjd.TestSupport.list;
import static com.mivadex.rjd.TestSupport.row;
import static com.mivadex.rjd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivadex.rjd.data.repository.InfoRepository;
import com.mivadex.rjd.domain.model.CategoryModel;
import com.mivadex.rjd.domain.model.InfoModel;
import com.mivadex.rjd.presentation.main.activity.MainActivity;
import com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.otherTraining.FragmentOtherTrainingScheduleArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {
    /**
     * Expected short titles in server order. The training-category list is this list without its
     * first entry.
     */
    private static final String[] TITLES = {"О клубе", "Групповые тренировки", "Посещения", "Инструктаж", "Соляная пещера", "Анализатор тела"};

    private MainActivity activity;

    private View screen() {
        return activity.findViewById(R.id.main_nav_host_fragment);
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    private RecyclerView menu() {
        return list(screen(), R.id.generalInfoRecyclerView);
    }

    @Test
    public void mainMenuShowsSectionsAndRoutesByTitle() {
        activity = TestSupport.mainScreen();
        RecyclerView menu = menu();
        assertEquals(6, menu.getAdapter().getItemCount());
        // The card shows the category's full title, not the short one from TITLES.
        assertEquals("Групповые тренировки с тренером", text(row(menu, 1), R.id.cardInfoText));

        row(menu, 1).performClick();
        idleUntil(() -> destination() == R.id.fragmentTrainingSchedule);
        assertTrue(activity.bottomMenu.getMenu().findItem(R.id.schedule).isChecked());

        activity.navController.popBackStack();
        row(menu(), 4).performClick();
        idleUntil(() -> destination() == R.id.fragmentOtherTrainingSchedule);
        assertEquals("Соляная пещера", FragmentOtherTrainingScheduleArgs.fromBundle(
                activity.navController.getCurrentBackStackEntry().getArguments()).getSelectedTrainingCategory());
    }

    @Test
    public void failedLoadShowsErrorToast() {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idleUntil(() -> "Ошибка соединения".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutClubShowsPagesAndWorkingTime() {
        activity = TestSupport.mainScreen();
        row(menu(), 0).performClick();
        idleUntil(() -> destination() == R.id.aboutFitnessClubFragment);
        WebView web = screen().findViewById(R.id.webView);
        assertEquals("http://club-server.example:7862/view/about", shadowOf(web).getLastLoadedUrl());

        click(screen(), R.id.workTimeText);
        assertEquals(View.VISIBLE, screen().findViewById(R.id.workingTimeLayoutView).getVisibility());
        assertEquals("Пн-Пт: 07:00 - 22:00", text(screen(), R.id.weekdaysTimeText));
        assertEquals("Сб-Вс: 09:00 - 20:00", text(screen(), R.id.weekendTimeText));
        assertEquals("+7 (900) 000-00-00", text(screen(), R.id.phoneTextView));
        assertEquals("club@club-server.example", text(screen(), R.id.emailTextView));
        int white = activity.getColor(R.color.colorWhite);
        assertEquals(white, ((TextView) screen().findViewById(R.id.workTimeText)).getCurrentTextColor());

        click(screen(), R.id.rulesText);
        assertEquals("http://club-server.example:7862/view/rule", shadowOf(web).getLastLoadedUrl());
        assertEquals(white, ((TextView) screen().findViewById(R.id.rulesText)).getCurrentTextColor());
        assertTrue(white != ((TextView) screen().findViewById(R.id.workTimeText)).getCurrentTextColor());
    }

    @Test
    public void scheduleTabListsCategoriesAndOpensTheirSchedules() {
        activity = TestSupport.mainScreen();
        menu();
        activity.bottomMenu.setSelectedItemId(R.id.schedule);
        idleUntil(() -> destination() == R.id.schedule);
        RecyclerView categories = list(screen(), R.id.scheduleRecyclerView);
        assertEquals(5, categories.getAdapter().getItemCount());
        row(categories, 0).performClick();
        idleUntil(() -> destination() == R.id.fragmentTrainingSchedule);

        activity.navController.popBackStack();
        row(list(screen(), R.id.scheduleRecyclerView), 3).performClick();
        idleUntil(() -> destination() == R.id.fragmentOtherTrainingSchedule);
        assertEquals("Соляная пещера", FragmentOtherTrainingScheduleArgs.fromBundle(
                activity.navController.getCurrentBackStackEntry().getArguments()).getSelectedTrainingCategory());
    }

    @Test
    public void infoRepositoryKeepsTitleOrderAndShortTitles() {
        TestSupport.signedInUser();
        InfoModel info = TestSupport.loaded(TestSupport.await(InfoRepository.INSTANCE::fetchInfo));
        List<String> shortTitles = new ArrayList<>();
        for (CategoryModel category : info.getCategoryModelList()) shortTitles.add(category.getShortTitle());
        assertEquals(List.of(TITLES), shortTitles);
        assertEquals("Сеанс в соляной пещере", info.getCategoryModelList().get(4).getTitle());
        assertEquals("http://club-server.example:7862/images/cave.png", info.getCategoryModelList().get(4).getImage());

        List<CategoryModel> categories = TestSupport.loaded(TestSupport.await(InfoRepository.INSTANCE::fetchTrainingCategory));
        assertEquals(info.getCategoryModelList().subList(1, 6), categories);
    }
}
