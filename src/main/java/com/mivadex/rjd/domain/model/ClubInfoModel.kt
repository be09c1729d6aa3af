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
        ClubInfoBase.AboutClubTextModel.CREATOR.createFromParcel(parcel) as ClubInfoBase.AboutClubTextModel,
        ClubInfoBase.WorkingTimeModel.CREATOR.createFromParcel(parcel) as ClubInfoBase.WorkingTimeModel,
        ClubInfoBase.AboutClubTextModel.CREATOR.createFromParcel(parcel) as ClubInfoBase.AboutClubTextModel
    ) {
    }

    /**
     * Writes the three nested models in exactly the order the parcel constructor reads them;
     * reordering either side would fill the wrong fields.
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
