/*
 * Carries the required text argument "selectedTrainCategory" for the group-training schedule
 * screen and converts it between a Bundle and a typed object. fromBundle reads and validates the
 * incoming Bundle, toBundle writes the string back under the same key, and the nested Builder
 * creates or copies an instance. The key string is repeated in every member, so renaming it means
 * changing all of them together.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.groupTraining;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentGroupTrainingScheduleArgs implements NavArgs {
    /**
     * Maps argument names to values; the getters cast entries back to String.
     */
    private final HashMap arguments = new HashMap();

    private FragmentGroupTrainingScheduleArgs() {
    }

    /**
     * Takes a copy of the builder's map, so later changes on the builder do not alter this
     * instance.
     */
    private FragmentGroupTrainingScheduleArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static FragmentGroupTrainingScheduleArgs fromBundle(@NonNull Bundle bundle) {
        FragmentGroupTrainingScheduleArgs __result = new FragmentGroupTrainingScheduleArgs();
        // Set so the Bundle can resolve classes while unparcelling. The value read here is a plain
        // string.
        bundle.setClassLoader(FragmentGroupTrainingScheduleArgs.class.getClassLoader());
        if (bundle.containsKey("selectedTrainCategory")) {
            String selectedTrainCategory;
            // getString returns null both for a stored null and for a value of another type under
            // this key, and the check below rejects either case.
            selectedTrainCategory = bundle.getString("selectedTrainCategory");
            if (selectedTrainCategory == null) {
                throw new IllegalArgumentException("Argument \"selectedTrainCategory\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("selectedTrainCategory", selectedTrainCategory);
        } else {
            // There is no default value, so a missing key stops here instead of producing an empty
            // instance.
            throw new IllegalArgumentException("Required argument \"selectedTrainCategory\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getSelectedTrainCategory() {
        return (String) arguments.get("selectedTrainCategory");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("selectedTrainCategory")) {
            String selectedTrainCategory = (String) arguments.get("selectedTrainCategory");
            // Written with putString to match the getString in fromBundle, so a value passed
            // through toBundle and then fromBundle comes back unchanged.
            __result.putString("selectedTrainCategory", selectedTrainCategory);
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
        FragmentGroupTrainingScheduleArgs that = (FragmentGroupTrainingScheduleArgs) object;
        if (arguments.containsKey("selectedTrainCategory") != that.arguments.containsKey("selectedTrainCategory")) {
            return false;
        }
        // String equality, null-safe on both sides, applied after the key-presence check above.
        if (getSelectedTrainCategory() != null ? !getSelectedTrainCategory().equals(that.getSelectedTrainCategory()) : that.getSelectedTrainCategory() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a category whose hashCode is 5 gives 31 * 1 + 5 = 36.
        result = 31 * result + (getSelectedTrainCategory() != null ? getSelectedTrainCategory().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FragmentGroupTrainingScheduleArgs{"
            + "selectedTrainCategory=" + getSelectedTrainCategory()
            + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's entries, so setter calls on this builder leave the original
         * untouched.
         */
        public Builder(@NonNull FragmentGroupTrainingScheduleArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Starts a fresh builder and refuses null here, so build has a category to store.
         */
        public Builder(@NonNull String selectedTrainCategory) {
            if (selectedTrainCategory == null) {
                throw new IllegalArgumentException("Argument \"selectedTrainCategory\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedTrainCategory", selectedTrainCategory);
        }

        @NonNull
        public FragmentGroupTrainingScheduleArgs build() {
            FragmentGroupTrainingScheduleArgs result = new FragmentGroupTrainingScheduleArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setSelectedTrainCategory(@NonNull String selectedTrainCategory) {
            if (selectedTrainCategory == null) {
                throw new IllegalArgumentException("Argument \"selectedTrainCategory\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedTrainCategory", selectedTrainCategory);
            return this;
        }

        @NonNull
        public String getSelectedTrainCategory() {
            return (String) arguments.get("selectedTrainCategory");
        }
    }
}
