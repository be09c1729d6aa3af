/*
 * Supplies the navigation action from the sign-in screen to the forgot-password screen as an
 * argument-free NavDirections, built from the action's resource id on each call.
 */
package com.mivadex.rjd.presentation.main.fragment.auth.signIn;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mivadex.rjd.R;

public class FragmentSignInMainDirections {
  private FragmentSignInMainDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentSignInMainToFragmentForgotPassword() {
    return new ActionOnlyNavDirections(R.id.action_fragmentSignInMain_to_fragmentForgotPassword);
  }
}
