/*
 * Bundles a training with a date so the pair can pass through an Android Parcel as one object.
 * Writing hands off to each nested model in turn, and reading calls their creators in the same
 * order.
 */
package com.mivadex.rjd.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SharedTrainingModel(
    val trainingModel: TrainingModel,
    val date: DateModel
) : Parcelable {
    // Nested models are read inline through their own creators, without class names in the parcel
    private constructor(parcel: Parcel) : this(
        TrainingModel.CREATOR.createFromParcel(parcel),
        DateModel.CREATOR.createFromParcel(parcel) as DateModel
    )

    /**
     * Training fields go first and date fields after, because the private constructor reads them
     * back in that order; the incoming flags are replaced by 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        trainingModel.writeToParcel(parcel, 0)
        date.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SharedTrainingModel> {
        override fun createFromParcel(parcel: Parcel): SharedTrainingModel {
            return SharedTrainingModel(parcel)
        }

        override fun newArray(size: Int): Array<SharedTrainingModel?> {
            return arrayOfNulls(size)
        }
    }

}
