/*
 * Keeps user identity fields in the Pyze shared preferences and posts them to the server as a
 * "Traits" record. Each setter writes one string under a fixed key and sets the "identity_changed"
 * flag. postIfChanged sends a snapshot only while that flag is true and then clears it.
 * forcePostAll sends whenever the flag key exists, whatever its value. getJsonObjectToPost builds
 * the payload from common data plus whichever identity keys are present, and a successful post
 * stores the send time under "Traits-msSince1970".
 */
package com.valravik.android.library;

import android.content.SharedPreferences;

import com.valravik.android.library.service.PyzeRestAPIResponse;
import com.valravik.android.library.service.client.PyzePost;
import com.valravik.android.library.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PyzeIdentity {

	/**
	 * Set the application specific user id. This should be a unique identifier to the user based on your 
	 * userbase in your app. If you have a username or any other application specific userID, pass it in as
	 * parameter
	 * 
	 * @param iUserID the application specific user id
	 */
	public static void setAppSpecificUserId(String iUserID){
		PyzeIdentity.writeIdentityToPreference("appSpecificUserId", iUserID);
	}
	
	public static void setFBId(String iFBID){
		PyzeIdentity.writeIdentityToPreference("fbId", iFBID);
	}
	
	public static void setTwitterId(String iTwitterID){
		PyzeIdentity.writeIdentityToPreference("twitterId", iTwitterID);
	}
	public static void setEmailId(String iEmailId){
		// The "email_d" key must match the one getJsonObjectToPost reads, so change both together.
		PyzeIdentity.writeIdentityToPreference("email_d", iEmailId);
	}
	public static void setPhoneNumber(String iPhoneNumber){
		PyzeIdentity.writeIdentityToPreference("phoneNumber", iPhoneNumber);
	}	
	public static void setName(String iName){
		PyzeIdentity.writeIdentityToPreference("user_name", iName);
	}
	public static String getValue(String key){

		// A key that was never set returns the empty string, so callers cannot tell unset apart
		// from set to empty.
		return Pyze.getPyzePreferences(Pyze.getContext()).getString(key, "");
		
	}
	/**
	 * Posts only when "identity_changed" exists and is true, and the built object is not empty;
	 * the flag is then cleared until the next setter.
	 */
	public static void postIfChanged(){
		
		SharedPreferences preference = Pyze.getPyzePreferences(Pyze.getContext());
		
		if( preference.contains("identity_changed" ) ){
			
			boolean hasIdentityChanged = preference.getBoolean("identity_changed", false);
				
			if(hasIdentityChanged ){
				
				JSONObject jJsonObjOutput = PyzeIdentity.getJsonObjectToPost();			
				
				if( jJsonObjOutput!=null && jJsonObjOutput.length() > 0 ){
					
					// The flag is cleared before the post rather than in the response listener. A
					// failed post is therefore not sent again by postIfChanged until some setter
					// runs.
					preference.edit().putBoolean("identity_changed", false).commit();
					postIdentityDataToserver( jJsonObjOutput );
				}
			
			}
		}
	}
	
	public static void forcePostAll(){
		
		SharedPreferences preference = Pyze.getPyzePreferences(Pyze.getContext());
		
		// The flag's value is ignored and left as it is. Nothing is posted if no setter has ever
		// run.
		if( preference.contains("identity_changed") ){
			
				JSONObject jJsonObjOutput = PyzeIdentity.getJsonObjectToPost();		
				if( jJsonObjOutput!=null && jJsonObjOutput.length() > 0)
					postIdentityDataToserver(jJsonObjOutput);
		}
	
	}
	
	private static void writeIdentityToPreference(String iKey, String iValue){

		SharedPreferences.Editor prefEditor = Pyze.getPyzePreferences(Pyze.getContext()).edit();
		prefEditor.putString(iKey, iValue).commit();
		// Every setter call marks the identity as changed, even when the value written equals the
		// stored one.
		prefEditor.putBoolean("identity_changed", true).commit(); 
	}
	private static JSONObject getJsonObjectToPost(){
		
		JSONObject jJsonObjOutput = new JSONObject();
		SharedPreferences preference = Pyze.getPyzePreferences(Pyze.getContext()); 
		
		try{
			
				//Add Common Data	
				Pyze.sendCommonData(Pyze.getContext(), jJsonObjOutput);
				// Only keys present in preferences are added. A setter given null removes its key
				// in Android preferences, so that field is then left out.
				if( preference.contains("appSpecificUserId") ){

					jJsonObjOutput.put("appSpecificUserId", preference.getString("appSpecificUserId", ""));
				}
				if( preference.contains("fbId" ) ){

					jJsonObjOutput.put("fbId", preference.getString("fbId",""));
				}
				if( preference.contains("twitterId" ) ){
					
					jJsonObjOutput.put("twitterId", preference.getString("twitterId",""));
				}
				if( preference.contains("email_d" ) ){
					
					jJsonObjOutput.put("email_d", preference.getString("email_d",""));
				}
				if( preference.contains("user_name" ) ){
					
					jJsonObjOutput.put("user_name", preference.getString("user_name",""));
				}
				if( preference.contains("phoneNumber" ) ){
					
					jJsonObjOutput.put("phoneNumber", preference.getString("phoneNumber",""));
				}
				
			}catch (JSONException e) {
				// After a JSON error the partly filled object is still returned and may be posted.
				e.printStackTrace();
		}
		
		return jJsonObjOutput;
		
	}
	
	private static void postIdentityDataToserver(JSONObject iJsonObjOutput){
		
		PyzePost.save(Pyze.getContext(), "Traits", iJsonObjOutput, new PyzePost.PyzePyzeServiceResponseListener() {
			
			@Override
			public void handleResponse(PyzeRestAPIResponse response) {
				if (response == null || response.isFailed()) {
					Log.e("Some problem occured. Please follow the setup instructions."); 								
					
				} else {
					
					// The success time is stored in milliseconds only for a non-null response that
					// is not marked failed.
					Pyze.getPyzePreferences(Pyze.getContext()).edit().putLong("Traits-msSince1970", System.currentTimeMillis()).commit();						
								
					int status = response.getStatusCode(); 
					// The status code is logged only when it is positive.
					if (status > 0) {
						Log.d("Pyze Identity Saved. status code:"+status);
					}								
				}
			}
		}, false);
	}
}
