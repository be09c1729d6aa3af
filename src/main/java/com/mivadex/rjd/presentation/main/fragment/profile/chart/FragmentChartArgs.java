/*
 * Carries the one required weightHistory argument for the chart screen in a private map under the
 * key "weightHistory". fromBundle reads the value from an incoming Bundle and throws when it is
 * missing or null. toBundle writes it back as a Parcelable or a Serializable, depending on which
 * interface WeightHistory implements. The nested Builder starts from an existing instance or a
 * non-null WeightHistory, and build copies its map into a new instance. equals, hashCode and
 * toString all go through getWeightHistory, so they depend on that single entry.
 */
package com.mivadex.rjd.presentation.main.fragment.profile.chart;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mivadex.rjd.domain.requestModel.WeightHistory;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentChartArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Both fromBundle and the Builder reject null, so an instance
   * they produce always holds a non-null value under "weightHistory".
   */
  private final HashMap arguments = new HashMap();

  private FragmentChartArgs() {
  }

  @SuppressWarnings("unchecked")
  private FragmentChartArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later setWeightHistory calls on the Builder do not change an
    // instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentChartArgs fromBundle(@NonNull Bundle bundle) {
    FragmentChartArgs __result = new FragmentChartArgs();
    // Setting the class loader lets the Bundle unmarshal WeightHistory with this app's classes.
    bundle.setClassLoader(FragmentChartArgs.class.getClassLoader());
    if (bundle.containsKey("weightHistory")) {
      // This tests the WeightHistory type, not the stored value, so it gives the same result on
      // every call.
      if (Parcelable.class.isAssignableFrom(WeightHistory.class) || Serializable.class.isAssignableFrom(WeightHistory.class)) {
        WeightHistory weightHistory = (WeightHistory) bundle.get("weightHistory");
        if (weightHistory == null) {
          throw new IllegalArgumentException("Argument \"weightHistory\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("weightHistory", weightHistory);
      } else {
        throw new UnsupportedOperationException(WeightHistory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"weightHistory\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public WeightHistory getWeightHistory() {
    // The result is null only if the key is absent, which cannot happen for instances from
    // fromBundle or build.
    return (WeightHistory) arguments.get("weightHistory");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("weightHistory")) {
      WeightHistory weightHistory = (WeightHistory) arguments.get("weightHistory");
      // A null value always goes through putParcelable, because this branch is taken whenever the
      // value is null, whatever interface the type implements.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }

    FragmentChartArgs that = (FragmentChartArgs) object;
    if (arguments.containsKey("weightHistory") != that.arguments.containsKey("weightHistory")) {
      return false;
    }
    // Null-tolerant comparison that delegates to WeightHistory.equals: two instances match when
    // their values are equal or both are absent.
    if (getWeightHistory() != null ? !getWeightHistory().equals(that.getWeightHistory()) : that.getWeightHistory() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Standard 31-based hash. An absent value adds 0, giving 31 * 1 + 0 = 31; otherwise the result
    // is 31 plus the value's hash.
    result = 31 * result + (getWeightHistory() != null ? getWeightHistory().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentChartArgs{"
        + "weightHistory=" + getWeightHistory()
        + "}";
  }

  /**
   * Mutable staging copy of the arguments, which lets a caller change the value before building an
   * immutable-by-API instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so edits made through this Builder leave the original
     * instance untouched.
     */
    public Builder(@NonNull FragmentChartArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull WeightHistory weightHistory) {
      // @NonNull is only an annotation, so this run-time check is what actually blocks a null.
      if (weightHistory == null) {
        throw new IllegalArgumentException("Argument \"weightHistory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("weightHistory", weightHistory);
    }

    @NonNull
    public FragmentChartArgs build() {
      FragmentChartArgs result = new FragmentChartArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setWeightHistory(@NonNull WeightHistory weightHistory) {
      if (weightHistory == null) {
        throw new IllegalArgumentException("Argument \"weightHistory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("weightHistory", weightHistory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WeightHistory getWeightHistory() {
      return (WeightHistory) arguments.get("weightHistory");
    }
  }
}
