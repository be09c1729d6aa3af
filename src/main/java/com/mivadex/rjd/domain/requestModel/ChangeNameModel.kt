/*
 * Request body carrying a new name, which Gson writes under the name key.
 */
package com.mivadex.rjd.domain.requestModel

import com.google.gson.annotations.SerializedName

data class ChangeNameModel(
    @SerializedName("name")
    val name: String
)
