/*
 * Loads the menu content from InfoRepository and splits it, publishing the category list as load
 * data and keeping the club info privately for getClubInfoData.
 */
package com.mivadex.rjd.presentation.main.fragment.mainMenuPage

import com.mivadex.rjd.data.repository.InfoRepository
import com.mivadex.rjd.domain.model.CategoryModel
import com.mivadex.rjd.domain.model.ClubInfoModel
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.model.InfoModel
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel

class MainMenuPageViewModel : BaseViewModel<List<CategoryModel>>() {

    private val repository = InfoRepository
    private lateinit var clubInfo: ClubInfoModel

    fun fetchInfo() {
        addDisposable(
            repository.fetchInfo(
                onResponseListener = { state: DataLoadState ->
                    when (state) {
                        is DataLoadState.DataLoadSuccessfully<*> -> {
                            val data = state.data
                            // Success carries untyped data, so only an InfoModel is unpacked, and
                            // any other payload is reported as a processing error.
                            if (data is InfoModel) {
                                updateLoadData(data.categoryModelList)
                                clubInfo = data.clubInfoModel
                                // An empty error text is posted after a successful load.
                                updateLoadError("")
                            } else {
                                updateLoadError("Произошла ошибка при обработке полученных данных")
                            }
                        }
                        is DataLoadState.DataLoadError -> {
                            updateLoadError(state.errorText)
                        }
                    }
                }
            )
        )
    }

    /**
     * Returns null until a successful InfoModel result has assigned clubInfo, which guards against
     * reading the lateinit field too early.
     */
    fun getClubInfoData(): ClubInfoModel? = if (::clubInfo.isInitialized) clubInfo else null
}
