/*
 * Serialized field names for each training schedule kind. Each one is the matching remote path
 * segment with the prefix training_.
 */
package com.mivadex.rjd.util.constantStorage.neworkConstant

object TrainingScheduleSerializeConstant {
    const val SALT_CAVE_SERIALIZED_KEY = "training_cave"
    const val BODY_ANALYZER_SERIALIZED_KEY = "training_analyzer"
    const val PERSONAL_TRAINING_SERIALIZED_KEY = "training_singly"
    const val BRIEFING_TRAINING_SERIALIZED_KEY = "training_briefing"
}
