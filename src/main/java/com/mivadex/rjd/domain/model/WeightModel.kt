/*
 * Holds one weight reading with its date string, filled by Gson and passable as a Parcelable;
 * weight is a var, so it can change after creation.
 */
package com.mivadex.rjd.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WeightModel (
    @SerializedName("weight")var weight: Float,
    @SerializedName("date")val date: String
): Parcelable{
    /**
     * Reads the float before the string, in the same order writeToParcel writes them; a null date
     * in the parcel fails the non-null assertion.
     */
    private constructor(parcel: Parcel): this(
        parcel.readFloat(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeFloat(weight)
            writeString(date)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<WeightModel>{
        override fun createFromParcel(parcel: Parcel): WeightModel {
            return WeightModel(parcel)
        }

        override fun newArray(size: Int): Array<WeightModel?> {
            return arrayOfNulls(size)
        }
    }
}
