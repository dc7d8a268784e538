/*
 * Stores and reads strings by key in one private preferences file that every instance of this
 * class shares.
 */
package cn.torretia.newmymvpkotlin.user

import android.content.Context
import android.content.SharedPreferences

/**
 * String storage in one private preferences file of the app.
 */
class MySharedPreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)

    fun setDataString(key: String, value: String) {
        // apply writes to disk in the background, while a read right after it already sees the new
        // value in memory.
        preferences.edit().putString(key, value).apply()
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    fun getDataString(key: String): String {
        return preferences.getString(key, "") ?: ""
    }
}
