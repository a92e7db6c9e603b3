/*
 * Starts Menu under Robolectric and checks its links, its exit and its ads. The app-info and share
 * links start implicit intents for results; the helper resolves them to the activity class they
 * reach. Menu shows an interstitial dialog and a banner on setup. The banner is shared, so a
 * second Menu gets the same view. Once a Menu is destroyed, the banner is detached from it, and
 * loading an interstitial then shows nothing.
 */
package com.mimevan.patch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.mimevan.patch.util.ads.AdManager;
import com.mimevan.patch.util.constants.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final Menu menu = Robolectric.buildActivity(Menu.class).setup().get();

    /** Clicks the link and returns the activity its started intent resolves to. */
    private String clickAndResolve(int linkId) {
        menu.findViewById(linkId).performClick();
        IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        // Both links must use the default request code and keep the intent inside the app's
        // package.
        assertEquals(ResourceIds.requestCodeDefault, started.requestCode);
        assertEquals(menu.getPackageName(), started.intent.getPackage());
        return menu.getPackageManager().resolveActivity(started.intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
    }

    @Test
    public void appInfoLinkOpensAppInfo() {
        assertEquals(AppInfo.class.getName(), clickAndResolve(ResourceIds.appInfoLinkId));
    }

    @Test
    public void shareLinkOpensAppLinks() {
        assertEquals(AppLinks.class.getName(), clickAndResolve(ResourceIds.shareLinkId));
    }

    @Test
    public void exitTracksTheEventAndCloses() {
        menu.findViewById(ResourceIds.exitLinkId).performClick();
        // get(0) expects the exit event to be the first message logged under the AppUtils tag in
        // this test.
        assertEquals("Menu: EXIT_APP", ShadowLog.getLogsForTag("AppUtils").get(0).msg);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void showsInterstitialAndBanner() {
        AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(interstitial.isShowing());
        // The interstitial's message is its ad unit id, here "Patch"; the banner text below shows
        // the same id after "Ad: ".
        assertEquals("Patch", shadowOf(interstitial).getMessage());

        AdView banner = (AdView) ((ViewGroup) menu.findViewById(ResourceIds.adContainerId)).getChildAt(0);
        assertEquals("Ad: Patch", banner.getText().toString());
        DisplayMetrics metrics = menu.getResources().getDisplayMetrics();
        // The banner width is the screen width in dp, truncated. For example, 1080 px at density
        // 2.625 gives 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());

        Menu second = Robolectric.buildActivity(Menu.class).setup().get();
        // The second Menu holds the very same AdView, so the banner outlives one activity and is
        // moved into the new container.
        assertSame(banner, ((ViewGroup) second.findViewById(ResourceIds.adContainerId)).getChildAt(0));
    }

    @Test
    public void destroyedMenuLetsGoOfTheAds() {
        ActivityController<Menu> closed = Robolectric.buildActivity(Menu.class).setup();
        AdView banner = (AdView) ((ViewGroup) closed.get().findViewById(ResourceIds.adContainerId)).getChildAt(0);
        closed.pause().stop().destroy();
        // After destroy the banner no longer refers to the activity and has no parent, so the
        // shared view does not keep the closed Menu alive.
        assertFalse(banner.getContext() instanceof Activity);
        assertNull(banner.getParent());

        ShadowAlertDialog.reset();
        AdManager.loadInterstitial();
        // With no live Menu, loading an interstitial shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
