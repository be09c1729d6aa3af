/*
 * Declares the training calls, all posted with the token in the Authorization header. They cover a
 * group schedule lookup by day and date, a schedule lookup for other training kinds, and a
 * sign-up.
 */
package com.mivadex.rjd.data.network.api

import com.mivadex.rjd.domain.remoteModel.DefaultResponse
import com.mivadex.rjd.domain.remoteModel.GroupTrainingList
import com.mivadex.rjd.domain.requestModel.TrainingByDate
import com.mivadex.rjd.domain.requestModel.TrainingByDayAndDate
import com.mivadex.rjd.domain.requestModel.TrainingSignUp
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TrainingApi {

    @POST("training/group")
    fun performFetchGroupTraining(
        @Header("Authorization") token: String,
        @Body trainingByDayAndDate: TrainingByDayAndDate
    ): Single<DefaultResponse<GroupTrainingList>>

    /**
     * The trainingType string fills {param}, so a value of "yoga" posts to training/yoga. Retrofit
     * URL-encodes the inserted value, and the reply payload is untyped.
     */
    @POST("training/{param}")
    fun performFetchOtherTrainingSchedule(
        @Header("Authorization") token: String,
        @Path("param") trainingType: String,
        @Body trainingByDate: TrainingByDate
    ): Single<DefaultResponse<Any>>

    @POST("training/recording")
    fun performTrainingSignUp(
        @Header("Authorization") token: String,
        @Body trainingSignUp: TrainingSignUp
    ): Single<DefaultResponse<Any>>

}
