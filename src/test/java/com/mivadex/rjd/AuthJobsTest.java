/*
 * Drives the auth activity's welcome, sign-up, sign-in and password-restore screens under
 * Robolectric, then checks navigation, stored preferences, toasts and inline errors. Input goes
 * through typing and tapping inside the nav host view. The helpers read the current destination
 * from the activity's nav controller. Each test gets a fresh activity after the backend helper
 * starts. Results that depend on the server are awaited with idleUntil on something visible.
 * Checks done on the device are asserted straight after the click.
 */
package com.mivadex.rjd;

import static com.mivadex.rjd.TestSupport.click;
import static com.mivadex.rjd.TestSupport.idleUntil;
import static com.mivadex.rjd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivadex.rjd.data.repository.ProfileRepository;
import com.mivadex.rjd.domain.model.ProfileModel;
import com.mivadex.rjd.presentation.main.activity.AuthActivity;
import com.mivadex.rjd.presentation.main.activity.MainActivity;
import com.mivadex.rjd.util.pref.TokenPrefKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    private AuthActivity activity;

    @Before
    public void start() {
        TestSupport.startBackend();
        // setup() runs the activity through create, start and resume. visible() then shows its
        // window, so the views can take clicks and touches.
        activity = Robolectric.buildActivity(AuthActivity.class).setup().visible().get();
    }

    private View screen() {
        return activity.findViewById(R.id.auth_nav_host_fragment);
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    /**
     * Returns null while the error view is hidden. A hidden view that still holds an earlier
     * message therefore never counts as an error.
     */
    private String errorText() {
        TextView error = screen().findViewById(R.id.errorTextView);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    private void signUp(String name, String surname, String email, String password) {
        click(screen(), R.id.signUpButton);
        type(screen(), R.id.nameTextField, name);
        type(screen(), R.id.surnameTextField, surname);
        type(screen(), R.id.emailTextField, email);
        type(screen(), R.id.passwordTextField, password);
        click(screen(), R.id.continueButton);
    }

    /**
     * Expects the sign-in form to be open already. Callers open it by tapping signInButton on the
     * first screen, and on the form the same id submits.
     */
    private void signIn(String email, String password) {
        type(screen(), R.id.emailTextField, email);
        type(screen(), R.id.passwordTextField, password);
        click(screen(), R.id.signInButton);
    }

    /** Taps the view's end, with the view standing 400 px from its parent's left edge. */
    private static void touchEnd(View view) {
        view.layout(400, view.getTop(), 400 + view.getWidth(), view.getBottom());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() - 1, 1, 0));
    }

    @Test
    public void cachedAccountGoesStraightToMainScreen() {
        TokenPrefKt.setIsAccountInCache(true, activity);
        AuthActivity again = Robolectric.buildActivity(AuthActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void signUpSendsEveryFieldAndOpensMainScreen() {
        signUp("Анна", "Смирнова", TestSupport.newEmail(), "pw");
        idleUntil(() -> destination() == R.id.fragmentWelcomeAfterAuth);
        assertTrue(TokenPrefKt.getUserToken(activity).startsWith("Bearer "));
        assertTrue(TokenPrefKt.getAccountCacheState(activity));
        click(screen(), R.id.startBtn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The name reaches the server as typed, not the surname twice.
        ProfileModel profile = TestSupport.loaded(TestSupport.await(ProfileRepository.INSTANCE::performFetchProfile));
        assertEquals("Анна Смирнова", profile.getFullName());
    }

    @Test
    public void signUpRefusesEmptyFieldAndTakenEmail() {
        signUp("Анна", "", TestSupport.newEmail(), "pw");
        assertEquals("Заполните все поля", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.fragmentSignUpMain, destination());

        String taken = TestSupport.signedInUser();
        type(screen(), R.id.surnameTextField, "Смирнова");
        type(screen(), R.id.emailTextField, taken);
        click(screen(), R.id.continueButton);
        idleUntil(() -> errorText() != null);
        assertEquals("Пользователь с таким Email уже зарегистрирован в системе", errorText());
        assertEquals(R.id.fragmentSignUpMain, destination());
    }

    @Test
    public void signInOpensMainScreen() {
        String email = TestSupport.signedInUser();
        click(screen(), R.id.signInButton);
        signIn(email, "secret");
        idleUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInShowsInlineErrorsAndToastsEmptyField() {
        String email = TestSupport.signedInUser();
        click(screen(), R.id.signInButton);
        signIn(TestSupport.newEmail(), "secret");
        idleUntil(() -> errorText() != null);
        assertEquals("Пользователя с таким Email не существует", errorText());

        signIn(email, "wrong");
        idleUntil(() -> "Неверный пароль".equals(errorText()));

        signIn(email, "");
        assertEquals("Заполните все поля", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void restorePasswordSendsEmailAndGoesBack() {
        String email = TestSupport.signedInUser();
        click(screen(), R.id.signInButton);
        click(screen(), R.id.forgotPassword);
        click(screen(), R.id.sendEmailBtn);
        assertEquals("Пожалуйста, укажите вашу почтку", ShadowToast.getTextOfLatestToast());

        type(screen(), R.id.emailTextField, email);
        click(screen(), R.id.sendEmailBtn);
        idleUntil(() -> destination() == R.id.fragmentSignInMain);
        assertEquals("Пароль успешно изменен", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordEyeTogglesAndInfoIconOpensDialog() {
        click(screen(), R.id.signUpButton);
        EditText password = screen().findViewById(R.id.passwordTextField);
        type(screen(), R.id.passwordTextField, "pw");
        assertNotNull(password.getTransformationMethod());
        touchEnd(password);
        assertNull(password.getTransformationMethod());
        touchEnd(password);
        assertNotNull(password.getTransformationMethod());

        touchEnd(screen().findViewById(R.id.disposablePasswordInfo));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.auth_disposable_password_info_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.auth_disposable_password_info_text), shadowOf(dialog).getMessage().toString());
    }
}
