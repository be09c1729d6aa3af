/*
 * Supplies the argument-free navigation action from the sign-up screen to the post-auth welcome
 * screen, wrapping the action's resource id in a new ActionOnlyNavDirections per call.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.signUp;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mivadex.rjd.R;

public class FragmentSignUpMainDirections {
  private FragmentSignUpMainDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentSignUpMainToFragmentWelcomeAfterAuth() {
    return new ActionOnlyNavDirections(R.id.action_fragmentSignUpMain_to_fragmentWelcomeAfterAuth);
  }
}
