/*
 * Provides the argument-free navigation action from the empty record list screen to the schedule
 * screen, as an ActionOnlyNavDirections holding just the action id and an empty argument Bundle.
 */
package com.mivadex.rjd.presentation.main.fragment.recording;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mivadex.rjd.R;

public class FragmentEmptyRecordListDirections {
  private FragmentEmptyRecordListDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentEmptyRecordListToSchedule() {
    return new ActionOnlyNavDirections(R.id.action_fragmentEmptyRecordList_to_schedule);
  }
}
