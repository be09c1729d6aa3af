/*
 * Declares the profile calls, each sending the caller's token in the Authorization header. Reads
 * use GET and return typed payloads wrapped in DefaultResponse. Each change posts a small model as
 * the JSON body and gets back a DefaultResponse with an untyped payload.
 */
package com.mivadex.rjd.data.network.api

import com.mivadex.rjd.domain.remoteModel.DefaultResponse
import com.mivadex.rjd.domain.remoteModel.TrainingSignedUpList
import com.mivadex.rjd.domain.requestModel.ChangeEmailModel
import com.mivadex.rjd.domain.requestModel.ChangeGenderModel
import com.mivadex.rjd.domain.requestModel.ChangeNameModel
import com.mivadex.rjd.domain.requestModel.ChangeWeightModel
import com.mivadex.rjd.domain.requestModel.NotificationStateModel
import com.mivadex.rjd.domain.requestModel.ProfileRemote
import com.mivadex.rjd.domain.requestModel.TrainingRemoveModel
import com.mivadex.rjd.domain.requestModel.WeightHistory
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ProfileApi {

    /**
     * GET calls send no body, so the token header is their only input.
     */
    @GET("profile")
    fun performFetchProfile(@Header("Authorization") token: String): Single<DefaultResponse<ProfileRemote>>

    @POST("profile/name")
    fun performChangeName(
        @Header("Authorization") token: String,
        @Body changeNameModel: ChangeNameModel
    ): Single<DefaultResponse<Any>>

    @POST("profile/email")
    fun performChangeEmail(
        @Header("Authorization") token: String,
        @Body changeEmailModel: ChangeEmailModel
    ): Single<DefaultResponse<Any>>

    @POST("profile/gender")
    fun performChangeGender(
        @Header("Authorization") token: String,
        @Body changeGenderModel: ChangeGenderModel
    ): Single<DefaultResponse<Any>>

    /**
     * Returns a TrainingSignedUpList. The profile/cancel call below takes a TrainingRemoveModel
     * body rather than a path parameter.
     */
    @GET("profile/my-training")
    fun performFetchRegistrationList(@Header("Authorization") token: String): Single<DefaultResponse<TrainingSignedUpList>>

    @POST("profile/cancel")
    fun performTrainingRemove(
        @Header("Authorization") token: String,
        @Body trainingRemoveModel: TrainingRemoveModel
    ): Single<DefaultResponse<Any>>

    /**
     * Weight history is read here. The two weight-set calls below change it.
     */
    @GET("profile/weight")
    fun performFetchWeightHistory(@Header("Authorization") token: String): Single<DefaultResponse<WeightHistory>>

    /**
     * Shares ChangeWeightModel with the weight-set-start call, so only the path decides whether
     * the current or the start weight is set.
     */
    @POST("profile/weight-set-current")
    fun performSetCurrentWeight(
        @Header("Authorization") token: String,
        @Body changeWeightModel: ChangeWeightModel
    ): Single<DefaultResponse<Any>>

    @POST("profile/weight-set-start")
    fun performSetInitialWeight(
        @Header("Authorization") token: String,
        @Body changeWeightModel: ChangeWeightModel
    ): Single<DefaultResponse<Any>>

    /**
     * Sends a NotificationStateModel to profile/notification. As with the other writes, the reply
     * payload is untyped.
     */
    @POST("profile/notification")
    fun performChangeNotificationState(
        @Header("Authorization") token: String,
        @Body notificationState: NotificationStateModel
    ): Single<DefaultResponse<Any>>

}
