package com.mivadex.rjd.util.firebase

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.mivadex.rjd.util.pref.setNewFirebaseToken

object FirebaseTokenManager {

    private const val TOKEN_ERROR = "Ошибка при генерации токена уведомлений"

    /**
     * Asks Firebase for the push token. A token already at hand is stored and returned; one that
     * arrives later is stored when it comes. Until then, or when Firebase is not set up, the error
     * text is returned.
     */
    fun saveNewTokenToPref(context: Context): String {
        val task = try {
            FirebaseMessaging.getInstance().token
        } catch (e: Exception) {
            Log.e("FirebaseTokenManager", "no token", e)
            return TOKEN_ERROR
        }
        if (task.isComplete) {
            if (task.isSuccessful && !task.result.isNullOrEmpty()) {
                setNewFirebaseToken(context, task.result!!)
                return task.result!!
            }
            return TOKEN_ERROR
        }
        task.addOnSuccessListener { token -> if (!token.isNullOrEmpty()) setNewFirebaseToken(context, token) }
        return TOKEN_ERROR
    }
}
