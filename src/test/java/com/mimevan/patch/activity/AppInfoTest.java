/*
 * Starts AppInfo under Robolectric and checks two things. Its version text joins the version line,
 * a blank line and the info string. Its info button opens SubmitComment with the like status "-".
 */
package com.mimevan.patch.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mimevan.patch.util.constants.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly set up AppInfo.
     */
    private final AppInfo appInfo = Robolectric.buildActivity(AppInfo.class).setup().get();

    @Test
    public void showsNameVersionAndInfo() {
        TextView versionText = appInfo.findViewById(ResourceIds.versionTextId);
        // For name "Patch" and version "1.0" the text starts "Patch Version : 1.0", then two
        // newlines, then the info string.
        assertEquals("Patch Version : 1.0\n\n" + appInfo.getString(ResourceIds.appInfoText), versionText.getText().toString());
    }

    @Test
    public void infoButtonOpensFeedback() {
        appInfo.findViewById(ResourceIds.infoButtonId).performClick();
        Intent started = shadowOf(appInfo).getNextStartedActivity();
        assertEquals(SubmitComment.class.getName(), started.getComponent().getClassName());
        assertEquals("-", started.getStringExtra("LIKE_STATUS"));
    }
}
