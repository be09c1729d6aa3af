/*
 * Fetches training categories from InfoRepository and publishes either the list or an error text
 * through the base class.
 */
package com.mivadex.rjd.presentation.main.fragment.schedule.trainingCategory

import com.mivadex.rjd.data.repository.InfoRepository
import com.mivadex.rjd.domain.model.CategoryModel
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel

class TrainingCategoryViewModel : BaseViewModel<List<CategoryModel>>() {
    private val repository = InfoRepository

    fun fetchCategoryList() {
        // The returned subscription is registered with the base class. A successful list is
        // published and the error text is cleared. A payload that is not a list yields a fixed
        // message, and any other state is ignored.
        this.addDisposable(repository.fetchTrainingCategory {dataLoadState ->
            if (dataLoadState is DataLoadState.DataLoadSuccessfully<*>) {
                if (dataLoadState.data is List<*>) {
                    // The check above proves only that the payload is a List, not its element
                    // type, so the cast is unchecked.
                    @Suppress("UNCHECKED_CAST")
                    updateLoadData(dataLoadState.data as List<CategoryModel>)
                    updateLoadError("")
                } else {
                    updateLoadError("Произошла ошибка при обработки полученных данных")
                }
            } else if (dataLoadState is DataLoadState.DataLoadError) {
                updateLoadError(dataLoadState.errorText)
            }
        })
    }
}
