/*
 * Shows the menu screen, whose three links open the info screen, open the share screen, or close
 * the app, and which hosts a shared banner ad and shows interstitials as they load. Both launch
 * links build an intent by action, pin it to the package AppUtils resolves when there is one, and
 * start it for a result. Ads are set up through AdManager in onCreate and released in onDestroy,
 * and the banner view is moved into this screen's container each time.
 */
package com.mimevan.patch.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mimevan.patch.util.AppUtils;
import com.mimevan.patch.util.ads.AdManager;
import com.mimevan.patch.util.constants.ResourceIds;

import java.io.File;

/**
 * Menu page with links to:
 * 
 * 1. App info <br>
 * 2. Share/Rate<br>
 * 3. Exit the app
 * 
 *
 */
public class Menu extends AppCompatActivity implements AdManager.InterstitialListener {
	TextView appInfoLink;
	TextView shareLink;
	TextView exitLink;

	AppUtils helper = new AppUtils();
	
	boolean optionSet = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutMenu);
		
		final Context context = getApplicationContext();
		final File cacheDir = context.getCacheDir();
		
		SharedPreferences prefs = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
		
		// Boolean.parseBoolean makes optionSet true only when the option-flag string is "true",
		// ignoring case; any other text gives false.
		optionSet = (getString(ResourceIds.optionFlag)!=null?Boolean.parseBoolean(getString(ResourceIds.optionFlag)):false);
		
    	appInfoLink = findViewById(ResourceIds.appInfoLinkId);
    	appInfoLink.setOnClickListener(new OnClickListener(){
		    @Override
            public void onClick(View v) {
		    	Intent intent = new Intent("com.mimevan.patch.activity.APPINFO");
				ResolveInfo ri = helper.resolveActivity(context, intent);
				if(ri != null) {
				    intent.setPackage(ri.activityInfo.packageName);
				}
				// Every launch here uses ResourceIds.requestCodeDefault, which is what lets the exit
				// handler close the child again.
				startActivityForResult(intent, ResourceIds.requestCodeDefault);
            }
		});
		shareLink = findViewById(ResourceIds.shareLinkId);
		shareLink.setOnClickListener(new OnClickListener(){
		    @Override
            public void onClick(View v) {
		    	Intent intent = new Intent("com.mimevan.patch.activity.SHARE");
				ResolveInfo ri = helper.resolveActivity(context, intent);
				if(ri != null) {
				    intent.setPackage(ri.activityInfo.packageName);
				}
				startActivityForResult(intent, ResourceIds.requestCodeDefault);
            }
		});	
		
        exitLink = findViewById(ResourceIds.exitLinkId);
        exitLink.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	// The exit event is tracked before anything closes. Then finishActivity closes a
            	// child still open under the default request code, and finish closes the menu
            	// itself.
            	AppUtils.trackEvent(Menu.this, "EXIT_APP");
            	finishActivity(ResourceIds.requestCodeDefault);
            	finish();

            }
	});
		
        if(!optionSet && findViewById(ResourceIds.optionViewId) != null && savedInstanceState != null){
        }

		// AdManager is set up with this activity, then ads are initialized, then the banner is
		// fetched and attached, and release in onDestroy is paired with this setup.
		AdManager.setup(this);
		AdManager.initializeAds();
		// The banner is cached across Menus: it leaves an earlier Menu's layout first.
		AdView banner = AdManager.getBannerView();
		// Adding a view that already has a parent throws IllegalStateException, so the banner is
		// detached from its old container before it is added here.
		if(banner.getParent() != null) {
			((ViewGroup)banner.getParent()).removeView(banner);
		}
		((ViewGroup)findViewById(ResourceIds.adContainerId)).addView(banner);
	}

	@Override
	public void onInterstitialLoaded(InterstitialAd interstitialAd) {
		// AdManager calls this through InterstitialListener once an interstitial has loaded, and
		// the ad is shown over this activity at once.
		interstitialAd.show(this);
	}

	@Override
	protected void onDestroy() {
		// The cached banner and the ad listener let go of this Menu.
		((ViewGroup)findViewById(ResourceIds.adContainerId)).removeAllViews();
		AdManager.release(this);
		super.onDestroy();
	}

	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
    		super.onPostCreate(savedInstanceState);
    	   
    }
    
	@Override
	protected void onPostResume(){
		super.onPostResume();
	}
}
