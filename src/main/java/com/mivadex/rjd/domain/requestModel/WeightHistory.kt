/*
 * Wraps a list of weight entries, read by Gson from the "weight" key, so that it can travel
 * through a Parcel. writeToParcel writes the entry count and then each entry in list order.
 * CREATOR reads that count and rebuilds the same number of entries, so the write and read
 * sequences must stay aligned.
 */
package com.mivadex.rjd.domain.requestModel

import android.os.Parcel
import android.os.Parcelable
import com.mivadex.rjd.domain.model.WeightModel
import com.google.gson.annotations.SerializedName

data class WeightHistory(
        @SerializedName("weight")
        val weighModelList: MutableList<WeightModel>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The count goes first because createFromParcel needs it to know how many entries
            // follow; an empty list writes only 0.
            writeInt(weighModelList.size)
            for (weightModel in weighModelList) {
                weightModel.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeightHistory> {
            override fun createFromParcel(parcel: Parcel): WeightHistory {
                val size = parcel.readInt()
                val list = ArrayList<WeightModel>(size).apply {
                    for (i in 0 until size) {
                        // Each entry is read with WeightModel's own creator, mirroring the
                        // per-entry writeToParcel call.
                        add(WeightModel.CREATOR.createFromParcel(parcel))
                    }
                }
                return WeightHistory(list)
            }

            override fun newArray(size: Int): Array<WeightHistory?> {
                return arrayOfNulls(size)
            }
        }
    }

}
