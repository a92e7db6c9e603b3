package com.mimevan.patch.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimevan.patch.util.AppUtils;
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
public class Menu extends AppCompatActivity {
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
		
		// optionSet is true only when optionFlag reads "true" in any case; any other text gives
		// false.
		optionSet = (getString(ResourceIds.optionFlag)!=null?Boolean.parseBoolean(getString(ResourceIds.optionFlag)):false);
		
    	appInfoLink =(TextView)findViewById(ResourceIds.appInfoLinkId);
    	appInfoLink.setOnClickListener(new OnClickListener(){
		    @Override
            public void onClick(View v) {
		    	Intent intent = new Intent("com.mimevan.patch.activity.APPINFO");
				// Each link resolves its implicit action; on a match the intent is pinned to that
				// package, otherwise it stays implicit.
				ResolveInfo ri = helper.resolveActivity(context, intent);
				if(ri != null) {
				    intent.setPackage(ri.activityInfo.packageName);
				}
				// Every launch here uses ResourceIds.requestCode, which is what lets the exit
				// handler close the child again.
				startActivityForResult(intent, ResourceIds.requestCode);
            }
		});
		shareLink = (TextView)findViewById(ResourceIds.shareLinkId);
		shareLink.setOnClickListener(new OnClickListener(){
		    @Override
            public void onClick(View v) {
		    	Intent intent = new Intent("com.mimevan.patch.activity.SHARE");
				ResolveInfo ri = helper.resolveActivity(context, intent);
				if(ri != null) {
				    intent.setPackage(ri.activityInfo.packageName);
				}
				startActivityForResult(intent, ResourceIds.requestCode);
            }
		});	
		
        exitLink =(TextView)findViewById(ResourceIds.exitLinkId);
        exitLink.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	// The exit event is tracked first; finishActivity then closes a child started with
            	// the same request code, and finish() closes the menu.
            	AppUtils.trackEvent(Menu.this, "EXIT_APP");
            	finishActivity(ResourceIds.requestCode);
            	finish();

            }
	});
		
        if(!optionSet && findViewById(ResourceIds.optionViewId) != null && savedInstanceState != null){
        }
		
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
