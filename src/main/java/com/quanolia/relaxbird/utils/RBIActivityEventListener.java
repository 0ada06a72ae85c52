/*
 * Declares callbacks for resetting an ad view, adding a net icon, and fetching net icons and push
 * data, where the fetches take a handler.
 */
package com.quanolia.relaxbird.utils;

public interface RBIActivityEventListener {

	public void resetAdView();
	
	public void getnetic(RBIActivityEventListener handlerzz);
	
	public void addnetic();
	
	public void loadpushdata(RBIActivityEventListener handlerzz);
}
