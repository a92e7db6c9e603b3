/*
 * Builds the app-info screen: it fills a text view with the app name, the installed version name
 * and an info text, then wires one button to open the feedback flow through Navigator. The text is
 * set inside a try block whose catch does nothing, so a failing lookup leaves the view with its
 * layout text, and the button is still wired below.
 */
package com.mimevan.patch.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mimevan.patch.util.Navigator;
import com.mimevan.patch.util.constants.ResourceIds;

/**
 * Display the Application -Info screen. 
 *
 */
public class AppInfo extends AppCompatActivity{
	
	TextView versionText;
	Button infoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutAppInfo);
		
		SharedPreferences prefs = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
		
		try{
			
		    String optionFlag = getString(ResourceIds.optionFlag);
		    boolean isFMRadioDevice = true;
		    if(optionFlag !=null){
		    	isFMRadioDevice = Boolean.parseBoolean(optionFlag);
		    }
			// The version name comes from this package's entry in the package manager; a version
			// "1.4" gives "<app name> Version : 1.4", then a blank line and the info text.
			String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
	        versionText = findViewById(ResourceIds.versionTextId);
	        versionText.setText(getString(ResourceIds.appName) + " Version : "+versionName+"\n\n"+getString(ResourceIds.appInfoText));
	         
		} catch (Exception ex) {
    		
		}
		
		infoButton = findViewById(ResourceIds.infoButtonId);
		final Navigator navigator = new Navigator();
		infoButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
               
	            	try {
	            		// An exception from opening feedback is only printed, and the screen stays
	            		// open.
	            		navigator.openFeedback(AppInfo.this, "-");
					} catch (Exception e) {
						e.printStackTrace();
					}

	            }
	        });
	}
	
	@Override
	protected void onPostResume(){
		super.onPostResume();
	}

}
