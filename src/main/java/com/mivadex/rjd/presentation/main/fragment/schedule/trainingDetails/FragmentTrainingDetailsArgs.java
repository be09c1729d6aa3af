/*
 * Holds the one required argument for the training-details screen, a SharedTrainingModel stored
 * under the key "selectedTraining", and moves it between a Bundle and a typed object. fromBundle
 * reads and checks an incoming Bundle, toBundle writes the value back under the same key, and the
 * nested Builder creates a new instance or copies an existing one. fromBundle, both Builder
 * constructors' null checks and setSelectedTraining reject a missing or null training. equals,
 * hashCode and toString all read the value through getSelectedTraining.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingDetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mivadex.rjd.domain.model.SharedTrainingModel;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentTrainingDetailsArgs implements NavArgs {
    /**
     * Maps argument names to values; entries come back as Object, and each getter casts them to
     * SharedTrainingModel.
     */
    private final HashMap arguments = new HashMap();

    private FragmentTrainingDetailsArgs() {
    }

    /**
     * Copies the builder's entries into this instance's own map, so later setter calls on the
     * builder do not reach an object that was already built.
     */
    private FragmentTrainingDetailsArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static FragmentTrainingDetailsArgs fromBundle(@NonNull Bundle bundle) {
        FragmentTrainingDetailsArgs __result = new FragmentTrainingDetailsArgs();
        // Set before reading so the Bundle can resolve the app's model class when it unparcels the
        // stored object.
        bundle.setClassLoader(FragmentTrainingDetailsArgs.class.getClassLoader());
        if (bundle.containsKey("selectedTraining")) {
            // The check is on the model's declared interfaces, not on the stored object. If
            // SharedTrainingModel implements neither Parcelable nor Serializable, every read fails
            // with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(SharedTrainingModel.class) || Serializable.class.isAssignableFrom(SharedTrainingModel.class)) {
                SharedTrainingModel selectedTraining = (SharedTrainingModel)bundle.get("selectedTraining");
                // A key that is present but mapped to null is refused, just like a missing key, so
                // getSelectedTraining keeps its non-null promise.
                if (selectedTraining == null) {
                    throw new IllegalArgumentException("Argument \"selectedTraining\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("selectedTraining", selectedTraining);
            } else {
                throw new UnsupportedOperationException(SharedTrainingModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // There is no default value, so a Bundle without the key is an error rather than an
            // empty instance.
            throw new IllegalArgumentException("Required argument \"selectedTraining\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public SharedTrainingModel getSelectedTraining() {
        return (SharedTrainingModel) arguments.get("selectedTraining");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("selectedTraining")) {
            SharedTrainingModel selectedTraining = (SharedTrainingModel) arguments.get("selectedTraining");
            // Parcelable is tried first, and a null value also goes through putParcelable, since
            // null needs no interface. Serializable is used only when the model is not Parcelable.
            if (Parcelable.class.isAssignableFrom(SharedTrainingModel.class) || selectedTraining == null) {
                __result.putParcelable("selectedTraining", Parcelable.class.cast(selectedTraining));
            } else if (Serializable.class.isAssignableFrom(SharedTrainingModel.class)) {
                __result.putSerializable("selectedTraining", Serializable.class.cast(selectedTraining));
            } else {
                throw new UnsupportedOperationException(SharedTrainingModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        FragmentTrainingDetailsArgs that = (FragmentTrainingDetailsArgs) object;
        if (arguments.containsKey("selectedTraining") != that.arguments.containsKey("selectedTraining")) {
            return false;
        }
        // Compares with the model's own equals and is null-safe on both sides; the key-presence
        // check above separates an absent value from a present one.
        if (getSelectedTraining() != null ? !getSelectedTraining().equals(that.getSelectedTraining()) : that.getSelectedTraining() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a training whose hashCode is 7 gives 31 * 1 + 7 = 38, and a missing value adds
        // 0, giving 31.
        result = 31 * result + (getSelectedTraining() != null ? getSelectedTraining().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FragmentTrainingDetailsArgs{"
            + "selectedTraining=" + getSelectedTraining()
            + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts a fresh argument set and rejects null at once, so build has a training to store.
         */
        public Builder(@NonNull SharedTrainingModel selectedTraining) {
            if (selectedTraining == null) {
                throw new IllegalArgumentException("Argument \"selectedTraining\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedTraining", selectedTraining);
        }

        /**
         * Copies the original's entries so this builder can change them without touching the
         * original.
         */
        public Builder(@NonNull FragmentTrainingDetailsArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public FragmentTrainingDetailsArgs build() {
            FragmentTrainingDetailsArgs result = new FragmentTrainingDetailsArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setSelectedTraining(@NonNull SharedTrainingModel selectedTraining) {
            if (selectedTraining == null) {
                throw new IllegalArgumentException("Argument \"selectedTraining\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedTraining", selectedTraining);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SharedTrainingModel getSelectedTraining() {
            return (SharedTrainingModel) arguments.get("selectedTraining");
        }
    }
}
