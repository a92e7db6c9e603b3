/*
 * Collects small helpers for the activities: finding the activity an intent reaches, logging
 * tracked events, reading the app's name in two ways and posting JSON. Only postJson reads shared
 * state. It looks up its target in the ObjectStore singleton, so a URL stored under the key
 * replaces the one passed in. The tests depend on this to send posts to a local server.
 */
package com.mimevan.patch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.mimevan.patch.cache.ObjectStore;
import com.mimevan.patch.util.constants.ResourceIds;
import com.mimevan.patch.util.constants.StringConstants;
import com.mimevan.patch.util.network.PostRequestTask;

/**
 * Helpers shared by the screens: activity lookup, event tracking, app names and JSON posting.
 */
public class AppUtils {

    /**
     * The activity that handles the intent, as startActivity would pick it, or null.
     */
    public ResolveInfo resolveActivity(Context context, Intent intent) {
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * No analytics service is rebuilt here: the event is written to the Android log.
     */
    public static void trackEvent(Activity activity, String event) {
        // MenuTest reads this tag and this "SimpleName: event" form back (for example "Menu:
        // EXIT_APP"), so changing either breaks it.
        Log.i("AppUtils", activity.getClass().getSimpleName() + ": " + event);
    }

    public static String getAppName(Context context) {
        return context.getString(ResourceIds.appName);
    }

    public static String getLabelString(Context context) {
        // Reads the label from the installed application info, not the appName string resource
        // that getAppName returns, so the two can differ.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Posts the body to the address ObjectStore holds under urlKey, else to url, and returns the
     * reply or StringConstants.errorText. Blocks, so callers run it off the main thread; a failed
     * first attempt is tried once more.
     */
    public static String postJson(String url, String body, String urlKey, int attempt) {
        // When nothing is stored under urlKey, the url argument is used.
        Object storedUrl = ObjectStore.getInstance().get(urlKey);
        String result;
        try {
            result = new PostRequestTask().execute(storedUrl != null ? storedUrl.toString() : url, body).get();
        } catch (Exception e) {
            e.printStackTrace();
            result = StringConstants.errorText;
        }
        // Only a call made with attempt 0 retries. It therefore posts at most twice: 0 fails, then
        // 1 runs and its result is returned whatever it is. A caller passing 1 gets a single try.
        if (StringConstants.errorText.equals(result) && attempt == 0) {
            return postJson(url, body, urlKey, attempt + 1);
        }
        return result;
    }
}
