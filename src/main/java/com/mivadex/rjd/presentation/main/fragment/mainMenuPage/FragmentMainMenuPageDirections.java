/*
 * Builds the navigation actions that leave the main menu page. One carries a ClubInfoModel to the
 * club info screen, and two carry a training category string to schedule screens. Each static
 * factory constructs a nested NavDirections whose private map holds its one argument; the
 * navigation component reads getActionId and getArguments to move and to pass the value on as a
 * Bundle. Equality and hashing combine the argument with the action id. The two schedule actions
 * use different argument keys, selectedTrainCategory and selectedTrainingCategory, and each key is
 * written into the Bundle exactly as named.
 */
package com.mivadex.rjd.presentation.main.fragment.mainMenuPage;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mivadex.rjd.R;
import com.mivadex.rjd.domain.model.ClubInfoModel;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentMainMenuPageDirections {
  private FragmentMainMenuPageDirections() {
  }

  /**
   * Null is rejected by the action's constructor with IllegalArgumentException, so the returned
   * action always holds a clubInfo.
   */
  @NonNull
  public static ActionMainToAboutFitnessClubFragment actionMainToAboutFitnessClubFragment(
      @NonNull ClubInfoModel clubInfo) {
    return new ActionMainToAboutFitnessClubFragment(clubInfo);
  }

  /**
   * Example: passing "yoga" gives an action whose getArguments Bundle maps selectedTrainCategory
   * to "yoga".
   */
  @NonNull
  public static ActionMainToFragmentTrainingSchedule actionMainToFragmentTrainingSchedule(
      @NonNull String selectedTrainCategory) {
    return new ActionMainToFragmentTrainingSchedule(selectedTrainCategory);
  }

  /**
   * The key here is selectedTrainingCategory, not the selectedTrainCategory used by the other
   * schedule action.
   */
  @NonNull
  public static ActionMainToFragmentOtherTrainingSchedule actionMainToFragmentOtherTrainingSchedule(
      @NonNull String selectedTrainingCategory) {
    return new ActionMainToFragmentOtherTrainingSchedule(selectedTrainingCategory);
  }

  /**
   * Action to the club info screen; getArguments writes the ClubInfoModel into the Bundle under
   * the key clubInfo.
   */
  public static class ActionMainToAboutFitnessClubFragment implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainToAboutFitnessClubFragment(@NonNull ClubInfoModel clubInfo) {
      if (clubInfo == null) {
        throw new IllegalArgumentException("Argument \"clubInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubInfo", clubInfo);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainToAboutFitnessClubFragment setClubInfo(@NonNull ClubInfoModel clubInfo) {
      // Returns this so calls can be chained; null is refused so the map never holds a null.
      if (clubInfo == null) {
        throw new IllegalArgumentException("Argument \"clubInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubInfo", clubInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle does not alter the
      // action's stored value.
      Bundle __result = new Bundle();
      if (arguments.containsKey("clubInfo")) {
        ClubInfoModel clubInfo = (ClubInfoModel) arguments.get("clubInfo");
        // The Parcelable/Serializable choice is made on the ClubInfoModel class, so every value
        // takes the same branch; a class with neither interface throws
        // UnsupportedOperationException here, when the arguments are read rather than when the
        // action is built.
        if (Parcelable.class.isAssignableFrom(ClubInfoModel.class) || clubInfo == null) {
          __result.putParcelable("clubInfo", (Parcelable) Parcelable.class.cast(clubInfo));
        } else if (Serializable.class.isAssignableFrom(ClubInfoModel.class)) {
          __result.putSerializable("clubInfo", (Serializable) Serializable.class.cast(clubInfo));
        } else {
          throw new UnsupportedOperationException(ClubInfoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ClubInfoModel getClubInfo() {
      return (ClubInfoModel) arguments.get("clubInfo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainToAboutFitnessClubFragment that = (ActionMainToAboutFitnessClubFragment) object;
      if (arguments.containsKey("clubInfo") != that.arguments.containsKey("clubInfo")) {
        return false;
      }
      // Null-safe value comparison; after it the action ids must match too.
      if (getClubInfo() != null ? !getClubInfo().equals(that.getClubInfo()) : that.getClubInfo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: a null value with action id A hashes to 31 * (31 * 1 + 0) + A = 961 + A, with int
      // overflow wrapping.
      result = 31 * result + (getClubInfo() != null ? getClubInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainToAboutFitnessClubFragment(actionId=" + getActionId() + "){"
          + "clubInfo=" + getClubInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      // Constant resource id, the same for every instance of this class.
      return R.id.action_main_to_aboutFitnessClubFragment;
    }
  }

  /**
   * Action to the training schedule screen, carrying one non-null String under the key
   * selectedTrainCategory.
   */
  public static class ActionMainToFragmentTrainingSchedule implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainToFragmentTrainingSchedule(@NonNull String selectedTrainCategory) {
      if (selectedTrainCategory == null) {
        throw new IllegalArgumentException("Argument \"selectedTrainCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedTrainCategory", selectedTrainCategory);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainToFragmentTrainingSchedule setSelectedTrainCategory(
        @NonNull String selectedTrainCategory) {
      if (selectedTrainCategory == null) {
        throw new IllegalArgumentException("Argument \"selectedTrainCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedTrainCategory", selectedTrainCategory);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Strings need no Parcelable/Serializable check; putString stores the value directly. If the
      // key were absent the Bundle would be empty, though the constructor always puts it.
      if (arguments.containsKey("selectedTrainCategory")) {
        String selectedTrainCategory = (String) arguments.get("selectedTrainCategory");
        __result.putString("selectedTrainCategory", selectedTrainCategory);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSelectedTrainCategory() {
      return (String) arguments.get("selectedTrainCategory");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainToFragmentTrainingSchedule that = (ActionMainToFragmentTrainingSchedule) object;
      if (arguments.containsKey("selectedTrainCategory") != that.arguments.containsKey("selectedTrainCategory")) {
        return false;
      }
      // Uses String.equals, so equal text held in different String instances still compares equal.
      if (getSelectedTrainCategory() != null ? !getSelectedTrainCategory().equals(that.getSelectedTrainCategory()) : that.getSelectedTrainCategory() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes the category hash with the action id, matching the two parts equals compares.
      result = 31 * result + (getSelectedTrainCategory() != null ? getSelectedTrainCategory().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainToFragmentTrainingSchedule(actionId=" + getActionId() + "){"
          + "selectedTrainCategory=" + getSelectedTrainCategory()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_main_to_fragmentTrainingSchedule;
    }
  }

  /**
   * Same shape as ActionMainToFragmentTrainingSchedule but for the other schedule screen, with the
   * argument stored and written under selectedTrainingCategory.
   */
  public static class ActionMainToFragmentOtherTrainingSchedule implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainToFragmentOtherTrainingSchedule(@NonNull String selectedTrainingCategory) {
      if (selectedTrainingCategory == null) {
        throw new IllegalArgumentException("Argument \"selectedTrainingCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedTrainingCategory", selectedTrainingCategory);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainToFragmentOtherTrainingSchedule setSelectedTrainingCategory(
        @NonNull String selectedTrainingCategory) {
      // Null is refused, keeping getSelectedTrainingCategory non-null as its annotation states.
      if (selectedTrainingCategory == null) {
        throw new IllegalArgumentException("Argument \"selectedTrainingCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedTrainingCategory", selectedTrainingCategory);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle key is the same string as the map key, so the destination must read
      // selectedTrainingCategory.
      if (arguments.containsKey("selectedTrainingCategory")) {
        String selectedTrainingCategory = (String) arguments.get("selectedTrainingCategory");
        __result.putString("selectedTrainingCategory", selectedTrainingCategory);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSelectedTrainingCategory() {
      return (String) arguments.get("selectedTrainingCategory");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainToFragmentOtherTrainingSchedule that = (ActionMainToFragmentOtherTrainingSchedule) object;
      if (arguments.containsKey("selectedTrainingCategory") != that.arguments.containsKey("selectedTrainingCategory")) {
        return false;
      }
      // Both null counts as equal; one null as different.
      if (getSelectedTrainingCategory() != null ? !getSelectedTrainingCategory().equals(that.getSelectedTrainingCategory()) : that.getSelectedTrainingCategory() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSelectedTrainingCategory() != null ? getSelectedTrainingCategory().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example output for category "yoga":
      // ActionMainToFragmentOtherTrainingSchedule(actionId=<id>){selectedTrainingCategory=yoga}.
      return "ActionMainToFragmentOtherTrainingSchedule(actionId=" + getActionId() + "){"
          + "selectedTrainingCategory=" + getSelectedTrainingCategory()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action, which the navigation component uses to find the target in the
      // graph.
      return R.id.action_main_to_fragmentOtherTrainingSchedule;
    }
  }
}
