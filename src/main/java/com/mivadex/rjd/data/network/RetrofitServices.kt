/*
 * Builds Retrofit clients for the backend, using Gson to convert request and response bodies and
 * an RxJava 2 adapter so API methods return Single values. Each API property below reads the
 * retrofit getter, so every read yields a new client and a new proxy. Callers that want one
 * instance must keep the result themselves.
 */
package com.mivadex.rjd.data.network

import com.mivadex.rjd.data.network.api.AuthApi
import com.mivadex.rjd.data.network.api.InfoApi
import com.mivadex.rjd.data.network.api.ProfileApi
import com.mivadex.rjd.data.network.api.TrainingApi
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitServices {

    private const val BASE_URL = "https://backend.example:7861"

    // A new Retrofit instance is built on every access
    private val retrofit: Retrofit
        get() = with(Retrofit.Builder()) {
            // Relative paths in the API annotations, such as user/login, resolve against this
            // base.
            baseUrl(BASE_URL)
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            build()
        }

    val authApi: AuthApi
        get() {
            return retrofit.create(AuthApi::class.java)
        }

    val trainingApi: TrainingApi
        get() {
            return retrofit.create(TrainingApi::class.java)
        }

    val profileApi: ProfileApi
        get() {
            return retrofit.create(ProfileApi::class.java)
        }

    val infoApi: InfoApi
        get() {
            return retrofit.create(InfoApi::class.java)
        }

}
