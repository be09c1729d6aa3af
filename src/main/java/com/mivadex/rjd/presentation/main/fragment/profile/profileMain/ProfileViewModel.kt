/*
 * Backs the profile screen: each public method starts a ProfileRepository request, registers the
 * returned handle with addDisposable, and turns the callback result into LiveData or into
 * updateLoadError. The fetched profile goes through updateLoadData from BaseViewModel, while each
 * edit reports success on its own LiveData, carrying the submitted value because the edit
 * callbacks return only a flag and a message. The weight history from fetchWeightHistory is kept
 * in a field that setCurrentWeight changes and getWeightHistoryValue returns, so that fetch must
 * succeed before getWeightHistoryValue is called.
 */
package com.mivadex.rjd.presentation.main.fragment.profile.profileMain

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivadex.rjd.App
import com.mivadex.rjd.data.repository.ProfileRepository
import com.mivadex.rjd.domain.model.DataLoadState
import com.mivadex.rjd.domain.model.ProfileModel
import com.mivadex.rjd.domain.model.WeightModel
import com.mivadex.rjd.domain.requestModel.ChangeEmailModel
import com.mivadex.rjd.domain.requestModel.ChangeGenderModel
import com.mivadex.rjd.domain.requestModel.ChangeNameModel
import com.mivadex.rjd.domain.requestModel.ChangeWeightModel
import com.mivadex.rjd.domain.requestModel.NotificationStateModel
import com.mivadex.rjd.domain.requestModel.WeightHistory
import com.mivadex.rjd.presentation.base.viewModel.BaseViewModel
import com.mivadex.rjd.util.constantStorage.neworkConstant.ResponseMessageConstant
import com.mivadex.rjd.util.pref.getFirebaseToken

/**
 * The type argument matches what fetchProfile passes to updateLoadData, which is a ProfileModel.
 */
class ProfileViewModel : BaseViewModel<ProfileModel>() {

    /**
     * Holds the ProfileRepository object itself, the same one changeGender calls by name.
     */
    private val repository = ProfileRepository

    /**
     * The pair is the success flag and the submitted name; after clearChangeNameResult it is
     * (false, "").
     */
    private val _changeNameResult = MutableLiveData<Pair<Boolean, String>>()
    val changeNameResult: LiveData<Pair<Boolean, String>>
        get() = _changeNameResult

    private val _changeEmailResult = MutableLiveData<Pair<Boolean, String>>()
    val changeEmailResult: LiveData<Pair<Boolean, String>>
        get() = _changeEmailResult

    /**
     * Only ever set to true here, since the failure branch of changeGender goes to updateLoadError
     * instead.
     */
    private val _changeGenderResult = MutableLiveData<Boolean>()
    val changeGenderResult: LiveData<Boolean>
        get() = _changeGenderResult

    private val _setCurrentWeightResult = MutableLiveData<Float>()
    val setCurrentWeightResult: LiveData<Float>
        get() = _setCurrentWeightResult

    private val _setInitialWeightResult = MutableLiveData<Float>()
    val setInitialWeightResult: LiveData<Float>
        get() = _setInitialWeightResult

    private val _weighModelList = MutableLiveData<List<WeightModel>>()
    val weightModelList: LiveData<List<WeightModel>>
        get() = _weighModelList

    /**
     * Assigned only on a successful fetchWeightHistory; reading it earlier through
     * getWeightHistoryValue throws UninitializedPropertyAccessException.
     */
    private lateinit var weightHistoryModel: WeightHistory

    fun fetchProfile() {
        addDisposable(
            repository.performFetchProfile {
                when (it) {
                    is DataLoadState.DataLoadSuccessfully<*> -> {
                        // The payload type is checked, so an unexpected type is reported through
                        // updateLoadError instead of throwing ClassCastException.
                        if (it.data is ProfileModel) {
                            val profileModel = it.data
                            Log.d("USER NAME", profileModel.toString())
                            updateLoadData(profileModel)
                        } else {
                            updateLoadError("Произошла ошибка при обработки полученных данных")
                        }
                    }
                    is DataLoadState.DataLoadError -> {
                        updateLoadError(it.errorText)
                    }
                }

            }
        )
    }

    fun fetchWeightHistory() {
        addDisposable(
            repository.fetchWeightHistory {
                when (it) {
                    is DataLoadState.DataLoadSuccessfully<*> -> {
                        if (it.data is WeightHistory) {
                            val weightHistory = it.data
                            Log.d("weight history", weightHistory.toString())
                            // The LiveData and the field get the same list object, so the in-place
                            // weight change in setCurrentWeight is visible through both, though it
                            // emits no new LiveData value.
                            _weighModelList.value = weightHistory.weighModelList
                            weightHistoryModel = weightHistory
                        } else {
                            // A success whose payload is not a WeightHistory leaves both the list
                            // and the stored history as they were.
                            updateLoadError("Произошла ошибка при обработки полученных данных")
                        }
                    }
                    is DataLoadState.DataLoadError -> {
                        updateLoadError(it.errorText)
                    }
                }

            }
        )
    }

    fun changeName(name: String) {

        addDisposable(
            repository.performChangeName(
                ChangeNameModel(name)
            ) {
                // it.second carries only a message, so the new name is taken from the argument
                // rather than from the response.
                if (it.first) {
                    _changeNameResult.value = Pair(it.first, name)
                } else {
                    updateLoadError(it.second)
                }
            }
        )

    }

    fun changeEmail(email: String) {

        addDisposable(
            repository.performChangeEmail(
                ChangeEmailModel(email)
            ) {
                if (it.first) {
                    _changeEmailResult.value = Pair(it.first, email)
                } else {

                    // The server's duplicate-email error is replaced by a user-facing message
                    val errorText = when (it.second) {
                        // Only a message equal to the first component of CHANGE_EMAIL_ERROR_EXIST
                        // is replaced; for example, any other server text reaches updateLoadError
                        // unchanged.
                        ResponseMessageConstant.CHANGE_EMAIL_ERROR_EXIST.first -> {
                            "Пользователь с такой почтой уже существует"
                        }
                        else -> {
                            it.second
                        }
                    }

                    updateLoadError(errorText)
                }
            }
        )


    }

    fun changeGender(gender: Int) {
        addDisposable(
            ProfileRepository.performChangeGender(
                ChangeGenderModel(gender)
            ) {
                if (it.first) {
                    _changeGenderResult.value = it.first
                } else {
                    updateLoadError(it.second)
                }
            }
        )
    }

    fun changeNotificationState(notificationState: Boolean) {
        // Success is only logged; a failure goes to updateLoadError. App.appContext must be set,
        // or the !! throws NullPointerException.
        addDisposable(
            repository.performChangeNotificationState(
                NotificationStateModel(notificationState, App.appContext!!.getFirebaseToken())
            ) {
                Log.d("changeNotification", "")
                if (!it.first) updateLoadError(it.second)
            }
        )
    }

    fun setCurrentWeight(weight: Float) {
        addDisposable(
            repository.performSetCurrentWeight(
                ChangeWeightModel(weight)
            ) {
                if (it.first) {
                    // The last entry of the cached history is changed in place, so
                    // getWeightHistoryValue returns the new current weight without refetching.
                    // Without a stored history or entry there is nothing to change here.
                    if (::weightHistoryModel.isInitialized)
                        weightHistoryModel.weighModelList.lastOrNull()?.weight = weight
                    // This is set even when no history was cached, so observers hear of the change
                    // either way.
                    _setCurrentWeightResult.value = weight
                } else {
                    updateLoadError(it.second)
                }
            }
        )
    }

    /**
     * Unlike setCurrentWeight, this leaves the cached weight history untouched.
     */
    fun setInitialWeight(weight: Float) {
        addDisposable(
            repository.performSetInitialWeight(
                ChangeWeightModel(weight)
            ) {
                if (it.first) {
                    _setInitialWeightResult.value = weight
                } else {
                    updateLoadError(it.second)
                }
            }
        )
    }

    /**
     * LiveData hands its latest value to each new observer, so resetting to (false, "") keeps a
     * recreated view from acting on an old success again.
     */
    fun clearChangeNameResult() {
        _changeNameResult.value = Pair(false, "")
    }

    fun clearChangeEmailResult() {
        _changeEmailResult.value = Pair(false, "")
    }

    /**
     * Returns the stored object itself, not a copy, so changes made by the caller also alter the
     * cached history that setCurrentWeight edits.
     */
    fun getWeightHistoryValue(): WeightHistory {
        return weightHistoryModel
    }


}
