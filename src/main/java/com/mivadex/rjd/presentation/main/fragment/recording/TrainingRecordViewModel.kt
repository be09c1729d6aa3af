/*
 * Loads the user's training records through ProfileRepository and removes single trainings from
 * them, registering each request with addDisposable. A successful fetch publishes a mutable list
 * via updateLoadData, and any failure goes to updateLoadError. On a confirmed removal the loaded
 * list is changed in place and the same list is posted to removeResultLiveData. Before that post,
 * the removed entry's date and time are stored in removedItemInfo for the fragment to read.
 */
package com.mivadex.rjd.presentation.main.fragment.recording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivadex.rjd.data.repository.ProfileRepository
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.model.NoteModel
import com.mivadex.rjd.domain.requestModel.TrainingRemoveModel
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel

class TrainingRecordViewModel : BaseViewModel<MutableList<NoteModel>>() {

    private val repository = ProfileRepository

    private val _removeResultLiveData = MutableLiveData<MutableList<NoteModel>>()
    val removeResultLiveData: LiveData<MutableList<NoteModel>> get() = _removeResultLiveData

    private var removedItemPosition: Int = -1
    private var recordListPosition: Int = -1

    /**
     * Holds the date and time of the last removed entry; reading it before the first successful
     * removal throws.
     */
    lateinit var removedItemInfo: Pair<String, String>

    fun fetchTrainingRecordsList() {
        addDisposable(
            repository.fetchTrainingSignedUpList() { loadState ->
                when(loadState) {
                    is DataLoadState.DataLoadSuccessfully<*> -> {
                        // Only the outer type can be checked at runtime, so elements are assumed
                        // to be NoteModel.
                        if (loadState.data is List<*>) {
                            // Copied into a mutable list so removeTraining can delete from it.
                            updateLoadData((loadState.data as List<NoteModel>).toMutableList())
                        } else {
                            updateLoadError("Произошла ошибка при обработки полученных данных")
                        }
                    }
                    is DataLoadState.DataLoadError -> {
                        updateLoadError(loadState.errorText)
                    }
                }
            }
        )
    }

    fun removeTraining(trainingId: Int, listPosition: Int, itemPosition: Int) {
        addDisposable(
            repository.performTrainingRemove(TrainingRemoveModel(trainingId)) { responsePair ->
                if (responsePair.first) {
                    removedItemPosition = itemPosition
                    recordListPosition = listPosition
                    // With listPosition 1 and itemPosition 0, this drops the first training of the
                    // second record. If that record's trainingList is now empty, the record itself
                    // is removed, so three records become two.
                    val itemToRemove = loadData.value!![listPosition].trainingList.removeAt(itemPosition)
                    removedItemInfo = Pair(itemToRemove.date, itemToRemove.time)
                    if (loadData.value!![listPosition].trainingList.isEmpty()) {
                        loadData.value!!.removeAt(listPosition)
                    }
                    // Posts the same list instance that loadData holds, so loadData observers are
                    // not notified again.
                    _removeResultLiveData.value = loadData.value!!
                } else {
                    // On failure the second value of the pair carries the error text.
                    updateLoadError(responsePair.second)
                }
            }
        )
    }
}
