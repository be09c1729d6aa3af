/*
 * Carries the required text argument "selectedTrainingCategory" for the other-training schedule
 * screen and converts it between a Bundle and a typed object. fromBundle validates an incoming
 * Bundle, toBundle writes the string back, and the nested Builder creates or copies an instance.
 * The key is spelled differently from the group screen's "selectedTrainCategory", so a Bundle
 * prepared for one screen fails the required-key check in the other.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.otherTraining;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentOtherTrainingScheduleArgs implements NavArgs {
    /**
     * Maps argument names to values; the getters cast entries back to String.
     */
    private final HashMap arguments = new HashMap();

    private FragmentOtherTrainingScheduleArgs() {
    }

    /**
     * Copies the builder's entries, so a builder used again after build does not change this
     * instance.
     */
    private FragmentOtherTrainingScheduleArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static FragmentOtherTrainingScheduleArgs fromBundle(@NonNull Bundle bundle) {
        FragmentOtherTrainingScheduleArgs __result = new FragmentOtherTrainingScheduleArgs();
        // Set before reading so that any parcelled values in the Bundle resolve against the app's
        // class loader.
        bundle.setClassLoader(FragmentOtherTrainingScheduleArgs.class.getClassLoader());
        if (bundle.containsKey("selectedTrainingCategory")) {
            String selectedTrainingCategory;
            // Returns null for a stored null and also for a non-String value under the key; both
            // are refused just below.
            selectedTrainingCategory = bundle.getString("selectedTrainingCategory");
            if (selectedTrainingCategory == null) {
                throw new IllegalArgumentException("Argument \"selectedTrainingCategory\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("selectedTrainingCategory", selectedTrainingCategory);
        } else {
            // A missing key is an error because no default value exists for this argument.
            throw new IllegalArgumentException("Required argument \"selectedTrainingCategory\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getSelectedTrainingCategory() {
        return (String) arguments.get("selectedTrainingCategory");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("selectedTrainingCategory")) {
            String selectedTrainingCategory = (String) arguments.get("selectedTrainingCategory");
            // Mirrors the getString in fromBundle, so toBundle followed by fromBundle returns an
            // equal instance.
            __result.putString("selectedTrainingCategory", selectedTrainingCategory);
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
        FragmentOtherTrainingScheduleArgs that = (FragmentOtherTrainingScheduleArgs) object;
        if (arguments.containsKey("selectedTrainingCategory") != that.arguments.containsKey("selectedTrainingCategory")) {
            return false;
        }
        // Null-safe String comparison, run only after both sides agree on whether the key is
        // present.
        if (getSelectedTrainingCategory() != null ? !getSelectedTrainingCategory().equals(that.getSelectedTrainingCategory()) : that.getSelectedTrainingCategory() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a category whose hashCode is 9 gives 31 * 1 + 9 = 40, and an absent value gives
        // 31.
        result = 31 * result + (getSelectedTrainingCategory() != null ? getSelectedTrainingCategory().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FragmentOtherTrainingScheduleArgs{"
            + "selectedTrainingCategory=" + getSelectedTrainingCategory()
            + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's map entries, so setSelectedTrainingCategory on this builder leaves
         * the original as it was.
         */
        public Builder(@NonNull FragmentOtherTrainingScheduleArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Refuses null up front, so build receives a category to store.
         */
        public Builder(@NonNull String selectedTrainingCategory) {
            if (selectedTrainingCategory == null) {
                throw new IllegalArgumentException("Argument \"selectedTrainingCategory\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedTrainingCategory", selectedTrainingCategory);
        }

        @NonNull
        public FragmentOtherTrainingScheduleArgs build() {
            FragmentOtherTrainingScheduleArgs result = new FragmentOtherTrainingScheduleArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setSelectedTrainingCategory(@NonNull String selectedTrainingCategory) {
            // The same null rule as the constructor, so no sequence of builder calls stores null.
            if (selectedTrainingCategory == null) {
                throw new IllegalArgumentException("Argument \"selectedTrainingCategory\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedTrainingCategory", selectedTrainingCategory);
            return this;
        }

        @NonNull
        public String getSelectedTrainingCategory() {
            return (String) arguments.get("selectedTrainingCategory");
        }
    }
}
