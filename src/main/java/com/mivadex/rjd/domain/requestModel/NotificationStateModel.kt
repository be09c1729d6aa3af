/*
 * Request body pairing a notification on/off flag with a Firebase token, written under the
 * notification and token keys.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

data class NotificationStateModel(
    @SerializedName("notification")
    val notificationState: Boolean,
    @SerializedName("token")
    val firebaseToken: String
)
