package com.mivadex.rjd;

import static com.mivadex.rjd.TestSupport.click;
import static com.mivadex.rjd.TestSupport.idleUntil;
import static com.mivadex.rjd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mivadex.rjd.presentation.main.activity.AuthActivity;
import com.mivadex.rjd.presentation.main.activity.MainActivity;
import com.mivadex.rjd.util.pref.TokenPrefKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    private AuthActivity activity;

    @Before
    public void start() {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(AuthActivity.class).setup().visible().get();
    }

    private View screen() {
        return activity.findViewById(R.id.auth_nav_host_fragment);
    }

    @Test
    public void signUpSendsEveryFieldAndOpensMainScreen() {
        click(screen(), R.id.signUpButton);
        String email = TestSupport.newEmail();
        type(screen(), R.id.nameTextField, "Анна");
        type(screen(), R.id.surnameTextField, "Смирнова");
        type(screen(), R.id.emailTextField, email);
        type(screen(), R.id.passwordTextField, "pw");
        click(screen(), R.id.continueButton);
        idleUntil(() -> activity.navController.getCurrentDestination().getId() == R.id.fragmentWelcomeAfterAuth);
        assertTrue(TokenPrefKt.getUserToken(activity).startsWith("Bearer "));
        click(screen(), R.id.startBtn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
