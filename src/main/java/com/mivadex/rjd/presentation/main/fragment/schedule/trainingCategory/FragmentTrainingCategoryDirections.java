/*
 * Defines two navigation actions that leave the training category screen, each carrying one
 * required category String. Each factory calls a private constructor that rejects null, and a
 * fluent setter can later replace the value under the same check. getArguments copies the string
 * into a Bundle under that action's own key. equals, hashCode and toString combine the value with
 * the action id. The two actions use different keys, "selectedTrainCategory" and
 * "selectedTrainingCategory", so each receiving screen must read the key that matches its action.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingCategory;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mivadex.rjd.R;

import java.util.HashMap;

public class FragmentTrainingCategoryDirections {
  private FragmentTrainingCategoryDirections() {
  }

  /**
   * Builds the action toward the training schedule screen; a null category throws
   * IllegalArgumentException.
   */
  @NonNull
  public static ActionFragmentTrainingCategoryToFragmentTrainingSchedule actionFragmentTrainingCategoryToFragmentTrainingSchedule(
      @NonNull String selectedTrainCategory) {
    return new ActionFragmentTrainingCategoryToFragmentTrainingSchedule(selectedTrainCategory);
  }

  /**
   * Builds the action toward the other training schedule screen, whose argument key is
   * "selectedTrainingCategory".
   */
  @NonNull
  public static ActionScheduleToFragmentOtherTrainingSchedule actionScheduleToFragmentOtherTrainingSchedule(
      @NonNull String selectedTrainingCategory) {
    return new ActionScheduleToFragmentOtherTrainingSchedule(selectedTrainingCategory);
  }

  public static class ActionFragmentTrainingCategoryToFragmentTrainingSchedule implements NavDirections {
    /**
     * Raw map with a single entry, the chosen category, which is never null after construction.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFragmentTrainingCategoryToFragmentTrainingSchedule(
        @NonNull String selectedTrainCategory) {
      // @NonNull does not stop a null at run time, so this check does.
      if (selectedTrainCategory == null) {
        throw new IllegalArgumentException("Argument \"selectedTrainCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedTrainCategory", selectedTrainCategory);
    }

    @NonNull
    public ActionFragmentTrainingCategoryToFragmentTrainingSchedule setSelectedTrainCategory(
        @NonNull String selectedTrainCategory) {
      if (selectedTrainCategory == null) {
        throw new IllegalArgumentException("Argument \"selectedTrainCategory\" is marked as non-null but was passed a null value.");
      }
      // put overwrites the earlier value under the same key, so the map never holds more than one
      // entry, and the setter returns this for chaining.
      this.arguments.put("selectedTrainCategory", selectedTrainCategory);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present after construction, so the Bundle always receives the string.
      // putString needs no Parcelable or Serializable test.
      if (arguments.containsKey("selectedTrainCategory")) {
        String selectedTrainCategory = (String) arguments.get("selectedTrainCategory");
        __result.putString("selectedTrainCategory", selectedTrainCategory);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSelectedTrainCategory() {
      // Unchecked cast from the raw map; only a String is ever stored under this key.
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

      ActionFragmentTrainingCategoryToFragmentTrainingSchedule that = (ActionFragmentTrainingCategoryToFragmentTrainingSchedule) object;
      if (arguments.containsKey("selectedTrainCategory") != that.arguments.containsKey("selectedTrainCategory")) {
        return false;
      }
      // Uses String.equals, so two actions with the same text match even when they hold different
      // String objects.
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
      // Example: for text whose hash is h, the result is 31 + h, then 31 * (31 + h) plus the
      // action id.
      result = 31 * result + (getSelectedTrainCategory() != null ? getSelectedTrainCategory().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFragmentTrainingCategoryToFragmentTrainingSchedule(actionId=" + getActionId() + "){"
          + "selectedTrainCategory=" + getSelectedTrainCategory()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed id for this action, so two instances can differ only in their category text.
      return R.id.action_fragmentTrainingCategory_to_fragmentTrainingSchedule;
    }
  }

  public static class ActionScheduleToFragmentOtherTrainingSchedule implements NavDirections {
    /**
     * Same single-entry layout as the first action, but keyed by "selectedTrainingCategory".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionScheduleToFragmentOtherTrainingSchedule(@NonNull String selectedTrainingCategory) {
      // A null here throws before the map is touched, so the key is never left holding null.
      if (selectedTrainingCategory == null) {
        throw new IllegalArgumentException("Argument \"selectedTrainingCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedTrainingCategory", selectedTrainingCategory);
    }

    @NonNull
    public ActionScheduleToFragmentOtherTrainingSchedule setSelectedTrainingCategory(
        @NonNull String selectedTrainingCategory) {
      if (selectedTrainingCategory == null) {
        throw new IllegalArgumentException("Argument \"selectedTrainingCategory\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored category in place and returns the same action, so a caller can adjust
      // it before navigating.
      this.arguments.put("selectedTrainingCategory", selectedTrainingCategory);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction, so the receiving screen gets the string under
      // "selectedTrainingCategory".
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

      ActionScheduleToFragmentOtherTrainingSchedule that = (ActionScheduleToFragmentOtherTrainingSchedule) object;
      if (arguments.containsKey("selectedTrainingCategory") != that.arguments.containsKey("selectedTrainingCategory")) {
        return false;
      }
      // Null-tolerant text comparison; both actions must also share the action id checked next.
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
      // An absent value would add 0 here, leaving 31 before the action id is mixed in.
      result = 31 * result + (getSelectedTrainingCategory() != null ? getSelectedTrainingCategory().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionScheduleToFragmentOtherTrainingSchedule(actionId=" + getActionId() + "){"
          + "selectedTrainingCategory=" + getSelectedTrainingCategory()
          + "}";
    }

    @Override
    public int getActionId() {
      // NavController looks up this id in the navigation graph to reach the other training
      // schedule screen.
      return R.id.action_schedule_to_fragmentOtherTrainingSchedule;
    }
  }
}
