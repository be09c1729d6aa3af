/*
 * Builds AuthActivity under Robolectric and checks that its navigation starts on the welcome
 * fragment, with the sign-up and sign-in buttons present.
 */
package com.mivadex.rjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.mivadex.rjd.presentation.main.activity.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsWelcomeScreen() {
        // setup() runs create, start and resume; visible() attaches the window, so findViewById
        // sees the layout.
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().visible().get();
        assertNotNull(activity.findViewById(R.id.signUpButton));
        assertNotNull(activity.findViewById(R.id.signInButton));
        assertEquals(R.id.fragmentWelcome, activity.navController.getCurrentDestination().getId());
    }
}
