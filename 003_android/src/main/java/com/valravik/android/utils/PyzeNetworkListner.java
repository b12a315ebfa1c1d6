/*
 * A BroadcastReceiver that reports connectivity changes to one PyzeNetworkStatus callback. The
 * static register method builds a receiver bound to the callback and registers it for
 * CONNECTIVITY_CHANGE broadcasts. On each broadcast, onReceive reads the active network and passes
 * on whether it is connected or connecting.
 */
package com.valravik.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PyzeNetworkListner extends BroadcastReceiver {
	private PyzeNetworkStatus mPyzeNetworkStatus;

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		// A null active network counts as unavailable, and a network that is still connecting
		// already counts as available.
		boolean isNetworkAvailable = (netInfo != null && netInfo.isConnectedOrConnecting());
		if (isNetworkAvailable)
			Log.i("NET","connected" + isNetworkAvailable);
		else
			Log.i("NET","not connected" + isNetworkAvailable);


		// A receiver created without RegisterPyzeNetworkListner has no callback and only logs.
		if(mPyzeNetworkStatus!=null){
			mPyzeNetworkStatus.onChangeNetwork(isNetworkAvailable);
		}
	}

	/**
	 * Each call registers a new receiver, and no reference to it is returned to the caller.
	 */
	public static void RegisterPyzeNetworkListner(Context context, PyzeNetworkStatus mPyzeNetworkStatus) {
		PyzeNetworkListner mPyzeNetworkListner = new PyzeNetworkListner();
		mPyzeNetworkListner.mPyzeNetworkStatus = mPyzeNetworkStatus;
		IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		context.registerReceiver(mPyzeNetworkListner, intentFilter);
	}



	/**
	 * This interaface lets out to see when the connectivity has changed
	 * */
	public interface PyzeNetworkStatus {

		public void onChangeNetwork(boolean isAvailable );
	}
}
