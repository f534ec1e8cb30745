/*
 * Reads the app's chosen interface language from the default shared preferences, under
 * KEY_LANGUAGE.
 */
package com.norritec.act_preferences;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

public abstract class PreferenceData {
    public static final String KEY_LANGUAGE = "language";

    /**
     * @param context parent context
     * @param activity calling activity
     * @return language code stored in the default preferences, "en" when none is stored
     */
    public static String getLanguage(Context context, Activity activity) {
        // Returns en when the key has never been written, so callers always receive a language
        // code.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LANGUAGE, "en");
    }
}
