/*
 * Describes the navigation action from the profile screen to the chart screen, pairing a required
 * WeightHistory with the action id R.id.action_profile_to_fragmentChart. The constructor is
 * private, so the static factory is the only entry point; setWeightHistory can replace the value
 * afterwards with the same null check. getArguments packs the value under "weightHistory", the key
 * that FragmentChartArgs.fromBundle reads, so the two key strings must stay identical or the chart
 * screen throws on a missing argument.
 */
package com.mivadex.rjd.presentation.main.fragment.profile.profileMain;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mivadex.rjd.R;
import com.mivadex.rjd.domain.requestModel.WeightHistory;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentProfileDirections {
  private FragmentProfileDirections() {
  }

  @NonNull
  public static ActionProfileToFragmentChart actionProfileToFragmentChart(
      @NonNull WeightHistory weightHistory) {
    return new ActionProfileToFragmentChart(weightHistory);
  }

  public static class ActionProfileToFragmentChart implements NavDirections {
    /**
     * Holds only the "weightHistory" entry, and it is non-null from construction onward.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileToFragmentChart(@NonNull WeightHistory weightHistory) {
      if (weightHistory == null) {
        throw new IllegalArgumentException("Argument \"weightHistory\" is marked as non-null but was passed a null value.");
      }
      // Stored under the same key that getArguments and FragmentChartArgs look up.
      this.arguments.put("weightHistory", weightHistory);
    }

    @NonNull
    public ActionProfileToFragmentChart setWeightHistory(@NonNull WeightHistory weightHistory) {
      if (weightHistory == null) {
        throw new IllegalArgumentException("Argument \"weightHistory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("weightHistory", weightHistory);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("weightHistory")) {
        WeightHistory weightHistory = (WeightHistory) arguments.get("weightHistory");
        // The choice depends on the WeightHistory type, with null routed to putParcelable. If the
        // type is neither Parcelable nor Serializable, every call throws.
        if (Parcelable.class.isAssignableFrom(WeightHistory.class) || weightHistory == null) {
          __result.putParcelable("weightHistory", (Parcelable) Parcelable.class.cast(weightHistory));
        } else if (Serializable.class.isAssignableFrom(WeightHistory.class)) {
          __result.putSerializable("weightHistory", (Serializable) Serializable.class.cast(weightHistory));
        } else {
          throw new UnsupportedOperationException(WeightHistory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WeightHistory getWeightHistory() {
      return (WeightHistory) arguments.get("weightHistory");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionProfileToFragmentChart that = (ActionProfileToFragmentChart) object;
      if (arguments.containsKey("weightHistory") != that.arguments.containsKey("weightHistory")) {
        return false;
      }
      if (getWeightHistory() != null ? !getWeightHistory().equals(that.getWeightHistory()) : that.getWeightHistory() != null) {
        return false;
      }
      // The action id is compared as well, so equals stays consistent with hashCode, which mixes
      // the id in.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getWeightHistory() != null ? getWeightHistory().hashCode() : 0);
      // Example: if the value's hash is h, the first step gives 31 + h, and this step gives 31 *
      // (31 + h) plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileToFragmentChart(actionId=" + getActionId() + "){"
          + "weightHistory=" + getWeightHistory()
          + "}";
    }

    @Override
    public int getActionId() {
      // NavController uses this resource id to resolve the destination from the navigation graph.
      return R.id.action_profile_to_fragmentChart;
    }
  }
}
