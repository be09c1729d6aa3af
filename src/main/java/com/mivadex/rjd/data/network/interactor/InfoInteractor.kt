/*
 * Fetches the data endpoint with the stored user token, logs the reply, and passes it to a
 * callback on the main thread, or null on failure.
 */
package com.mivadex.rjd.data.network.interactor

import android.util.Log
import com.mivadex.rjd.App
import com.mivadex.rjd.data.network.RetrofitServices
import com.mivadex.rjd.data.network.api.InfoApi
import com.mivadex.rjd.util.pref.getUserToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object InfoInteractor {

    private val infoApi: InfoApi = RetrofitServices.infoApi

    fun performFetchInfo(onResponseListener: (Any?) -> Unit): Disposable {
        // The token is read on the calling thread before the request is scheduled. The !! throws a
        // NullPointerException if App.onCreate has not yet stored the context.
        return infoApi.performFetchInfo(getUserToken(App.getAppContext()!!))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    Log.d("Array", response.toString())
                    // The reply is logged under the tag "Array" before the listener runs.
                    onResponseListener(response)
                },
                { error ->
                    onResponseListener(null)
                    error.printStackTrace()
                }
            )
    }

}
