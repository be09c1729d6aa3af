/*
 * Russian display titles for the training kinds and the about-club item, kept as compile-time
 * constants.
 */
package com.mivadex.rjd.util.constantStorage

object TrainingTitleConstant {
    const val SALT_CAVE = "Соляная пещера"
    const val BODY_ANALYZER = "Анализатор тела"
    const val PERSONAL_TRAINING = "Посещения"
    const val GROUP_TRAINING = "Групповые тренировки"
    const val BRIEFING_TRAINING = "Инструктаж"
    const val ABOUT_CLUB = "О клубе"
}
