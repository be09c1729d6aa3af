/*
 * Packs three nested club models into one Parcelable by writing each nested model's own fields
 * inline, one after another. The parcel constructor reads them back in the same order: main info,
 * working time, then rules. It gets each nested model's creator by reflection. No type tags are
 * written, so both sides must agree on the order.
 */
package com.mivadex.rjd.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ClubInfoModel(
    val mainClubInfo: ClubInfoBase.AboutClubTextModel,
    val workingTime: ClubInfoBase.WorkingTimeModel,
    val clubRules: ClubInfoBase.AboutClubTextModel
) : Parcelable {
    // Nested models are read inline through their own creators, without a class name prefix
    constructor(parcel: Parcel) : this(
        creatorOf(ClubInfoBase.AboutClubTextModel::class.java).createFromParcel(parcel) as ClubInfoBase.AboutClubTextModel,
        creatorOf(ClubInfoBase.WorkingTimeModel::class.java).createFromParcel(parcel) as ClubInfoBase.WorkingTimeModel,
        creatorOf(ClubInfoBase.AboutClubTextModel::class.java).createFromParcel(parcel) as ClubInfoBase.AboutClubTextModel
    ) {
    }

    /**
     * Flags are passed as 0 to each nested write. Moving any of these lines without changing the
     * constructor to match would make the reader parse the wrong model's bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mainClubInfo.writeToParcel(parcel, 0)
        workingTime.writeToParcel(parcel, 0)
        clubRules.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // The CREATOR that @Parcelize generates exists only in the bytecode, so Kotlin finds it by name.
        private fun creatorOf(type: Class<*>) = type.getField("CREATOR").get(null) as Parcelable.Creator<*>

        /**
         * The Android framework looks up this field by name when it unparcels the model.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClubInfoModel> {
            override fun createFromParcel(parcel: Parcel): ClubInfoModel {
                return ClubInfoModel(parcel)
            }

            override fun newArray(size: Int): Array<ClubInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
