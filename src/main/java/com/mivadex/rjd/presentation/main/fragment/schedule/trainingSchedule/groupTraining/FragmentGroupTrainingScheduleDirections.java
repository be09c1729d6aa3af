/*
 * Describes the navigation from the group-training schedule screen to the training-details screen
 * and carries the chosen SharedTrainingModel. The static factory creates an action object, and the
 * navigation library asks it for getActionId and getArguments. The details screen reads the same
 * "selectedTraining" key back through FragmentTrainingDetailsArgs.fromBundle, so the key and the
 * Parcelable-then-Serializable write order here must stay in line with that reader.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.groupTraining;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mivadex.rjd.R;
import com.mivadex.rjd.domain.model.SharedTrainingModel;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentGroupTrainingScheduleDirections {
    /**
     * Private, so the class serves only as a holder for its static factory.
     */
    private FragmentGroupTrainingScheduleDirections() {
    }

    @NonNull
    public static ActionFragmentTrainingScheduleToFragmentTrainingDetails actionFragmentTrainingScheduleToFragmentTrainingDetails(
            @NonNull SharedTrainingModel selectedTraining) {
        // The constructor refuses null, so a caller that passes null fails here, before any
        // navigation.
        return new ActionFragmentTrainingScheduleToFragmentTrainingDetails(selectedTraining);
    }

    public static class ActionFragmentTrainingScheduleToFragmentTrainingDetails implements NavDirections {
        /**
         * Holds a single entry keyed "selectedTraining", the same key that
         * FragmentTrainingDetailsArgs reads.
         */
        private final HashMap arguments = new HashMap();

        private ActionFragmentTrainingScheduleToFragmentTrainingDetails(
                @NonNull SharedTrainingModel selectedTraining) {
            if (selectedTraining == null) {
                throw new IllegalArgumentException("Argument \"selectedTraining\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedTraining", selectedTraining);
        }

        /**
         * Replaces the stored training and returns this, so calls can be chained before
         * navigating.
         */
        @NonNull
        public ActionFragmentTrainingScheduleToFragmentTrainingDetails setSelectedTraining(
                @NonNull SharedTrainingModel selectedTraining) {
            if (selectedTraining == null) {
                throw new IllegalArgumentException("Argument \"selectedTraining\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedTraining", selectedTraining);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("selectedTraining")) {
                SharedTrainingModel selectedTraining = (SharedTrainingModel) arguments.get("selectedTraining");
                // Follows the same write order as FragmentTrainingDetailsArgs.toBundle: Parcelable
                // first, null through putParcelable, Serializable only when the model is not
                // Parcelable, and UnsupportedOperationException otherwise.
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

        @SuppressWarnings("unchecked")
        @NonNull
        public SharedTrainingModel getSelectedTraining() {
            return (SharedTrainingModel) arguments.get("selectedTraining");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionFragmentTrainingScheduleToFragmentTrainingDetails that = (ActionFragmentTrainingScheduleToFragmentTrainingDetails) object;
            if (arguments.containsKey("selectedTraining") != that.arguments.containsKey("selectedTraining")) {
                return false;
            }
            if (getSelectedTraining() != null ? !getSelectedTraining().equals(that.getSelectedTraining()) : that.getSelectedTraining() != null) {
                return false;
            }
            // Two actions with equal trainings still differ if their ids differ. In this class the
            // id comes from one fixed constant, so it matches across instances.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSelectedTraining() != null ? getSelectedTraining().hashCode() : 0);
            // Example: a training hashCode of 2 and an action id of 10 give 31 * (31 * 1 + 2) + 10
            // = 1033.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFragmentTrainingScheduleToFragmentTrainingDetails(actionId=" + getActionId() + "){"
                + "selectedTraining=" + getSelectedTraining()
                + "}";
        }

        @Override
        @IdRes
        public int getActionId() {
            // The fixed id that the navigation library looks up as the action to perform; equals,
            // hashCode and toString use it too.
            return R.id.action_fragmentTrainingSchedule_to_fragmentTrainingDetails;
        }
    }
}
