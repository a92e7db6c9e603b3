package com.mimevan.patch.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimevan.patch.util.AppUtils;
import com.mimevan.patch.util.Navigator;
import com.mimevan.patch.util.constants.ResourceIds;

/**
 * The applinks page provides an option to 'Rate the App', an option to share the app and
 * an option to open the report activity for users to submit feedback.
 */
public class AppLinks extends AppCompatActivity {
    
	Button shareButton;
	Button rateButton;
	Button reportButton;
	TextView footerText;
	AppUtils helper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutAppLinks);
		// The application context is captured for the report handler's activity lookup below.
		final Context context = getApplicationContext();
		
		SharedPreferences prefs = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
		helper = new AppUtils();
		
		rateButton = findViewById(ResourceIds.rateButtonId);
		
		final Navigator navigator = new Navigator();
	
		rateButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
		        navigator.rateApp(AppLinks.this);
            }
        });
		shareButton = findViewById(ResourceIds.shareButtonId);
		
		shareButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
            	String textShortLink = getString(ResourceIds.shareLinkText);
            	String textLongLink = getString(ResourceIds.shareMessage);
            	// The long message comes first and the short link is appended directly, with no
            	// separator between them.
            	String shareText = textLongLink+textShortLink;
            	
            	Intent shareIntent = new Intent(Intent.ACTION_SEND);
    			shareIntent.setType("text/plain");
    			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(ResourceIds.appName));
    			shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
    		    // createChooser shows the picker on every share rather than reusing a remembered
    		    // default target.
    		    startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });
		
		footerText = findViewById(ResourceIds.footerTextId);
		
		reportButton = findViewById(ResourceIds.reportButtonId);
		reportButton.setOnClickListener(new OnClickListener(){
		    @Override
            public void onClick(View v) {
		    	final Intent intent = new Intent("com.mimevan.patch.activity.REPORT");
				final ResolveInfo ri = helper.resolveActivity(context, intent);
				// When ri is null the intent stays implicit and is resolved by its action alone;
				// otherwise it is pinned to the matched package before launch. The result comes
				// back under ResourceIds.requestCodeDefault.
				if(ri != null) {
				    intent.setPackage(ri.activityInfo.packageName);
				}
				startActivityForResult(intent, ResourceIds.requestCodeDefault);
            }

		});
		
	}
	@Override
	protected void onPostResume(){
		super.onPostResume();
	}
	
}
