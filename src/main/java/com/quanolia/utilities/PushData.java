/*
 * Fetches a JSON push message from the game server, keeps the parsed map in pushnews_dic and acts
 * on its "pushnow" value: "1" shows a dialog only when the server's appver is newer than the
 * installed versionName, "2" always shows it, and on the instance path "6" hands an update URL to
 * the launcher and downloads an icon. The instance path also stores ad settings through
 * SynSharedPreferencesCache. All paths read current_context, which only the static
 * loadPushDataFromServer(Context) sets, so that call must come first. The dialog's OK button reads
 * pushnews_dic when clicked, so it follows the latest response.
 */
package com.quanolia.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quanolia.relaxbird.AndroidLauncher;
import com.quanolia.relaxbird.R;
import com.quanolia.relaxbird.rbmanager.RBUserManager;
import com.quanolia.relaxbird.utils.RBIActivityEventListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.Base64;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushData {
	/**
	 * Set only by the static loader and read by every other method; it must be an activity, since
	 * it shows dialogs and is cast to AndroidLauncher.
	 */
	public static Context current_context;
	/**
	 * Replaced whole by each successful response and read later when the dialog's OK button is
	 * clicked.
	 */
	public static  HashMap<String,Object> pushnews_dic= new HashMap<String,Object>();
	/**
	 * Created eagerly, so getInstance only builds another one if this field has been cleared.
	 */
	public static PushData _instance = new PushData();
	
	/**
	 * Overwritten by each background thread before its request; the icon download reports to
	 * whichever listener was stored last.
	 */
	RBIActivityEventListener _menuEventListener;
	
	public static PushData getInstance(){
		if (_instance == null) {
			_instance = new PushData();
		}
		return _instance;
	}
	
	/**
	 * Returns at once: the POST is asynchronous and its result is handled by the handler built
	 * below.
	 */
	public static void loadPushDataFromServer(Context context){
		current_context = context;
		RequestParams params1 = new RequestParams();	
		params1.put("loadPushNews", "1");
		String new_url = getHostAddress() + "/m_pushnews_rbb_andr_goop.php";
		AsyncHttpClient asyncHttpClient_tmp = new AsyncHttpClient();
		asyncHttpClient_tmp.post(new_url,params1,getResponseHandler_pushData(current_context));
	}
	
	//get data with url
	public static ResponseHandlerInterface getResponseHandler_pushData(Context context){
		
		// Only decides whether the body parses: onSuccess acts when parseResponse gave a non-null
		// SampleJSON.
		return new BaseJsonHttpResponseHandler<SampleJSON>() {

			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SampleJSON response) {
				
				if (null != response) {
					
					// The body is parsed a second time into a plain map, because the fields read
					// below are taken from the map, not from SampleJSON.
					HashMap<String, Object> responseDict = (HashMap<String, Object>) readJson2Map(rawJsonResponse);
					String pushnow_str = null;
					
					pushnews_dic = responseDict;
	   				
					// Only the string values "1" and "2" lead to a dialog; any other value does
					// nothing on this path.
					pushnow_str = (String) pushnews_dic.get("pushnow");
					
	   				if( pushnow_str != null 
	   						&& pushnow_str instanceof String){
	   					
	   					if(pushnow_str.equals("1")){
	   						
	   						String title_str = (String) pushnews_dic.get("title");
	   						String content_str = (String) pushnews_dic.get("content");
	   						String news_type = (String) pushnews_dic.get("type");
	   						String appVer_str = (String) pushnews_dic.get("appver");
	   						
	   						if(title_str != null && title_str instanceof String
	   								&& content_str != null && content_str instanceof String
	   								&& news_type != null && news_type instanceof String
	   								&& appVer_str != null && appVer_str instanceof String){
	   						
		   						PackageManager manager =  current_context.getPackageManager();
		   						String packagename = current_context.getPackageName();
		   						PackageInfo info = null;
		   						try {
		   							info = manager.getPackageInfo(packagename, 0);
		   						} catch (PackageManager.NameNotFoundException e) {
		   							
		   						}
		   						String versionName = "";
		   						if( info != null){
		   							versionName = info.versionName;
		   						}
		   						// Stays -1 when the installed version is unknown, so no dialog
		   						// appears. Otherwise, for example, appver "1.2" against installed
		   						// "1.1.5" compares 2 > 1, gives 1, and shows the dialog.
		   						int compare_result=-1;
		   						if(!versionName.equals("")){
		   							compare_result = compareVersionStr(appVer_str, versionName);
		   						}
		   						if(compare_result==1)
		   							showAlertDialog(current_context,title_str,content_str);
	   						}
	   					}
	   					
	   					else if (pushnow_str.equals("2")){
	   						
	   						// Unlike "1", this case needs no version check, only a title and
	   						// content.
	   						String title_str = (String) pushnews_dic.get("title");
	   						String content_str = (String) pushnews_dic.get("content");
	   						
	   						if(title_str != null && title_str instanceof String
	   								&& content_str != null && content_str instanceof String){
	   						
	   							showAlertDialog(current_context,title_str,content_str);
	   						}
	   					}
	   				}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SampleJSON errorResponse) {
				
			}

			@Override
			protected SampleJSON parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

				ObjectMapper mapper = new ObjectMapper();
				JsonParser jp = new JsonFactory().createParser(rawJsonData);
				// Reads the body as a sequence of JSON values and keeps only the first as
				// SampleJSON.
				Iterator<SampleJSON> it = mapper.readValues(jp, SampleJSON.class);
				SampleJSON result = it.next();
				return result;
			}
		
			
		};

		
	}
	
	/**
	 * Sends the request from a new thread that prepares its own Looper, so the async client has a
	 * looper to deliver its callbacks on.
	 */
	public void loadPushDataFromServer(final RBIActivityEventListener _listener){
		
		  new Thread(new Runnable() {   
              public Handler mHandler;
              
				public void run() {
					// Looper.prepare must come before new Handler(), which needs a looper on the
					// current thread.
					Looper.prepare();
					mHandler = new Handler();
					_menuEventListener = _listener;
					this.mHandler.post(new Runnable() {
	                     public void run() {
	                 		RequestParams params1 = new RequestParams();	
	                 		params1.put("loadPushNews", "1");
	                		String new_url = getHostAddress() + "/m_pushnews_rbb_andr_goop.php";
	                		AsyncHttpClient asyncHttpClient_tmp = new AsyncHttpClient();
	                		asyncHttpClient_tmp.post(new_url,params1,getResponseHandler_pushData(current_context, _listener));
						}	
					});
					// Blocks here and runs the posted request and its callbacks on this thread.
					Looper.loop();
				}
		  }).start();
	}
	
	/**
	 * Works like the static handler and adds the "6" case and the ad settings, which need the
	 * listener passed in here.
	 */
	public ResponseHandlerInterface getResponseHandler_pushData(Context context,final RBIActivityEventListener _handler){
		
		return new BaseJsonHttpResponseHandler<SampleJSON>() {

			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SampleJSON response) {
				if (null != response) {
					
					HashMap<String, Object> responseDict = (HashMap<String, Object>) readJson2Map(rawJsonResponse);
					String pushnow_str = null;
					
					pushnews_dic = responseDict;

					pushnow_str = (String) pushnews_dic.get("pushnow");
					if( pushnow_str != null 
   						&& pushnow_str instanceof String){
   					
   					if(pushnow_str.equals("1")){
   						
   						String title_str = (String) pushnews_dic.get("title");
   						String content_str = (String) pushnews_dic.get("content");
   						String news_type = (String) pushnews_dic.get("type");
   						String appVer_str = (String) pushnews_dic.get("appver");
   						
   						if(title_str != null && title_str instanceof String
   								&& content_str != null && content_str instanceof String
   								&& news_type != null && news_type instanceof String
   								&& appVer_str != null && appVer_str instanceof String){
   						
	   						PackageManager manager =  current_context.getPackageManager();
	   						String packagename = current_context.getPackageName();
	   						PackageInfo info = null;
	   						try {
	   							info = manager.getPackageInfo(packagename, 0);
	   						} catch (PackageManager.NameNotFoundException e) {
	   							
	   						}
	   						String versionName = "";
	   						if( info != null){
	   							versionName = info.versionName;
	   						}
	   						int compare_result=-1;
	   						if(!versionName.equals("")){
	   							compare_result = compareVersionStr(appVer_str, versionName);
	   						}
	   						if(compare_result==1)
	   							showAlertDialog(current_context,title_str,content_str);
   						}
   					}
   					
   					else if (pushnow_str.equals("2")){
   						
   						String title_str = (String) pushnews_dic.get("title");
   						String content_str = (String) pushnews_dic.get("content");
   						
   						if(title_str != null && title_str instanceof String
   								&& content_str != null && content_str instanceof String){
   						
   							showAlertDialog(current_context,title_str,content_str);
   						}
   					}
   					else if (pushnow_str.equals("6")){
   							// current_context must be the AndroidLauncher activity for this cast;
   							// the icon download then reports to _handler.
   							String url_tmp=(String) pushnews_dic.get("appupurl");
   							((AndroidLauncher) current_context).setPushurl(url_tmp);
   							downNetIcon(_handler);
   					}
   				
   					}

				  					  // Sits outside the pushnow checks, so ad settings are saved
				  					  // for every parsed response, whatever pushnow is.
				  					  String aitype_key="22c15b3e82a508bbe10885af09251fd8";
				  					  String pushAdIdType_str = (String) pushnews_dic.get(aitype_key);
					  					
					  					 if(pushAdIdType_str != null && pushAdIdType_str instanceof String){
					  				   
					  						  String netAdid_key="9d81bb9710ecbe1c3411b1bb103c1b3d";	  						      
						  					  String pushadId_str = (String) pushnews_dic.get(netAdid_key);
					  						 
						  					  SynSharedPreferencesCache syn_pres = new SynSharedPreferencesCache(current_context);
						  					  
						  					// a1 and a3 store only the type. a2 also overwrites
						  					// the stored id whenever the server sends a non-empty
						  					// one. a4 to a6 store the id only when none is saved
						  					// yet, so with "x1" saved, a4 with "x2" keeps "x1".
						  					if(pushAdIdType_str.equals("a1")){
						  						syn_pres.saveToSPreferences(aitype_key, pushAdIdType_str);
						  					 }
						  					 else if(pushAdIdType_str.equals("a2")){
						  						
							  					syn_pres.saveToSPreferences(aitype_key, pushAdIdType_str);
						  						if(pushadId_str!=null && !pushadId_str.equals(""))
						  							syn_pres.saveToSPreferences(netAdid_key, pushadId_str);
						  					 }
						  					 else if(pushAdIdType_str.equals("a3")){
						  						syn_pres.saveToSPreferences(aitype_key, pushAdIdType_str);
						  					 }
						  					 else if(pushAdIdType_str.equals("a4")){
						  						 syn_pres.saveToSPreferences(aitype_key, pushAdIdType_str);
						  						
						  						 // getFromSPreferences returns "" for a missing key,
						  						 // so the length test covers the first run.
						  						 String local_net_id = syn_pres.getFromSPreferences(netAdid_key);
						  						 if((local_net_id == null || local_net_id.length()==0)
						  								 &&pushadId_str!=null && !pushadId_str.equals(""))
						  							syn_pres.saveToSPreferences(netAdid_key, pushadId_str);	
						  					 }
						  					 else if(pushAdIdType_str.equals("a5")){
						  						 syn_pres.saveToSPreferences(aitype_key, pushAdIdType_str);
						  						 
						  						 String local_net_id = syn_pres.getFromSPreferences(netAdid_key);
						  						 if((local_net_id == null || local_net_id.length()==0)
						  								 &&pushadId_str!=null && !pushadId_str.equals(""))
						  							syn_pres.saveToSPreferences(netAdid_key, pushadId_str);	
						  						 
						  					 }
						  					 else if(pushAdIdType_str.equals("a6")){
						  						 syn_pres.saveToSPreferences(aitype_key, pushAdIdType_str);
						  						 
						  						 String local_net_id = syn_pres.getFromSPreferences(netAdid_key);
						  						 if((local_net_id == null || local_net_id.length()==0)
						  								 &&pushadId_str!=null && !pushadId_str.equals(""))
						  							syn_pres.saveToSPreferences(netAdid_key, pushadId_str);	
						  						 
						  					 }
						  					
						  				}
					
					}
	   				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SampleJSON errorResponse) {
				
			}

			@Override
			protected SampleJSON parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

				ObjectMapper mapper = new ObjectMapper();
				JsonParser jp = new JsonFactory().createParser(rawJsonData);
				Iterator<SampleJSON> it = mapper.readValues(jp, SampleJSON.class);
				SampleJSON result = it.next();
				return result;
			}
		
			
		};

		
	}
	/**
	 * Writes fixed values to RBUserManager's prefs, flushing after each put, and writes two of
	 * them again to SynSharedPreferencesCache, which needs current_context to be set.
	 */
	public void saveDataToAndriodPres(){
		
		String key_ad = "adid";
		String str="ax";
		String key_aid="adidkey";
		String aid_value = "ad1234567";
		String key_aid_md5="83fe28983ebd5baa9345e852ba7b43b6";
		String aid_value_md5 = "6c6efd827103350c5f82e9364ee931f6";
		
		 RBUserManager.sharedManager().prefs.putString(key_ad, str);
		 RBUserManager.sharedManager().prefs.flush(); 
		 RBUserManager.sharedManager().prefs.putString(key_aid, aid_value);
		 RBUserManager.sharedManager().prefs.flush();
		 RBUserManager.sharedManager().prefs.putString(key_aid_md5, aid_value_md5);
		 RBUserManager.sharedManager().prefs.flush();
		 
		 Log.d("PushData","get pres aid");
		 SynSharedPreferencesCache syn_pres = new SynSharedPreferencesCache(current_context);
		 syn_pres.saveToSPreferences(key_aid, aid_value);
		 syn_pres.saveToSPreferences(key_aid_md5, aid_value_md5);
	}
	
	/**
	 * Downloads the icon on its own looper thread; both callbacks quit that looper so the thread
	 * can end.
	 */
	public void downNetIcon(final RBIActivityEventListener _handler){

		 String[] ss={"*/*","application/pdf","image/png","image/jpeg","*/g"};
		
		 Log.d("pushdata","downNetIcon runnable");
		 
		  new Thread(new Runnable() {   
              public Handler mHandler;
              
				public void run() {
					Looper.prepare();
					mHandler = new Handler();
					_menuEventListener = _handler;
					this.mHandler.post(new Runnable() {
	                     public void run() {
	                    	 // Built from the bare host, not from getHostAddress, so the "/rbb"
	                    	 // path is not part of it.
	                    	 String url_str = PushData.getHostAddress_rbic()+"/rbbic_a/rbic1.g";
	                    	 AsyncHttpClient client = new AsyncHttpClient();
	                    	 client.get(url_str, new FileAsyncHttpResponseHandler(current_context) {
	                    	     @Override
	                    	     public void onFailure(int statusCode, Header[] headers, Throwable e, File response) {
	                    	    	 // The download is over: the thread's loop ends after this message.
	                    	    	 Looper.myLooper().quit();
	                    	     }

	                    	     @Override
	                    	     public void onSuccess(int statusCode, Header[] headers, File response) {
	                    	    	 Gdx.app.log("xnetico", "FileAsyncHttpResponseHandler onSuccess");
	                    	    	 // quit only stops the loop after this message; the rest of
	                    	    	 // this callback still runs.
	                    	    	 Looper.myLooper().quit();
	                    	    	 FileInputStream file_inStream = null;
	                    	    	 try { 
	                    	    		 file_inStream = new FileInputStream(response);
	                    	    		 }
	                    	    		 catch (Exception e) {
	                    	    		 e.printStackTrace();
	                    	    		 }
	                    	    	 if(file_inStream != null){
	                    	    		 Bitmap realImage = BitmapFactory.decodeStream(file_inStream);
	                    	    		 try {
	                    	    			 file_inStream.close();
	                    	    		 } catch (IOException e) {
	                    	    			 e.printStackTrace();
	                    	    		 }
	                    	    		 // A body that is no image (an error page, a cut download) stores no icon.
	                    	    		 if (realImage == null) {
	                    	    			 return;
	                    	    		 }
	                    	    		 ByteArrayOutputStream baos = new ByteArrayOutputStream();	
	                    	    		 // Re-encodes the decoded bitmap as PNG, whatever format
	                    	    		 // was downloaded; PNG ignores the quality value.
	                    	    		 realImage.compress(Bitmap.CompressFormat.PNG, 100, baos);	
	                    	    		  
	                    	    		 // Base64 turns the bytes into a string so they fit a
	                    	    		 // string preference under "netico".
	                    	    		 String encodedImage = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
	                    	    		 
	                    	    		 String img_key = "netico";
	                    	    		 RBUserManager.sharedManager().prefs.putString(img_key, encodedImage);
	                    	    		 RBUserManager.sharedManager().prefs.flush();
	                    	    		 // Called after the flush, so the listener can already
	                    	    		 // read the stored icon.
	                    	    		 _menuEventListener.addnetic();
	                    	    		 Log.d("pushdata","addnetic()");
	                    	    	 }
	                    	     }
	                    	 });
						}	
					});
					Looper.loop();
				}
		  }).start();
		
	}

	
	/**
	 * Returns 1 when newVer is greater, -1 when it is smaller and 0 when they are equal, comparing
	 * dot-separated parts as numbers: "1.10" against "1.9" gives 1. A part that is not a number
	 * stops the loop with the result so far, so "1.2a" against "1.2" gives 0.
	 */
	public  static int compareVersionStr(String newVer,String oldVer){
		
		int result = 0;
		String[] newVer_arr = newVer.split("\\.");
		String[] oldVer_arr = oldVer.split("\\.");
		int newVer_int = 0;
		int oldVer_int = 0;
		
		// A part that one version lacks counts as 0, so 1.0.1 is newer than 1.0.
		for (int i = 0; i < newVer_arr.length || i < oldVer_arr.length; i++) {
			try {
				newVer_int = i < newVer_arr.length ? Integer.parseInt(newVer_arr[i]) : 0;
				oldVer_int = i < oldVer_arr.length ? Integer.parseInt(oldVer_arr[i]) : 0;
			} catch (NumberFormatException e) {
				break;
			}
			
			if(newVer_int > oldVer_int){
				result = 1;
				break;
			}
			else if (newVer_int < oldVer_int){
				result = -1;
				break;
			}
		}
		return  result;
	}
	
	/**
	 * setCancelable(true) lets Back close the dialog, and Cancel does the same. OK opens the
	 * browser on appupurl from pushnews_dic as it is at click time, and a fixed default page when
	 * that key is missing.
	 */
	public static void showAlertDialog(Context context,String title,String message){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
	 	builder.setCancelable(true);
		builder.setMessage(message);
	     builder.setTitle(title);
	     builder.setPositiveButton(R.string.btn_title_ok,new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int id) {

				String appupurl="http://www.google.com";
				String url_tmp = (String) pushnews_dic.get("appupurl");
				if( url_tmp != null && url_tmp instanceof String)
					appupurl = url_tmp;
				
				if (!appupurl.startsWith("http://") && !appupurl.startsWith("https://"))
					appupurl = "http://" + appupurl; 
				
	           	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appupurl));
	           	current_context.startActivity(browserIntent);
	         }
	     });
	     builder.setNegativeButton(R.string.btn_title_cancel, new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int id) {
	             dialog.cancel();
	         }
	     }
	     );
	     AlertDialog alertDialog = builder.create();
	     // Taps outside the dialog do not close it; only Back or a button does.
	     alertDialog.setCanceledOnTouchOutside(false);
	     alertDialog.show();
	}

	/**
	 * Every push request URL is built on this base.
	 */
	public static String getHostAddress(){
		
		return getHostAddress_rbic() + "/rbb";
		
	}
	
	/**
	 * Read on every call, so a change to the system property applies to the next request.
	 */
	public static String getHostAddress_rbic(){
		
		// The setting relaxbird.push.host points the push requests at another server.
		return System.getProperty("relaxbird.push.host", "https://www.apphost.example");
		
	}
	
	/**
	 * Returns null when the text cannot be parsed, after printing the stack trace. Jackson maps
	 * JSON objects to LinkedHashMap by default, which extends HashMap, so the callers' cast to
	 * HashMap holds.
	 */
	public static Map<String, Object> readJson2Map(String rawJsonData) {
		ObjectMapper objectMapper = new ObjectMapper();

		Map<String, Object> maps = null;
		try {
			maps = objectMapper.readValue(rawJsonData, Map.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return maps;
	} 
	
	/**
	 * An inner class, so it needs a PushData instance. Its callbacks only log; the content-type
	 * list limits which responses loopj reports as success.
	 */
	public class RBBinaryHttpResponseHandler extends BinaryHttpResponseHandler{
	    // Constructor, make sure constructor accepts allowedContentTypes
	    public RBBinaryHttpResponseHandler(String[] allowedContentTypes) {
	        super(allowedContentTypes);
	        Log.d("xnetico","init");
	    }
		public RBBinaryHttpResponseHandler() {
			super();
		}
		
	    @Override
	    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
	        Log.d("xnetico","xnetico succ");
	    }

	    // Provide error handling for when the file cannot be parsed properly
	    @Override
	    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
	    	Log.d("onFailure","xnetico: error: "+error.getMessage());
	    	Log.d("onFailure","xnetico statusCode: "+statusCode);
	        
	    }
}
}
