/*
 * Hosts the libGDX game inside an Android activity, stacking the game view and a bottom-aligned
 * smart banner ad in one RelativeLayout. onCreate builds that layout, starts the first ad request,
 * hands this activity to PushData and creates the external data directory. Ad retries are driven
 * by the admobAdListener inner class: each failure tears the AdView down and rebuilds it, and
 * getAdMobUnitId chooses the unit id from the isUseOriginId and isAdLoadSuccess flags that these
 * methods share. Sharing, Twitter posting and opening the push URL are done by launching intents.
 */
package com.quanolia.relaxbird;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quanolia.relaxbird.screenview.RBMainGame;
import com.quanolia.relaxbird.utils.RBGameEventListener;
import com.quanolia.relaxbird.utils.RBIActivityEventListener;
import com.quanolia.utilities.PushData;
import com.quanolia.utilities.SynSharedPreferencesCache;

import java.io.File;
import java.util.List;

/**
 * Passed to RBMainGame once per listener interface, so the game calls back into ads, sharing and
 * push data through this one object.
 */
public class AndroidLauncher extends AndroidApplication implements RBIActivityEventListener,RBGameEventListener {



	/**
	 * Computed once from the external storage root; initDataDir creates it and shareToTwitter
	 * reads the screenshot from it.
	 */
	public static final String Base_Dir = Environment.getExternalStorageDirectory().toString()+"/relaxbird";


	private final String ad_origin_id = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Flipped by getAdMobUnitId on each request made while no load has succeeded, so consecutive
	 * retries alternate ids; it starts true, so the first request tries the stored id.
	 */
	private boolean isUseOriginId = true;
	/**
	 * Set true by onAdLoaded and false by onAdFailedToLoad; getAdMobUnitId reads it to choose the
	 * id.
	 */
	private boolean isAdLoadSuccess = false;
	private AdView mAdView;
	private RelativeLayout layout;
	/**
	 * Counts retries made by onAdFailedToLoad; only onCreate sets it back to zero.
	 */
	private int ad_requrest_count  = 0;

	/**
	 * Set through setPushurl; while null, openPushUrl falls back to the game web page.
	 */
	private String pushurl;
	/**
	 * Holds this activity so the posted runnables and PushData can use it as a Context.
	 */
	Context this_context;


	String appstore_link = "http://play.google.com/store/apps/details?id=com.quanolia.relaxbird";
	String web_link = "http://www.game-site.example/bird/index.php";

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept in a field because resetAd and the failure listener add replacement banners to it.
		layout = new RelativeLayout(this);
		// Window features must be requested before setContentView, which runs at the end of this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		View gameView = initializeForView(new RBMainGame(this,this), cfg);


		// Added first so the banner added later is drawn above the game view.
		layout.addView(gameView);

		ad_requrest_count  = 0;
		// The unit id is set before loadAd. On this first call isUseOriginId is true, so the
		// stored id is used when the stored type is a2, a3 or a5 and the stored id is non-empty;
		// otherwise the fixed id is used.
		mAdView = createAdView();
		mAdView.setAdUnitId(getAdMobUnitId());
		mAdView.loadAd(createAdRequest());
		layout.addView(mAdView,getAdParams());
		mAdView.setVisibility(View.VISIBLE);
		setContentView(layout);


		this_context = this;
		PushData.getInstance();
		// PushData reads this static context, so it is set before the push-data and net icon calls
		// can reach PushData.
		PushData.current_context = this_context;
		useAndroidAPIPres(this_context);


		initDataDir();

	}

	/**
	 * Creates only the final directory level and does nothing when the directory exists.
	 */
	public void initDataDir(){
		File app_dir = new File(Base_Dir);
		if(!app_dir.exists()){
			app_dir.mkdir();
		}
	}


	/**
	 * Each AdView gets its own listener, and on failure that listener replaces this activity's
	 * mAdView field.
	 */
	private AdView createAdView() {
		AdView adView = new AdView(this);
		admobAdListener ad_listener = new admobAdListener();
		adView.setAdListener(ad_listener);
		adView.setAdSize(AdSize.SMART_BANNER);
		return (adView);
	}

	@Override
	public void resetAdView(){

	}


	private AdRequest createAdRequest() {
		return new AdRequest.Builder().build();
	}

	private RelativeLayout.LayoutParams getAdParams() {
		// Full width and wrapped height, pinned to the bottom edge over the game view.
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		return (adParams);
	}


	public void initUIThreadHandler(){

	}


	/**
	 * The last two keys read here are the same type and id keys that getAdMobUnitId reads.
	 */
	public void useAndroidAPIPres(Context xcontext){


		SynSharedPreferencesCache syn_pres = new SynSharedPreferencesCache(xcontext);
		String key_aid = "adidkey";
		String key_aid_md5 = "83fe28983ebd5baa9345e852ba7b43b6";
		syn_pres.getFromSPreferences(key_aid);
		syn_pres.getFromSPreferences(key_aid_md5);

		String key_aiType_md5 = "22c15b3e82a508bbe10885af09251fd8";
		syn_pres.getFromSPreferences(key_aiType_md5);

		String key_aid2_md5 =  "9d81bb9710ecbe1c3411b1bb103c1b3d";
		syn_pres.getFromSPreferences(key_aid2_md5);

	}


	@Override
	public void addnetic(){

	}


	@Override
	public void getnetic(RBIActivityEventListener _handler){
		PushData.getInstance().downNetIcon(_handler);
	}


	@Override
	public void loadpushdata(RBIActivityEventListener _handler){
		PushData.getInstance().loadPushDataFromServer(_handler);
	}


	// Alternates between the original unit id and a stored one while loading fails
	private String getAdMobUnitId(){
		// Example: stored type a3 with id X, no load yet, isUseOriginId true: returns X and clears
		// the flag; if that load fails, the next call returns the fixed id and sets the flag
		// again. After a success the flag is left as it is, and the stored id is used only when
		// the type matches.
		String ad_id = ad_origin_id;

		SynSharedPreferencesCache pres = new SynSharedPreferencesCache(this);
		String netid_type_key = "22c15b3e82a508bbe10885af09251fd8";
		String netid_type  =  pres.getFromSPreferences(netid_type_key);
		String net_id = ad_origin_id;
		// Any other type, or no stored type, leaves net_id equal to the fixed id.
		if(netid_type!=null && (netid_type.equals("a2") ||  netid_type.equals("a3") ||  netid_type.equals("a5"))){
			String netid_key =  "9d81bb9710ecbe1c3411b1bb103c1b3d";
			String net_id_tmp = pres.getFromSPreferences(netid_key);
			if(net_id_tmp != null && !net_id_tmp.equals("")){
				net_id = net_id_tmp;
			}
			if(isAdLoadSuccess ==true){
				ad_id = net_id;
			}
		}



		if(isAdLoadSuccess == false && isUseOriginId == true){
			ad_id = net_id;
			isUseOriginId = false;
		}
		else if(isAdLoadSuccess ==false && isUseOriginId == false){
			ad_id = ad_origin_id;
			isUseOriginId = true;
		}
		return ad_id;
	}

	@Override
	public void displayAd(){
		mAdView.setVisibility(View.VISIBLE);
		Gdx.app.log("admob", "libgdx mAdView show");
	}

	@Override
	public void hideAd(){
		mAdView.setVisibility(View.GONE);
	}


	@Override
	public void resetAd(){
		// View changes are posted to the UI thread, and the swap of the banner runs there as a
		// whole.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if(mAdView!=null){	// stop and remove from parent
					((ViewGroup)mAdView.getParent()).removeView(mAdView);
					mAdView.destroy();
					mAdView = null;
				}
				// The replacement goes through getAdMobUnitId, so it follows the same id
				// alternation as failure retries.
				mAdView = createAdView();
				mAdView.setAdUnitId(getAdMobUnitId());
				mAdView.loadAd(createAdRequest());
				mAdView.setVisibility(View.VISIBLE);

				layout.addView(mAdView,getAdParams());



			}

		});

	}

	@Override
	public void share(){

		// Builds a plain-text message with the store link and lets the user pick the target
		// through a chooser.
		String googlePlayURL = String.format("http://play.google.com/store/apps/details?id=%s", "com.quanolia.relaxbird");
		String shareText = String.format("Check out Relax Bird %s", googlePlayURL);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(shareIntent, "Share!"));

	}


	@Override
	public void shareToTwitter(){
		AndroidLauncher.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					String app_img_dir = AndroidLauncher.Base_Dir+"/screenshot_relaxbird01.png";
					File img_file =new File(app_img_dir);
					if (img_file.exists()) {
						Log.i("FILE", "YES");
					} else {
						Log.i("FILE", "NO");
					}

					Intent tweetIntent = new Intent(Intent.ACTION_SEND);
					tweetIntent.setType("image/*");
					tweetIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Relax Bird, googleplay:"+appstore_link +" web: "+web_link);
					// Attaches the screenshot by file Uri, whether or not the file was found
					// above.
					tweetIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(img_file));

					//Check if the Twitter app is installed on the phone.
					PackageManager pm = AndroidLauncher.this.this_context.getPackageManager();
					// The first handler whose package starts with the Twitter app package becomes
					// the explicit target; otherwise the web tweet page is opened in its place.
					List<ResolveInfo> activities = pm.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
					boolean resolved = false;
					for (ResolveInfo ri : activities) {
						if (ri.activityInfo.packageName.startsWith("com.twitter.android")) {
							tweetIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
							resolved = true;
							break;
						}
					}
					if (resolved) {
						AndroidLauncher.this.this_context.startActivity(tweetIntent);
					} else {

						Intent i = new Intent();
						i.putExtra(Intent.EXTRA_TEXT, "Relax BIrd, googleplay:"+appstore_link +" web: "+web_link);
						i.setAction(Intent.ACTION_VIEW);
						i.setData(Uri.parse("https://twitter.com/intent/tweet?text=message&via=profileName"));
						AndroidLauncher.this.this_context.startActivity(i);

						Toast.makeText(AndroidLauncher.this.this_context, "Twitter app isn't found", Toast.LENGTH_LONG).show();
					}
				} catch (ActivityNotFoundException e) {
					Toast.makeText(AndroidLauncher.this.this_context, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();

				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}



	@Override
	public void openPushUrl(){
		String appupurl = "http://www.game-site.example/bird/index.php";
		if(pushurl != null){
			appupurl = pushurl;
		}
		if(!appupurl.startsWith("http://") && !appupurl.startsWith("https://")){
			appupurl= "http://"+appupurl;
		}
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appupurl));
		this_context.startActivity(browserIntent);
	}



	public class admobAdListener extends AdListener {
		public admobAdListener(){
			super();
		}
		@Override
		public void onAdOpened() {
			Log.d("admobAdListener", "pushad onAdOpened:");
		}
		@Override
		public void onAdFailedToLoad(int errorCode){
			Log.d("admobAdListener", "pushad onAdFailedToLoad:" + errorCode);
			// Recorded before building the replacement so getAdMobUnitId alternates ids.
			isAdLoadSuccess = false;
			// Retries run while the count is 0 through 10, so at most eleven replacement requests
			// follow failures after onCreate.
			if(ad_requrest_count <=10){
				((ViewGroup)mAdView.getParent()).removeView(mAdView);
				mAdView.destroy();
				mAdView = null;
				mAdView = createAdView();
				mAdView.setAdUnitId(getAdMobUnitId());
				mAdView.loadAd(createAdRequest());

				ad_requrest_count++;
				// The replacement is re-added with the same bottom-aligned params.
				layout.addView(mAdView,getAdParams());

			}
		}
		@Override
		public void onAdLoaded() {
			Log.d("admobAdListener", "pushad onAdLoaded:");
			// After this, getAdMobUnitId stops alternating and keeps the stored id only when its
			// type matches.
			isAdLoadSuccess = true;
		}
		@Override
		public void onAdLeftApplication(){
			Log.d("admobAdListener", "onAdLeftApplication:");
		}
	}

	public void setPushurl(String pushurl) {
		this.pushurl = pushurl;
	}
}
