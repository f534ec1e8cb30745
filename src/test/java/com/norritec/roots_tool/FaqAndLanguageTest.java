package com.norritec.roots_tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norritec.act_calculator_control.act_root_finding.Activity_root_finding;
import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_webview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FaqAndLanguageTest {

    @Test
    public void faqMenuOpensTheFaqPage() throws Exception {
        Activity_root_finding screen = Screens.open(Activity_root_finding.class, 0);
        shadowOf(screen).clickMenuItem(R.id.menu_faq);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_webview.class.getName(), intent.getComponent().getClassName());

        Activity_webview page = Robolectric.buildActivity(Activity_webview.class, intent).setup().get();
        assertEquals("FAQ", page.getTitle().toString());
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/faq/faq_root_finding_en.htm", shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("faq/faq_root_finding_en.htm")) {
            assertEquals('<', in.read());
        }
    }

    @Test
    public void storedLanguageIsApplied() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PreferenceData.KEY_LANGUAGE, "fr").commit();
        Activity_root_finding screen = Screens.open(Activity_root_finding.class, 0);
        assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        shadowOf(screen).clickMenuItem(R.id.menu_faq);
        assertEquals("faq/faq_root_finding_fr.htm", shadowOf(screen).getNextStartedActivity().getStringExtra("html"));
    }
}
