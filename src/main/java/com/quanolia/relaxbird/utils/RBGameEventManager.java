/*
 * Single shared instance that implements the event-listener interface and forwards every call to a
 * listener stored with setGameEventListener. Game code can call displayAd, share and the rest on
 * getInstance() without holding the real handler.
 */
package com.quanolia.relaxbird.utils;

public class RBGameEventManager implements RBGameEventListener{
		
	private RBGameEventListener gameEventListener;
	static boolean isnetai=false;
	static String netaitype="a1";
	static String netai="";
	
	private static RBGameEventManager _instance = new RBGameEventManager();
	
	/**
	 * The instance is created when the class loads, so this returns the same object every time.
	 */
	public static RBGameEventManager getInstance(){
		return _instance;	
	}
	
	/**
	 * Must be called before any forwarding method. Until it is, gameEventListener is null and each
	 * call throws NullPointerException.
	 */
	public void setGameEventListener(RBGameEventListener gameEventListener){
		this.gameEventListener = gameEventListener;
	}

	@Override
	public void displayAd() {
		gameEventListener.displayAd();
	}
	
	@Override
	public void hideAd() {
		gameEventListener.hideAd();
	}

	@Override
	public void resetAd() {
		gameEventListener.resetAd();	
	}
	

	@Override
	public void share() {
		gameEventListener.share();
	}
	
	@Override
	public void shareToTwitter() {
		gameEventListener.shareToTwitter();
	}
	
	@Override
	public void openPushUrl(){
		gameEventListener.openPushUrl();
		
	}
	
}
