/*
 * Holds one calendar date with its month and weekday names. It parcels its six fields in
 * declaration order and builds two display strings from them.
 */
package com.mivadex.rjd.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DateModel(
    val monthName: String,
    val dayOfWeekName: String,
    val dayOfMonthNumber: Int,
    val monthNumber: Int,
    val yearNumber: Int,
    val dayOfWeekNumber: Int
) : Parcelable {
    /**
     * Reads the values in the exact order writeToParcel wrote them; each `!!` throws if a null
     * string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {}

    /**
     * The day of month is not zero-padded, so day 7 yields "<weekday>, 7 <month>".
     */
    val dateAsDayDateMonth: String get() = "$dayOfWeekName, $dayOfMonthNumber $monthName"
    /**
     * Pads the month and day to two digits but leaves the year as is; for example, year 5, month
     * 3, day 7 gives "5-03-07", while month 12 stays "12".
     */
    val fullDate: String get() {
        val monthNumStr = if (monthNumber < 10) "0$monthNumber" else monthNumber.toString()
        val dayOfMonthStr =
            if (dayOfMonthNumber < 10) "0$dayOfMonthNumber" else dayOfMonthNumber.toString()
        return "$yearNumber-$monthNumStr-$dayOfMonthStr"
    }

    /**
     * This order must match the parcel constructor's reads, or the fields would be read into the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(monthName)
        parcel.writeString(dayOfWeekName)
        parcel.writeInt(dayOfMonthNumber)
        parcel.writeInt(monthNumber)
        parcel.writeInt(yearNumber)
        parcel.writeInt(dayOfWeekNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateModel> = object : Parcelable.Creator<DateModel> {
            override fun createFromParcel(parcel: Parcel): DateModel? {
                return DateModel(parcel)
            }

            override fun newArray(size: Int): Array<DateModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
