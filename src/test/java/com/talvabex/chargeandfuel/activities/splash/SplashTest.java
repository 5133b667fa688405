package com.talvabex.chargeandfuel.activities.splash;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartShowsTheTermsScreen() {
        Activity shown = Screens.follow(Screens.launch(
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
        assertTrue(shown instanceof SplashActivity);
        AgbView agb = (AgbView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = agb.getAgbView();
        assertEquals(context.getString(R.string.terms_and_conditions_url), shadowOf(web).getLastLoadedUrl());
    }
}
