/*
 * Collects free-text feedback and posts it as a JSON feedback record with device details, the app
 * name with version, and a like status passed in through the LIKE_STATUS intent extra. The submit
 * button rejects an empty field with a toast. Otherwise it starts a background thread that calls
 * sendComment, closes the screen and shows a confirmation. sendComment builds the same Item and
 * TableName shape used for reports, without an app URL.
 */
package com.mimevan.patch.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mimevan.patch.device.DeviceInfo;
import com.mimevan.patch.util.AppUtils;
import com.mimevan.patch.util.constants.ResourceIds;
import com.mimevan.patch.util.constants.StringConstants;

import org.json.JSONObject;

import java.io.File;

/**
 * Provides a simple input of text and captures the feedback along with several app details like App Version
 * and Like status.
 * 
 * 
 *
 */
public class SubmitComment extends AppCompatActivity {
	Button submitButton;
	EditText commentInput;
	private TextView headerText;
	
	/**
	 * Runs on the worker thread. The app name gets ":" and the version name appended, for example
	 * "App:3.0", or stays bare if the lookup throws. Failures while building or posting are only
	 * printed, so the user still sees the confirmation toast.
	 */
	private void sendComment(String fb, String likeStatus){
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.load();
		String deviceMan = deviceInfo.getManufacturer();
		String deviceModel = deviceInfo.getModel();
		String deviceVer = deviceInfo.getAndroidVersion();
		
    	String appName = getString(ResourceIds.appName);
    	try{
    	    appName = appName + ":" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    	
    	try{
    		// If the activity was started without LIKE_STATUS, likeStatus is null and
    		// JSONObject.put leaves it out of the Item.
    		String postData = new JSONObject()
			.put("Item", new JSONObject().put("Id",""+System.currentTimeMillis()).put("Desc", fb)
                    .put("manufacturer", deviceMan)
                    .put("model",deviceModel)
                    .put("sdkVersion", Integer.toString(deviceInfo.getSdkVersion()))
                    .put("androidVersion", deviceVer)
					.put("appDetails", appName)
					.put("likeStatus", likeStatus))
					.put("TableName","Feedback").toString();		
    		AppUtils.postJson(StringConstants.submitFeedbackUrl, postData, StringConstants.feedbackUrlKey, 0);
    	}catch(Exception ex){
    		ex.printStackTrace();	
    	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutSubmitComment);
		SharedPreferences prefs = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
		final File cacheDir = this.getCacheDir();
		final AppUtils helper = new AppUtils();
		

		headerText = findViewById(ResourceIds.headerTextId);
		headerText.setText(getString(ResourceIds.commentHeader));
		commentInput = findViewById(ResourceIds.commentInputId);
		commentInput.requestFocus();
		
		submitButton = findViewById(ResourceIds.sendButtonId);

		final String likeStatus = getIntent().getStringExtra("LIKE_STATUS");
		
		submitButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
            	
            	// validate feedback
            	if ("".equalsIgnoreCase(commentInput.getText().toString())) {
            		// Only a completely empty field is refused; text made only of spaces passes
            		// the check and is sent.
            		Toast.makeText(getApplicationContext(),
            				"Type your feedback", Toast.LENGTH_SHORT).show();
            	} else {
                
            		// send the feedback in the background
            		Thread t = new Thread() {
            			public void run() {
            				try {
            					sleep(1);
            				} catch (InterruptedException ie) {
            					ie.printStackTrace();
            				} finally {
            					// The comment is read from the field when the thread runs, not
            					// when the button was pressed. Because the call is in finally, it
            					// still runs if the short sleep is interrupted.
            					sendComment(commentInput.getText().toString(),likeStatus);
            				}
            			}
            		};
            		// run thread
            		t.start();
            		// finish is called right after start, without waiting for the post to
            		// complete.
            		finish();
            		Toast.makeText(getApplicationContext(),
            				"Your feedback has been submitted", Toast.LENGTH_SHORT).show();
                    
            	}
            }
        });
        
		
	}
	@Override
	protected void onPostResume(){
		super.onPostResume();
	}
}
