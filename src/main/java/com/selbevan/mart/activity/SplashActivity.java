/*
 * Shows the splash screen, runs install and device checks, gathers deep-link data from several
 * sources and then sends the user on to the next screen. onCreate applies the saved locale, checks
 * the files-directory path and the package name for cloned installs, records the device ID and
 * advances a banner-visibility session counter. onStart starts Facebook deferred app links,
 * Branch, a StartupTask and Firebase dynamic links, and their results land in the instance fields,
 * in AppSession and in HomeActivity live data. continueApp either opens the next screen at once or
 * first requests the customer when logged in. openNextScreen then builds the HomeActivity intent
 * from the gathered link data and the intent extras.
 */
package com.selbevan.mart.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.util.Log;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.models.DeepLink;
import com.selbevan.mart.service.BackgroundService;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashMap;
import java.util.List;


import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.DynamicLinkListener;
import app.listeners.SplashCustomerCallback;
import app.listeners.SplashFailureListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.DialogHelper;
import app.core.main.session.StartupTask;
import app.session.UserPrefs;
import app.sync.BaseStubAdapter;
import com.google.android.gms.tagmanager.TagManager;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.BranchEvent;

public class SplashActivity extends BaseActivity {

	/**
	 * Static, so it is shared by every instance. Each clone check sets it, and nothing here resets
	 * it, so from then on openNextScreen returns without leaving the splash.
	 */
	public static boolean isCloned = false;
	public Uri viewUri;
	/**
	 * Set from the Facebook deferred link callback. When it is non-null, openNextScreen uses it
	 * instead of the launch intent's data.
	 */
	public Uri deferredLinkUri;
	/**
	 * utmLink and the branch fields are filled by deepLinkCallback. branchStage is never assigned
	 * in this class, so it is passed to buildUtmUrl as "".
	 */
	public String utmLink = "";
	public String branchChannel = "";
	public String branchFeature = "";
	public String branchCampaign = "";
	public String branchStage = "";
	public String branchTags = "";


	/**
	 * Plain explicit intent, with no flags or extras.
	 */
	public static Intent createIntent(
			Context context) {
		Intent intent = new Intent(
				context,
				SplashActivity.class);

		return intent;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		AppUtils.getInstance().fetchRemoteConfig();
		CrashReporter.getInstance().logMessage("App Started From Splash");

		appSession.updateCrashlyticsKeys();
		apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

		// Only "ur" is re-applied here, matched case-insensitively. Any other stored locale is
		// left as the system set it.
		if(appSession.prefs.getSelectedLocale().equalsIgnoreCase("ur")){
			AppUtils.getInstance().setAppLanguage("ur",this,appSession);
		}

		TagManager.getInstance(this);

		// Detect cloned or relocated installs from the app's files directory
		if (AppSession.cloneAppBlocked) {
			String localFilePath = getFilesDir().getPath();
			Log.d("FilePath", localFilePath);
			// For a path such as /data/user/0/<package>/files, the split gives ["", "data",
			// "user", "0", ...], so str[3] is the user segment. On API levels above 22, any value
			// other than "0" there is reported. The checks are tried in order, and only the first
			// match is reported.
			String str[] = localFilePath.split("/");

			// Matches "999" anywhere in the path, not only in the user segment.
			if (localFilePath.contains("999")) {
				isCloned = true;
				reportCloneApp(localFilePath, "Dual App");
			} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && str.length > 3 && !str[3].equals("0")) {
				Log.d("FilePath", "" + Build.VERSION.SDK_INT);
				isCloned = true;
				reportCloneApp(localFilePath, "Second Space");
			} else if (!getPackageName().equals("com.selbevan.mart")) {
				isCloned = true;
				reportCloneApp(localFilePath, "App id changed");
			} else {
				// More than two dots in the path points to a cloning app's package
				int fullStops = 0;
				// The loop stops once more than two dots are counted. The package
				// "com.selbevan.mart" contributes exactly two, so
				// /data/user/0/com.selbevan.mart/files passes. Any third dot anywhere in the path
				// is reported.
				for (int i = 0; i < localFilePath.length(); i++) {
					if (fullStops > 2) {
						break;
					} else if (localFilePath.charAt(i) == '.') {
						fullStops += 1;
					}
				}
				if (fullStops > 2) {
					isCloned = true;
					reportCloneApp(localFilePath, "Third Party Cloning App");
				}
			}
		}
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.i("Device_ID", deviceId);
		// Stored statically so other code can read it without a Context.
		AppSession.deviceId = deviceId;
		Log.d("DeviceId", deviceId);

		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
		boolean googleServicesAvailable;
		// The BaseStubAdapter service starts only when Play services report SUCCESS. Every other
		// result code skips it.
		if (resultCode != ConnectionResult.SUCCESS) {
			apiAvailability.isUserResolvableError(resultCode);
			googleServicesAvailable = false;
		} else {
			googleServicesAvailable = true;
		}
		if (googleServicesAvailable) {
			startService(new Intent(this, BaseStubAdapter.class));
		}

		UserPrefs prefs = appSession.prefs;

		// The counter only moves while the banner is hidden.
		if (!prefs.isHomeBannerVisible()) {
			int sessionCount = prefs.prefs.getInt("session_count_for_banner_visibility", 0);
			// Once the limit is reached the counter starts over
			int updatedCount = 0;
			try {
				// The limit is parsed on every launch. With a limit of 3, stored counts 0, 1 and 2
				// keep the banner hidden and store 1, 2 and 3. At 3 the banner is made visible and
				// 0 is stored. A non-numeric limit throws before any preference is written, so
				// nothing changes.
				if(sessionCount<Integer.parseInt(AppSession.grocerClubHideCountKey)) {
					prefs.setHomeBannerVisible(false);
					updatedCount = sessionCount + 1;
				} else {
					prefs.setHomeBannerVisible(true);
				}

				prefs.editor.putInt("session_count_for_banner_visibility", updatedCount);
				prefs.editor.apply();

			} catch (Exception e) {
				Log.e("Manage App Session",e.getMessage());
			}
		}
	}

	/**
	 * Logs a Branch event with the path, clone type, device details and appSession.userId (under
	 * ONE_SIGNALID), then shows a dialog. Its button finishes the activity and kills the whole
	 * process, so the app cannot go past the splash.
	 */
	public final void reportCloneApp(String localFilePath, String cloneName) {
		AppController controller = AppController.getInstance();
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.i("Device_ID", deviceId);
		String deviceModel = AppUtils.getInstance().getDeviceName();
		String appVersion = AppUtils.getInstance().getAppVersion(this);
		String osVersion = Build.VERSION.RELEASE;
		String oneSignalId = appSession.userId;
		BranchEvent cloneEvent = new BranchEvent("CLONE_APP_DETECTED");
		cloneEvent.addCustomDataProperty("DEFAULT_DIRECTORY_PATH", localFilePath);
		cloneEvent.addCustomDataProperty("CLONE_TYPE", cloneName);
		cloneEvent.addCustomDataProperty("DEVICE_ID", deviceId);
		cloneEvent.addCustomDataProperty("DEVICE_MODEL", deviceModel);
		cloneEvent.addCustomDataProperty("BUILD_VERSION", appVersion);
		cloneEvent.addCustomDataProperty("OS_VERSION", osVersion);
		cloneEvent.addCustomDataProperty("ONE_SIGNALID", oneSignalId);
		cloneEvent.logEvent(controller.appContext);

		DialogHelper.getInstance().showMessageDialog(this,
				getString(R.string.promotion),
				getString(R.string.clone_app_message), "ok", new DialogHelper.ButtonClickCallback() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}, false, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Cancels the customer request that continueApp enqueues, if one was started.
		if (subscriber != null)
			subscriber.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

		super.onSaveInstanceState(outState, outPersistentState);
	}

	/**
	 * Created in onCreate. continueApp depends on it being set before a logged-in user is routed.
	 */
	public ApiService apiService;
	@Override
	public void onStart() {
		super.onStart();
		FacebookSdk.setAutoInitEnabled(true);
		// The SDK is fully initialized before deferred app-link data is requested.
		FacebookSdk.fullyInitialize();
		AppLinkData.fetchDeferredAppLinkData( this,
				new AppLinkData.CompletionHandler() {
					@Override
					public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
						// LiveData.setValue must run on the main thread, so the deferred link
						// result is posted there before it is stored and published.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (appLinkData != null) {
									deferredLinkUri = appLinkData.getTargetUri();
									HomeActivity.landingPageLiveData.setValue(deferredLinkUri);
								}
							}
						});
					}
				});
		// Branch reads the launch intent's data, if there is one. Its result arrives in
		// deepLinkCallback.
		Branch.sessionBuilder(this).withCallback(deepLinkCallback)
				.withData(getIntent() != null ? getIntent().getData() : null).init();

		synchronized (AppUtils.class) {
			// A one-element array, so StartupTask can hand back a value through a shared
			// reference.
			String[] resultHolder = {null};
			new StartupTask(this, resultHolder).execute(new Void[0]);
		}

		AppController.getInstance().trackScreen("SplashScreen");
		CrashReporter.getInstance().logMessage("Splash View");
		// The walkthrough flag selects the event name: true sends "FirstTimeScreenVisited", false
		// sends "ScreenVisited".
		if (appSession.prefs.isWalkThroughShown())
			AppController.getInstance().pushCustomEvent("FirstTimeScreenVisited", "SplashScreen");
		else
			AppController.getInstance().pushCustomEvent("ScreenVisited", "SplashScreen");

		Intent intent = getIntent();
		if (intent != null) {
			// Only ACTION_VIEW launches set viewUri. openNextScreen passes it on as the
			// HomeActivity intent's data.
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				viewUri = intent.getData();
			}
		}
		FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
				.addOnSuccessListener(this, new DynamicLinkListener(SplashActivity.this))
				.addOnFailureListener(this, new SplashFailureListener(SplashActivity.this));
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent makes later getIntent calls, including those in openNextScreen,
		// read the new data and extras.
		setIntent(intent);

		setIntent(intent);
		// A reinit, because this intent arrives while the activity already exists.
		Branch.sessionBuilder(this).withCallback(deepLinkCallback).reInit();
	}

	/**
	 * Does nothing once a clone is detected. A true walkthrough flag leads to
	 * SelectLanguageActivity. Otherwise it builds the HomeActivity intent from the link data and
	 * extras. Either way the splash finishes afterwards.
	 */
	public final void openNextScreen() {
		if(isCloned){
			return;
		}
		if (appSession.prefs.isWalkThroughShown()) {
			Intent homeScreenIntent = new Intent(SplashActivity.this, SelectLanguageActivity.class);
			SplashActivity.this.startActivity(homeScreenIntent);


		}

		else {

			Uri url = viewUri;


			Intent homeScreenIntent = new Intent(this, HomeActivity.class);
			// Starts HomeActivity in a new task and clears any activities above an existing
			// HomeActivity.
			homeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeScreenIntent.setData(url);
			if (getIntent().hasExtra("body"))
				homeScreenIntent.putExtra("body", getIntent().getStringExtra("body"));

			if (getIntent().hasExtra("title"))
				homeScreenIntent.putExtra("title", getIntent().getStringExtra("title"));

			String productSearchQuery = "";
			String sectionUrl = AppSession.gaBaseUrl;
			String subCategory = "";
			String idType = "";
            Uri deeplinkUri = null;
            // The Facebook deferred link wins over the launch intent's data.
            if(deferredLinkUri==null){
                deeplinkUri = getIntent().getData();
            } else if(deferredLinkUri!=null){
                deeplinkUri = deferredLinkUri;
            }

			// A landing_page extra overrides both sources and is also stored as
			// appSession.deepLink.
			if (getIntent().hasExtra("landing_page")) {
                deeplinkUri = Uri.parse(getIntent().getStringExtra("landing_page"));
                DeepLink deepLink = new DeepLink();
                deepLink.setLandingPage(deeplinkUri);
                appSession.deepLink = deepLink;
			}

			if (deeplinkUri != null) {
				List<String> segmentList = deeplinkUri.getPathSegments();
				if (segmentList != null && segmentList.size() != 0) {

					if (deeplinkUri.getQuery() != null) {

						// UTM query values build the section URL, and "q" becomes the search term.
						HashMap<String, String> queryMap = AppUtils.getInstance().getQueryParams(deeplinkUri);
						sectionUrl = AppUtils.getInstance().buildUtmUrl(queryMap.get("utm_source"),
								queryMap.get("utm_medium"),
								queryMap.get("utm_campaign"),
								queryMap.get("utm_term"),
								queryMap.get("utm_content"));

						productSearchQuery = AppUtils.getInstance().formatSearchTerm(queryMap.get("q"));
					}

					// Path segments set the category only when no search term came from the query.
					// Indexes 1 and 2 are read, so at least three segments are
					// needed.
					if ((productSearchQuery == null || productSearchQuery.isEmpty()) && segmentList.size() > 2) {
						subCategory = segmentList.get(1);
						idType = segmentList.get(2);
					}
					// "shop" may appear in any segment. For /shop/acme/x/12, brand_slug is "acme"
					// and brandCategoryId is 12. Segment 3 must be numeric, since parseInt throws
					// on anything else.
					if(segmentList.size() > 1 && !segmentList.get(0).isEmpty() && segmentList.contains("shop")) {
						if(segmentList.get(1)!=null && !segmentList.get(1).isEmpty()) {
							homeScreenIntent.putExtra("brand_slug", segmentList.get(1));
						}
						if(segmentList.size()>3 && segmentList.get(3)!=null && !segmentList.get(3).isEmpty()){
							AppSession.brandCategoryId = Integer.parseInt(segmentList.get(3));
						}
					}
				}
			}
			else
			{
				// Used only when no link URI exists. prid is checked after cid, so prid wins when
				// both extras are present. A missing int reads as 0.
				if (getIntent().hasExtra("cid")) {
					subCategory = Integer.toString(getIntent().getIntExtra("cid", 0));
					idType = "cid";
				}

				if (getIntent().hasExtra("prid")) {
					subCategory = Integer.toString(getIntent().getIntExtra("prid", 0));
					idType = "prid";
				}

				if (getIntent().hasExtra("search")) {
					productSearchQuery = getIntent().getStringExtra("search");
				}
				if(getIntent().hasExtra("utm_link"))
				{
					sectionUrl = getIntent().getStringExtra("utm_link");
				}
			}

			// These three extras are always sent, as empty strings when nothing was found.
			homeScreenIntent.putExtra("sub_category", subCategory);
			homeScreenIntent.putExtra("id_type", idType);
			homeScreenIntent.putExtra("pro_search_query", productSearchQuery);

			// A brand_slug extra replaces any slug taken from the path. brand_cid is only read
			// alongside it.
			if(getIntent().hasExtra("brand_slug")){
				homeScreenIntent.putExtra("brand_slug", getIntent().getStringExtra("brand_slug"));
				if(getIntent().hasExtra("brand_cid")){
					AppSession.brandCategoryId = getIntent().getIntExtra("brand_cid",0);
				}
			}
			homeScreenIntent.putExtra("utm_link", sectionUrl);
			if(getIntent().hasExtra("landing_screen")){
				homeScreenIntent.putExtra("landing_screen", getIntent().getStringExtra("landing_screen"));
				// order_id is forwarded only together with landing_screen.
				if(getIntent().hasExtra("order_id")){
					homeScreenIntent.putExtra("order_id", getIntent().getIntExtra("order_id",0));
				}
			}
			Log.d("UTMLINK",sectionUrl);
			SplashActivity.this.startActivity(homeScreenIntent);
		}
		SplashActivity.this.finish();
	}

	/**
	 * Called after the user acknowledges that the customer could not be loaded: the splash screen
	 * starts over, which requests the customer again.
	 */
	public static void onLoadFailed(SplashActivity activity) {
		// Avoids recreating an activity that is already closing.
		if (activity.isFinishing()) {
			return;
		}
		activity.recreate();
	}

	public static void continueApp(SplashActivity activity){
		Log.d("sdjlkdsjd","continueApp");
		// flowType is set to 6 first and changed to 3 only for logged-in users.
		activity.appSession.flowType = 6;
		if (!activity.appSession.prefs.isLoggedIn()) {
			activity.openNextScreen();
		} else {
			activity.appSession.flowType = 3;
			// Kept in subscriber so that onPause can cancel the request. SplashCustomerCallback
			// then handles the result.
			activity.subscriber = activity.apiService.getCustomerInfo();
			activity.subscriber.enqueue(new SplashCustomerCallback(activity));
		}

		// Vendor and feedback loading start in both branches, after routing has begun.
		Intent intent = new Intent(activity, BackgroundService.class);
		intent.setAction("com.selbevan.mart.service.action.getAllVendors");
		BackgroundService.startWork(activity,intent);

		intent = new Intent(activity, BackgroundService.class);
		intent.setAction("com.selbevan.mart.service.action.getAllFeedback");
		BackgroundService.startWork(activity, intent);
	}

	/**
	 * On success, copies the Branch ~channel, ~feature, ~campaign and ~tags values into the
	 * fields, and the link keys into a new DeepLink. It then builds the UTM URL, publishes it to
	 * HomeActivity and replaces appSession.deepLink. Each key is read in its own try, so a
	 * JSONException skips only that key.
	 */
	public Branch.BranchReferralInitListener deepLinkCallback = new Branch.BranchReferralInitListener() {
		@Override
		public void onInitFinished(JSONObject referringParams, BranchError error) {
			if (error == null) {
				DeepLink deeplink = new DeepLink();
				if(referringParams.has("~channel")){
					try {
						branchChannel = referringParams.get("~channel").toString();

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(referringParams.has("~feature")){
					try {
						branchFeature = referringParams.get("~feature").toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(referringParams.has("~campaign")){
					try {
						branchCampaign = referringParams.get("~campaign").toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(referringParams.has("~tags")){
					try {
						branchTags = referringParams.get("~tags").toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(referringParams.has("prid")){
					try {
						deeplink.setPRID(referringParams.get("prid").toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(referringParams.has("search")){
					try {
						AppUtils.getInstance().formatSearchTerm(referringParams.get("search").toString());
						deeplink.setSearch(referringParams.get("search").toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(referringParams.has("cid")){
					try {
						deeplink.setCID(referringParams.get("cid").toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(referringParams.has("landing_screen")){
					try {
						deeplink.setLandingScreen(referringParams.get("landing_screen").toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(referringParams.has("landing_page")){
					try {
						deeplink.setLandingPage(Uri.parse(referringParams.get("landing_page").toString()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(referringParams.has("brand_slug")){
					try {
						// The slug is published to HomeActivity right away, as well as stored in
						// the DeepLink.
						HomeActivity.brandSlugLiveData.setValue(referringParams.get("brand_slug").toString());
						deeplink.setSlug(referringParams.get("brand_slug").toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(referringParams.has("brand_cid")){
					try {
						// brand_cid must be a numeric string. Only JSONException is caught around
						// this parse.
						AppSession.brandCategoryId = Integer.parseInt(referringParams.get("brand_cid").toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// branchStage takes the fourth position, the same slot that openNextScreen fills
				// with utm_term.
				utmLink = AppUtils.getInstance().buildUtmUrl(branchChannel, branchFeature, branchCampaign, branchStage, branchTags);
				HomeActivity.sectionLiveData.setValue(utmLink);
				// Replaces whatever appSession.deepLink held, including one stored from a
				// landing_page extra.
				appSession.deepLink = deeplink;
				Log.d("UTMLINK",utmLink);

			} else if (error != null) {
				// On error, only a log line is written. The fields and appSession.deepLink keep
				// their earlier values.
				Log.d("BRANCHSDK", error.getMessage());
			}
		}
	};
}
