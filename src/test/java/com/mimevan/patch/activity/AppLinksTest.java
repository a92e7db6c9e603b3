/*
 * Starts AppLinks under Robolectric and clicks each button, checking the intent it starts. Rate
 * opens a store page, share wraps a text/plain intent in a chooser, and report opens the Report
 * screen.
 */
package com.mimevan.patch.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.mimevan.patch.util.constants.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    private final AppLinks appLinks = Robolectric.buildActivity(AppLinks.class).setup().get();

    @Test
    public void rateOpensStorePage() {
        appLinks.findViewById(ResourceIds.rateButtonId).performClick();
        Intent started = shadowOf(appLinks).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link carries the app's package id after "details?id=".
        assertEquals("market://details?id=com.mimevan.patch", started.getDataString());
    }

    @Test
    public void shareOpensChooser() {
        appLinks.findViewById(ResourceIds.shareButtonId).performClick();
        // The share intent is wrapped in a chooser, so the test reads the inner intent from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(appLinks).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Patch", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the two strings joined with no separator.
        assertEquals(appLinks.getString(ResourceIds.shareMessage) + appLinks.getString(ResourceIds.shareLinkText),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reportOpensReport() {
        appLinks.findViewById(ResourceIds.reportButtonId).performClick();
        IntentForResult started = shadowOf(appLinks).getNextStartedActivityForResult();
        // The report intent names no component, only the package. Resolving it through the package
        // manager checks that the manifest's filter for Report matches it. With
        // MATCH_DEFAULT_ONLY, that filter must also accept CATEGORY_DEFAULT.
        assertEquals(appLinks.getPackageName(), started.intent.getPackage());
        assertEquals(Report.class.getName(), appLinks.getPackageManager()
                .resolveActivity(started.intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }
}
