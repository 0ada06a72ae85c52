/*
 * Stores strings in one private SharedPreferences file, named by the given key or by
 * DEFAULT_CACHE_KEY and opened through the application context. Every save commits right away, and
 * reads return a fixed default for missing keys.
 */
package com.quanolia.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SynSharedPreferencesCache {
    private static final String TAG = SynSharedPreferencesCache.class.getSimpleName();
    static final String DEFAULT_CACHE_KEY =
            "com.quanolia.SharedPreferencesTokenCaching.DEFAULT_KEY";
    public SharedPreferences cache;
    private String cacheKey;

    public SynSharedPreferencesCache(Context context) {
        this(context, null);
    }

    public SynSharedPreferencesCache(Context context, String cacheKey) {
        Validate.notNull(context, "context");

        // A null or empty key falls back to the default, so both constructors share one file
        // unless a name is given.
        this.cacheKey = (!isNullOrEmpty(cacheKey)) ? cacheKey : DEFAULT_CACHE_KEY;

        Context applicationContext = context.getApplicationContext();
        // The application context is preferred, so the cache does not keep an activity alive.
        context = (applicationContext != null) ? applicationContext : context;

        cache = context.getSharedPreferences(this.cacheKey, Context.MODE_PRIVATE);
    }
    
    public void saveJsonToSPreferences(String objKey,String jsonString){
       
    	SharedPreferences.Editor localEditor = this.cache.edit();
    	localEditor.putString(objKey, jsonString);
    	// commit writes before returning, so a read straight after sees the value; its success
    	// result is ignored.
    	localEditor.commit();
    }
    
    public String getJsonFromSPreferences(String objKey){
    	
    	// A missing key gives "{}", so callers can parse it as an empty JSON object.
    	return this.cache.getString(objKey, "{}");
    }
    
    public void saveToSPreferences(String objKey,String string){
        
    	SharedPreferences.Editor localEditor = this.cache.edit();
    	localEditor.putString(objKey, string);
    	localEditor.commit();
    }
    
    public String getFromSPreferences(String objKey){
    	
    	// A missing key gives "", so callers test for empty instead of null.
    	return this.cache.getString(objKey, "");
    }
    
    public boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
