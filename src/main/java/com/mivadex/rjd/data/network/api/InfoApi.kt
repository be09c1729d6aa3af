/*
 * Fetches the data endpoint with the token in the Authorization header, returning an untyped body.
 */
package com.mivadex.rjd.data.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface InfoApi {

    @GET("data")
    fun performFetchInfo(@Header("Authorization") token: String): Single<Any>

}
