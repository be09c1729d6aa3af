/*
 * Small helpers for type-checked lambdas, density scaling and parsing weight text.
 */
package com.mivadex.rjd.util

import android.content.res.Resources
import android.util.Log

inline fun <reified T> cast(instance: Any, expression: T?.() -> Unit) {
    if (instance is T) expression.invoke(instance)
    else expression.invoke(null)
}

/**
 * Truncates, e.g. 10 at density 2.75 gives 27.
 */
fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * "72,5 kg" gives 72.5. Input with two separators throws NumberFormatException.
 */
fun String.weightToFloat() : Float {
    val value = StringBuilder()
    for (item in this) {
        if (item.isDigit() || item == '.' || item == ',')
            value.append(if (item == ',') '.' else item)
    }
    Log.d("CONVERTED RESULT", "$this -> $value")
    return value.toString().toFloat()
}
