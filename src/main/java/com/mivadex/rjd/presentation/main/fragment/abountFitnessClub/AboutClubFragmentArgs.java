/*
 * Carries the single required clubInfo argument for a navigation destination, held in a private
 * map keyed by the argument name. fromBundle reads and validates the value from a Bundle, and
 * toBundle writes it back out. The nested Builder starts either from a ClubInfoModel or from a
 * copy of an existing instance's map, and build() then produces a new instance. equals, hashCode
 * and toString all go through getClubInfo, so two instances compare by that one value.
 */
package com.mivadex.rjd.presentation.main.fragment.abountFitnessClub;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mivadex.rjd.domain.model.ClubInfoModel;

import java.io.Serializable;
import java.util.HashMap;

public class AboutClubFragmentArgs implements NavArgs {
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final HashMap arguments = new HashMap();

  /**
   * Used by fromBundle, which fills the map itself after construction.
   */
  private AboutClubFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AboutClubFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this instance's own map, so later setter calls on the
    // builder do not change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AboutClubFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AboutClubFragmentArgs __result = new AboutClubFragmentArgs();
    // Setting the class loader first lets the Bundle unmarshal the app's ClubInfoModel class when
    // get is called below.
    bundle.setClassLoader(AboutClubFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("clubInfo")) {
      // The check is on the class, not the value, so it gives the same answer on every call; if
      // ClubInfoModel is neither Parcelable nor Serializable, fromBundle throws even when the key
      // is present.
      if (Parcelable.class.isAssignableFrom(ClubInfoModel.class) || Serializable.class.isAssignableFrom(ClubInfoModel.class)) {
        ClubInfoModel clubInfo = (ClubInfoModel) bundle.get("clubInfo");
        if (clubInfo == null) {
          throw new IllegalArgumentException("Argument \"clubInfo\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("clubInfo", clubInfo);
      } else {
        throw new UnsupportedOperationException(ClubInfoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key throws rather than returning an empty instance, so getClubInfo on an
      // instance from fromBundle never returns null.
      throw new IllegalArgumentException("Required argument \"clubInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ClubInfoModel getClubInfo() {
    return (ClubInfoModel) arguments.get("clubInfo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An absent key yields an empty Bundle rather than an exception.
    if (arguments.containsKey("clubInfo")) {
      ClubInfoModel clubInfo = (ClubInfoModel) arguments.get("clubInfo");
      // Parcelable is preferred; a null value also takes this branch, since putParcelable accepts
      // null.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AboutClubFragmentArgs that = (AboutClubFragmentArgs) object;
    if (arguments.containsKey("clubInfo") != that.arguments.containsKey("clubInfo")) {
      return false;
    }
    // Null-safe comparison: both null counts as equal, one null as different.
    if (getClubInfo() != null ? !getClubInfo().equals(that.getClubInfo()) : that.getClubInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with a null clubInfo the hash is 31 * 1 + 0 = 31.
    result = 31 * result + (getClubInfo() != null ? getClubInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AboutClubFragmentArgs{"
        + "clubInfo=" + getClubInfo()
        + "}";
  }

  /**
   * Holds its own map, so setters here never touch an instance already built.
   */
  public static class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull ClubInfoModel clubInfo) {
      if (clubInfo == null) {
        throw new IllegalArgumentException("Argument \"clubInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubInfo", clubInfo);
    }

    public Builder(@NonNull AboutClubFragmentArgs original) {
      // Copies the other instance's entries, letting a caller change clubInfo without altering
      // original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AboutClubFragmentArgs build() {
      AboutClubFragmentArgs result = new AboutClubFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setClubInfo(@NonNull ClubInfoModel clubInfo) {
      // Rejects null at set time, so build() never receives a null clubInfo from this setter.
      if (clubInfo == null) {
        throw new IllegalArgumentException("Argument \"clubInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubInfo", clubInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ClubInfoModel getClubInfo() {
      return (ClubInfoModel) arguments.get("clubInfo");
    }
  }
}
