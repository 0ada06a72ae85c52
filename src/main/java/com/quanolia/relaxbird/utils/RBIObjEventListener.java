/*
 * Single shared implementation of the activity-event interface. getnetic hands its handler to the
 * PushData singleton, and loadpushdata forwards to a listener stored with
 * setActivityEventListener. resetAdView and addnetic have empty bodies.
 */
package com.quanolia.relaxbird.utils;

import com.quanolia.utilities.PushData;

public class RBIObjEventListener implements RBIActivityEventListener{
		
	private RBIActivityEventListener activityEventListener;
	private static RBIObjEventListener _instance = new RBIObjEventListener();
	
	public static RBIObjEventListener getInstance(){
		if (_instance==null) {
			_instance = new RBIObjEventListener();
		}
		return _instance;	
	}
	
	public void setActivityEventListener(RBIActivityEventListener activityEventListener){
		this.activityEventListener = activityEventListener;
	}

	@Override
	public void resetAdView() {

	}

	@Override
	public void getnetic(RBIActivityEventListener _handler) {
		// Goes to PushData rather than to the stored listener, so it works even when
		// setActivityEventListener has not been called.
		PushData.getInstance().downNetIcon(_handler);
	}
	
	@Override
	public void loadpushdata(RBIActivityEventListener _handler) {
		// Needs setActivityEventListener to have been called first; otherwise
		// activityEventListener is null and this throws NullPointerException.
		activityEventListener.loadpushdata(_handler);
	}

	@Override
	public void addnetic() {
	}
	
}
