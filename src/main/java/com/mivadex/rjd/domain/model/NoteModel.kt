/*
 * Groups signed-up trainings under one date string; the list is mutable.
 */
package com.mivadex.rjd.domain.model

import com.mivadex.rjd.domain.remoteModel.TrainingSignedUp

data class NoteModel(val date: String, var trainingList: MutableList<TrainingSignedUp>)
