/*
 * Opens the app-private shared preferences stored under one fixed file name.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

object PreferencesProvider {
    const val NAME = "com.google.firebase.messaging"

    /**
     * Makes the getter a static method for Java callers.
     */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
}
