/*
 * Wraps a ProfileModel so that Gson nests it under a profile key.
 */
package com.mivadex.rjd.domain.requestModel

import com.mivadex.rjd.domain.model.ProfileModel
import com.google.gson.annotations.SerializedName

data class ProfileRemote(
    @SerializedName("profile")
    val profile: ProfileModel
)
