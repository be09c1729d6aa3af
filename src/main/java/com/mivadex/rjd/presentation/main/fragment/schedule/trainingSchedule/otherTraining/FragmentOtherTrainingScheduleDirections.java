/*
 * Describes the navigation from the other-training schedule screen to the training-details screen
 * and carries the chosen SharedTrainingModel. It reaches the same destination as the
 * group-schedule action and writes the same "selectedTraining" key, so the details screen reads
 * both through FragmentTrainingDetailsArgs.fromBundle. The navigation library takes the action id
 * from getActionId and the Bundle from getArguments.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingSchedule.otherTraining;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mivadex.rjd.R;
import com.mivadex.rjd.domain.model.SharedTrainingModel;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentOtherTrainingScheduleDirections {
    /**
     * Private, so the class serves only as a namespace for its static factory.
     */
    private FragmentOtherTrainingScheduleDirections() {
    }

    @NonNull
    public static ActionFragmentOtherTrainingScheduleToFragmentTrainingDetails actionFragmentOtherTrainingScheduleToFragmentTrainingDetails(
            @NonNull SharedTrainingModel selectedTraining) {
        // The null check sits in the constructor, so a null training fails at this call rather
        // than later on the destination screen.
        return new ActionFragmentOtherTrainingScheduleToFragmentTrainingDetails(selectedTraining);
    }

    public static class ActionFragmentOtherTrainingScheduleToFragmentTrainingDetails implements NavDirections {
        /**
         * Holds the single "selectedTraining" entry; getArguments turns it into the Bundle.
         */
        private final HashMap arguments = new HashMap();

        private ActionFragmentOtherTrainingScheduleToFragmentTrainingDetails(
                @NonNull SharedTrainingModel selectedTraining) {
            if (selectedTraining == null) {
                throw new IllegalArgumentException("Argument \"selectedTraining\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedTraining", selectedTraining);
        }

        /**
         * Replaces the training and returns this, so one action object can be adjusted and chained
         * before navigating.
         */
        @NonNull
        public ActionFragmentOtherTrainingScheduleToFragmentTrainingDetails setSelectedTraining(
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
                // Parcelable takes priority, null also goes through putParcelable, and
                // Serializable is used only when the model lacks Parcelable. Keeping this order
                // matches what fromBundle on the details screen accepts.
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
            ActionFragmentOtherTrainingScheduleToFragmentTrainingDetails that = (ActionFragmentOtherTrainingScheduleToFragmentTrainingDetails) object;
            if (arguments.containsKey("selectedTraining") != that.arguments.containsKey("selectedTraining")) {
                return false;
            }
            if (getSelectedTraining() != null ? !getSelectedTraining().equals(that.getSelectedTraining()) : that.getSelectedTraining() != null) {
                return false;
            }
            // The id is part of equality, so this action never equals the group-schedule action,
            // even for an equal training, because the two are different classes with different
            // ids.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSelectedTraining() != null ? getSelectedTraining().hashCode() : 0);
            // Example: a training hashCode of 4 and an action id of 20 give 31 * (31 * 1 + 4) + 20
            // = 1105.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFragmentOtherTrainingScheduleToFragmentTrainingDetails(actionId=" + getActionId() + "){"
                + "selectedTraining=" + getSelectedTraining()
                + "}";
        }

        @Override
        @IdRes
        public int getActionId() {
            // A constant id separate from the group-schedule action's id, although both lead to
            // the training-details screen.
            return R.id.action_fragmentOtherTrainingSchedule_to_fragmentTrainingDetails;
        }
    }
}
