/*
 * Declares the callbacks the game can raise for showing, hiding and resetting ads, sharing, and
 * opening a push URL.
 */
package com.quanolia.relaxbird.utils;

public interface RBGameEventListener {
	
	public void displayAd();
	
	public void hideAd();
	
	public void resetAd();
	
	public void share();
	
	public void shareToTwitter();
	
	public void openPushUrl();
}
