/*
 * Supplies the single argument-free action from the training record screen to the empty record
 * list, built as an ActionOnlyNavDirections that carries only the R action id.
 */
package com.mivadex.rjd.presentation.main.fragment.recording;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mivadex.rjd.R;

public class FragmentTrainingRecordDirections {
  private FragmentTrainingRecordDirections() {
  }

  @NonNull
  public static NavDirections actionRecordsToFragmentEmptyRecordList() {
    return new ActionOnlyNavDirections(R.id.action_records_to_fragmentEmptyRecordList);
  }
}
