/*
 * Base activity that rebuilds its context so that resources resolve in the language stored in the
 * preferences.
 */
package com.norritec.roots_tool;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_preferences.PreferenceData;

import java.util.Locale;

/**
 * Activity that shows its resources in the language chosen in the preferences.
 */
public class MyLangCompat extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so the locale is in place before any resource
        // loads. The configuration is copied rather than changed in place, and the wrapped context
        // from createConfigurationContext takes the place of base.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(new Locale(PreferenceData.getLanguage(base, this)));
        super.attachBaseContext(base.createConfigurationContext(config));
    }
}
