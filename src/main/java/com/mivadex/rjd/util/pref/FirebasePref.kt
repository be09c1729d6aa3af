/*
 * Keeps the Firebase messaging token in private shared preferences, written synchronously with
 * commit. On read, it falls back to FirebaseTokenManager when nothing is stored.
 */
package com.mivadex.rjd.util.pref

import android.content.Context
import com.mivadex.rjd.util.firebase.FirebaseTokenManager

private const val FIREBASE_TOKEN_PREF_TAG = "hpwhiwhdiawdfe123"
private const val FIREBASE_TOKEN_VALUE_TAG = "erer212ewfefsegte"

fun setNewFirebaseToken(context:Context,token:String){
    context.getSharedPreferences(FIREBASE_TOKEN_PREF_TAG, Context.MODE_PRIVATE).edit()
        .putString(FIREBASE_TOKEN_VALUE_TAG,token).commit()
}

/**
 * Renames the extension on the JVM, where it would otherwise clash with the top-level
 * getFirebaseToken(Context).
 */
@JvmName("getFirebaseTokenOf")
fun Context.getFirebaseToken(): String = getFirebaseToken(this)

fun getFirebaseToken(context:Context) :String{
    var curToken = context.getSharedPreferences(FIREBASE_TOKEN_PREF_TAG, Context.MODE_PRIVATE)
        .getString(FIREBASE_TOKEN_VALUE_TAG,"")?:""
    if(curToken.isEmpty()){
        //try to save
        curToken = FirebaseTokenManager.saveNewTokenToPref(context)
    }
    return curToken
}
