/*
 * Sealed parcelable club-info types: a working-hours and contacts model, and an about-club model
 * holding only a URL.
 */
package com.mivadex.rjd.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class ClubInfoBase: Parcelable{

    @Parcelize
    data class WorkingTimeModel(
        val weekdaysWorkTime: String,
        val weekendWorkTime: String,
        val phoneNumberContact: String,
        val emailContact: String
    ): ClubInfoBase()

    @Parcelize
    data class AboutClubTextModel(
        val url: String
    ): ClubInfoBase()
}
