/*
 * Path segments for each training schedule kind, kept as plain string constants.
 */
package com.mivadex.rjd.util.constantStorage.neworkConstant

object TrainingScheduleRemotePath {
    const val PATH_BODY_ANALYZER = "analyzer"
    const val PATH_TRAINING_PERSONAL = "singly"
    const val PATH_TRAINING_BRIEFING = "briefing"
    const val PATH_SALT_CAVE = "cave"
}
