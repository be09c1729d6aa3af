/*
 * Describes one training slot as Gson fills it from JSON, and lets it be passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel form a matched pair: both
 * handle all thirteen fields in declaration order, so a change on one side has to be made on the
 * other too.
 */
package com.mivadex.rjd.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrainingModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("group_id")
    val groupId:Int,
    @SerializedName("time_id")
    val timeId: Int,
    @SerializedName("name_training")
    val name: String,
    @SerializedName("name_coach")
    val coachName: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("photo")
    val image: String,
    @SerializedName("place")
    val place: Boolean,
    @SerializedName("record")
    val record: Boolean,
    @SerializedName("levl")
    val hall: String,
    @SerializedName("place_col")
    val freeBox: Int,
    @SerializedName("record_id")
    val recordId: Int,
    @SerializedName("description")
    val description: String
) : Parcelable {

    /**
     * Each string is read with a non-null assertion, so a parcel holding null where a string is
     * expected throws NullPointerException; the two booleans come back true for any non-zero int.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeInt(groupId)
            writeInt(timeId)
            writeString(name)
            writeString(coachName)
            writeString(time)
            writeString(image)
            // Booleans are stored as 1 or 0; for example, place = true writes 1, which the
            // constructor's readInt() != 0 turns back into true.
            writeInt(if (place) 1 else 0)
            writeInt(if (record) 1 else 0)
            writeString(hall)
            writeInt(freeBox)
            writeInt(recordId)
            writeString(description)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, which is the name the Android framework looks up when it
     * rebuilds the object; newArray returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<TrainingModel> {
        override fun createFromParcel(parcel: Parcel): TrainingModel {
            return TrainingModel(parcel)
        }

        override fun newArray(size: Int): Array<TrainingModel?> {
            return arrayOfNulls(size)
        }
    }
}
