/*
 * Holds LiveData for loaded data and error text, plus a list of Rx subscriptions to cancel. Both
 * values are set through value, which LiveData allows only on the main thread.
 */
package com.mivadex.rjd.presentation.base.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable

abstract class BaseViewModel<T> : ViewModel() {
    // Основная информация о процессе загрузке данных для fragments
    private val _loadData = MutableLiveData<T>()
    private val _loadError = MutableLiveData<String>()
    private val disposableList: MutableList<Disposable> = mutableListOf()

    // ГЕТТЕРЫ
    val loadData: LiveData<T> get() = _loadData
    val loadError: LiveData<String> get() = _loadError

    fun updateLoadData(data: T) {
        _loadData.value = data
        // Successful data resets the error to an empty string, so error observers see the earlier
        // error cleared.
        updateLoadError("")
    }

    fun updateLoadError(errorText: String) {
        _loadError.value = errorText
    }

    // Добавляем Disposable в список
    fun addDisposable(disposable: Disposable) {
        disposableList.add(disposable)
    }

    // прерываем все сохранённые подписки
    fun clearDisposableList() {
        // Nothing in this class calls this method, not even onCleared, so callers must invoke it
        // themselves.
        disposableList.forEach {
            it.dispose()
        }
    }
}
