/*
 * Stores the user's auth token and an account-cached flag in separate private shared preferences
 * files, each written synchronously with commit.
 */
package com.mivadex.rjd.util.pref

import android.content.Context

private const val USER_TOKEN_PREF_FILE = "wdaowahakkiawdhawawdef"
private const val USER_TOKEN_KEY = "gjgjgjroihsekjweqwe"

fun saveUserToken(token: String, context: Context) {
    // The Bearer prefix is stored with the token, so getUserToken returns a value like "Bearer
    // abc", or an empty string if none was saved.
    context.getSharedPreferences(USER_TOKEN_PREF_FILE, Context.MODE_PRIVATE).edit().putString(
        USER_TOKEN_KEY,
        "Bearer $token"
    ).commit()
}

@JvmName("getUserTokenOf")
fun Context.getUserToken(): String = getUserToken(this)

fun getUserToken(context: Context): String {
    return context.getSharedPreferences(USER_TOKEN_PREF_FILE, Context.MODE_PRIVATE).getString(
        USER_TOKEN_KEY,
        ""
    ) ?: ""
}

private const val IS_ACCOUNT_IN_CACHE_FILE = "awdggg5awdq12rfrfr"
private const val IS_ACCOUNT_IN_CACHE_KEY = "adpokpokof3e9331ke"

fun setIsAccountInCache(isCache: Boolean, context: Context) {
    context.getSharedPreferences(IS_ACCOUNT_IN_CACHE_FILE, Context.MODE_PRIVATE).edit().putBoolean(
        IS_ACCOUNT_IN_CACHE_KEY,
        isCache
    ).commit()
}

fun getAccountCacheState(context: Context): Boolean {
    // Returns false until setIsAccountInCache has been called.
    return context.getSharedPreferences(IS_ACCOUNT_IN_CACHE_FILE, Context.MODE_PRIVATE)
        .getBoolean(IS_ACCOUNT_IN_CACHE_KEY, false)
}
