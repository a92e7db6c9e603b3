/*
 * Lets the user pick a problem from a fixed spinner list and send it as a feedback record.
 * Selecting "Other - Specify" relabels the send button and, on click, hands over to Navigator's
 * feedback screen instead of sending. Any other real choice is posted in a background thread while
 * the activity finishes at once. sendFeedback builds the record as a JSON object from device
 * details, the app name with version, and a URL read from ObjectStore, and posts it through
 * AppUtils.
 */
package com.mimevan.patch.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mimevan.patch.cache.ObjectStore;
import com.mimevan.patch.device.DeviceInfo;
import com.mimevan.patch.util.AppUtils;
import com.mimevan.patch.util.Navigator;
import com.mimevan.patch.util.constants.ResourceIds;
import com.mimevan.patch.util.constants.StringConstants;

import org.json.JSONObject;

import java.io.File;

public class Report extends AppCompatActivity {
	Button sendButton;
	
	
	/**
	 * Holds the text of the last selected spinner item. The click handler compares it against the
	 * item labels, so the labels in reportItems and the strings tested there must match.
	 */
	String selectedResponse = "";
	/**
	 * Runs on a worker thread. It loads DeviceInfo and appends the version name to the app name,
	 * so name "App" and version "2.1" give "App:2.1"; if the lookup throws, the bare name is kept.
	 * The fields go into an "Item" object beside "TableName" set to "Feedback". Any exception
	 * while building or posting is printed and dropped.
	 */
	private void sendFeedback(String reason,String likeStatus){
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
    		// When nothing is stored under appUrlKey this is null, and JSONObject.put with a null
    		// value leaves "appUrl" out of the record.
    		Object appUrl = ObjectStore.getInstance().get(StringConstants.appUrlKey);
    		// Id is the send time in milliseconds, turned into a string by concatenating it with
    		// an empty string.
    		String postData = new JSONObject()
			.put("Item", new JSONObject().put("Id",""+System.currentTimeMillis()).put("Desc", reason)
                    .put("manufacturer", deviceMan)
                    .put("model",deviceModel)
                    .put("sdkVersion", Integer.toString(deviceInfo.getSdkVersion()))
                    .put("androidVersion", deviceVer)
					.put("appDetails", appName)
					.put("appUrl", appUrl)
					.put("likeStatus", likeStatus))
					.put("TableName","Feedback").toString();
			
    		AppUtils.postJson(StringConstants.submitFeedbackUrl, postData, StringConstants.feedbackUrlKey, 0);
    	}catch(Exception ex){
    		ex.printStackTrace();	
    	}
	}
	private void updateButtonLabel(int selection){
		// Only index 3, the "Other - Specify" item, shows "Specify"; every other index shows
		// "Send".
		sendButton.setText(selection == 3 ? "Specify" : "Send");
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layoutReport);
		SharedPreferences prefs = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
		final File cacheDir = this.getCacheDir();
		final AppUtils helper = new AppUtils();
		
		sendButton = findViewById(ResourceIds.sendButtonId);
		String likeStatus = getIntent().getStringExtra("LIKE_STATUS");
		
		final Spinner spinner = findViewById(ResourceIds.responseSpinnerId);
	 
        // populate the items in the spinner
        String[] reportItems = {"--Select response--","Improper Content","No Sound","Other - Specify"};
 
        // list of items to the array adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,ResourceIds.layoutSpinnerItem, reportItems);
 
        adapter.setDropDownViewResource(ResourceIds.layoutSpinnerDropdownItem);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
        	@Override
        	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        		System.out.println( "** selected position:" + position);
        		System.out.println( "**selected itemL" + parent.getItemAtPosition(position).toString());
        		selectedResponse = parent.getItemAtPosition(position).toString();
        		// Position 3 is the fourth entry of reportItems, "Other - Specify".
        		if(position == 3){
        			updateButtonLabel(3);
        		
        		}
        		else{
        			updateButtonLabel(0);
        		}
        	}
        	@Override
        	public void onNothingSelected(AdapterView<?> parent) {
        		//nothing selected
        	}
        });
		
		final Navigator navigator = new Navigator();
	
		sendButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
        		
            	// Index 0 is the placeholder; clicking while it is selected only shows a hint
            	// toast and sends nothing.
            	if("--Select response--".equalsIgnoreCase(selectedResponse)){
            		Toast.makeText(getApplicationContext(),
            				"Click on Select", Toast.LENGTH_SHORT).show();
            	}else{
            		// "Other - Specify" sends nothing here. It opens Navigator's feedback flow
            		// with the "REPORT-Other" tag, and the report screen stays open.
            		if( "Other - Specify".equalsIgnoreCase(selectedResponse)){
    	        		try {
    	            		navigator.openFeedback(Report.this, "REPORT-Other");
    					} catch (Exception e) {
    						e.printStackTrace();
    					}
    	        	}else{

    	        		// send the report in the background
    	        		Thread t = new Thread() {
    	        			public void run() {
    	        				try {
    	        					sleep(1);
    	        				} catch (InterruptedException ie) {
    	        					ie.printStackTrace();
    	        				} finally {
    	        					// Because sendFeedback is called in finally, it still runs if
    	        					// the one-millisecond sleep is interrupted; the likeStatus
    	        					// field is the fixed value "REPORT".
    	        					sendFeedback(selectedResponse,"REPORT");
    	        				}
    	        			}
    	        		};
    	        		// run thread
    	        		t.start();
    	        		// The screen closes as soon as the thread is started, without waiting for
    	        		// the post. The toast uses the application context, which outlives this
    	        		// activity.
    	        		finish();
    	        		Toast.makeText(getApplicationContext(),
    	        				"Your report has been submitted", Toast.LENGTH_SHORT).show();
    	                
    	        	}
            	}
            }
        });

		
		
	}
	@Override
	protected void onPostResume(){
		super.onPostResume();
	}
}
