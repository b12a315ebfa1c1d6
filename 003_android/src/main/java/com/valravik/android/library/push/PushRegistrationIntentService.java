/*
 * Runs on the IntentService worker thread and fetches a GCM registration token for the sender id
 * in the "senderId" extra. InstanceID and GoogleCloudMessaging are reached by reflection, so
 * missing Play services classes surface as caught exceptions rather than link errors. A non-empty
 * token is stored under "gcmToken", the key PushManager reads, and then passed to
 * Pyze.sendGCMRegisteration.
 */
package com.valravik.android.library.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valravik.android.library.Pyze;
import com.valravik.android.library.utils.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A seperate thread is used in IntentService to register in the background
 * 
 *
 */
public class PushRegistrationIntentService extends IntentService {

	public PushRegistrationIntentService() {
		super("PushRegistrationIntentServcie");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing extra gives null, which TextUtils.isEmpty treats as empty.
		String senderId = extractSenderIdFromIntent(intent);
		
		if(! TextUtils.isEmpty(senderId)) {
			Log.d("PushRegistration started");
			
			try {
				//Resolve InstanceID through reflection to fetch the registration token
				Class<?> instanceIDClass = Class.forName("com.google.android.gms.iid.InstanceID");
				Method getInstanceMethod = instanceIDClass.getMethod("getInstance", Context.class);
				
				// getInstance is static, so it is invoked with a null receiver.
				Object instanceObj = getInstanceMethod.invoke(null, Pyze.getContext());
				
				Method getTokenMethod = instanceObj.getClass().getMethod("getToken", String.class, String.class);
				
				//Get the GCM instance id scope and pass it along with the sender id
				Class<?> gcmClass = Class.forName("com.google.android.gms.gcm.GoogleCloudMessaging");
				Field instanceIdScope = gcmClass.getField("INSTANCE_ID_SCOPE");
				// INSTANCE_ID_SCOPE is a static field, so get takes null as well.
				String scopeString = (String)instanceIdScope.get(null);
				
				// The token call can block on the network; IntentService runs it off the main
				// thread.
				String token = (String) getTokenMethod.invoke(instanceObj, senderId,scopeString);
				
				if(!TextUtils.isEmpty(token)) {
					Log.d("PushRegistration success");
					
					// Writing before reporting keeps a token stored even if the report fails. Only
					// the token is written here, not the build version.
					writeTokenToAppPreference(token);
					Pyze.sendGCMRegisteration(token);
				}
				else {
					Log.d("PushRegistration token null or empty.");
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}			
		}
		else {
			// The exception leaves onHandleIntent on the worker thread instead of being logged.
			throw new IllegalArgumentException("Push registration failed. SenderID is empty");
		}
	}

	/**
	 * Extract push notification senderID from Intent
	 */
	private String extractSenderIdFromIntent(Intent intent) {
		return intent.getStringExtra("senderId");
	}
	
	/**
	 * Write the registration token to shared preferences
	 */
	private void writeTokenToAppPreference(String token) {
		Pyze.getPyzePreferences(Pyze.getContext()).edit().putString("gcmToken", token).commit();
	}
}
