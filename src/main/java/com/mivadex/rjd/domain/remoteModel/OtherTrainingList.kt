/*
 * Without SerializedName, Gson reads this from the key named exactly trainingScheduleList.
 */
package com.mivadex.rjd.domain.remoteModel

import com.mivadex.rjd.domain.model.OtherTrainingModel

data class OtherTrainingList(
    val trainingScheduleList: List<OtherTrainingModel>
)
