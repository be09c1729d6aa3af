/*
 * Supplies the two navigation actions that leave the welcome screen, one to sign-in and one to
 * sign-up. Neither carries arguments, so each factory just wraps its action's resource id in a new
 * ActionOnlyNavDirections.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.welcomeScreen;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mivadex.rjd.R;

public class FragmentWelcomeDirections {
  private FragmentWelcomeDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentWelcomeToFragmentSignInMain() {
    return new ActionOnlyNavDirections(R.id.action_fragmentWelcome_to_fragmentSignInMain);
  }

  @NonNull
  public static NavDirections actionFragmentWelcomeToFragmentSignUpMain() {
    return new ActionOnlyNavDirections(R.id.action_fragmentWelcome_to_fragmentSignUpMain);
  }
}
