/*
 * A load outcome: success carrying any non-null data, in progress, or an error text.
 */
package com.mivadex.rjd.domain.model

sealed class DataLoadState {
    data class DataLoadSuccessfully<T: Any>(val data: T) : DataLoadState()
    object DataLoadInProgress : DataLoadState()
    data class DataLoadError(val errorText: String) : DataLoadState()
}
