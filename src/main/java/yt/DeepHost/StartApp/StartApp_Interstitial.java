/*
 * Shows StartApp interstitial ads and reports what happens to them as App Inventor events. Each
 * instance owns one StartAppAd, created in the constructor and reused for every load and show.
 * Before loading, it initialises the SDK with the identifiers held in StartApp's static fields.
 * Load_Ad prefetches an ad without reporting the result, while Show_Interstitial_Ads either shows
 * a ready ad or loads one and calls itself again once it arrives. The display listener's callbacks
 * are forwarded one-to-one to the component's events.
 */
package yt.DeepHost.StartApp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesActivities;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.annotations.androidmanifest.ActivityElement;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

@DesignerComponent(
        version = StartApp_Interstitial.VERSION,
        description =
                "<p>ExampleDev StarApp - Ads Network Extension<br><br> <a href = \"https://videos.example/c/ExampleDev\" target = \"_blank\">Youtube Channel Link</a> </a><br> PDF Viewer File Open Form Download Folder Only</p>",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "https://cdn.example/image/upload/ic.png"
)
@SimpleObject(external = true)
@UsesLibraries(libraries = "starapp.jar")
@UsesActivities(activities = {
        @ActivityElement(
                name = "com.startapp.android.publish.adsCommon.activities.OverlayActivity",
                screenOrientation = "behind",
                configChanges = "orientation|keyboardHidden"
        )
})
@UsesPermissions(permissionNames =
        "android.permission.INTERNET," +
        "android.permission.ACCESS_NETWORK_STATE," +
        "android.permission.ACCESS_WIFI_STATE," +
        "android.permission.ACCESS_COARSE_LOCATION," +
        "android.permission.ACCESS_FINE_LOCATION," +
        "android.permission.RECEIVE_BOOT_COMPLETED," +
        "android.permission.BLUETOOTH")
public final class StartApp_Interstitial extends AndroidNonvisibleComponent implements Component {
 private static final String LOG_TAG = "AppLauncher";
 public static final int VERSION = 1;
 private final Activity activity;
 private ComponentContainer container;
 // One ad object per component. Load_Ad fills it, and Show_Interstitial_Ads checks and displays
 // that same object.
 private StartAppAd startAppAd;
 private Context context;
 public StartApp_Interstitial(ComponentContainer container) {
  super(container.$form());
  Log.d("StarApp","StarApp Created");
  this.container = container;
  context = container.$context();
  activity = container.$context();
  startAppAd = new StartAppAd(container.$context());
 }
 private void writePersonalizedAdsConsent(boolean consent) {
  StartAppSDK.setUserConsent(container.$context(),	"pas", System.currentTimeMillis(),	consent);
 } 
 
 // Passes the flag to the SDK as personalised-ads consent and echoes it back, so the block's value
 // is whatever was passed in, not a value read back from the SDK.
 @SimpleProperty
 public boolean Personalized_Ads(boolean value) {
  this.writePersonalizedAdsConsent(value);
  return value;
 }  

 // The lifecycle forwarders are plain blocks. The component registers for no screen lifecycle
 // callbacks, so the app must call these from the screen's own resume, pause and back-pressed
 // handlers.
 @SimpleFunction
 public void onResume(){
  startAppAd.onResume();
 }
 @SimpleFunction
 public void onPause(){
  startAppAd.onPause();
 }
 @SimpleFunction
 public void onBackPressed(){
  startAppAd.onBackPressed();
 }
 
 // The event methods only raise the block event. Each one is called from the display listener in
 // Show_Interstitial_Ads, and adNotDisplayed is also called when a load fails.
 @SimpleEvent
 public void adHidden(){
     EventDispatcher.dispatchEvent(this, "adHidden");
 }
 @SimpleEvent
 public void adDisplayed(){
     EventDispatcher.dispatchEvent(this, "adDisplayed");
 }
 @SimpleEvent
 public void adClicked(){
     EventDispatcher.dispatchEvent(this, "adClicked");
 }
 @SimpleEvent
 public void adNotDisplayed(){
     EventDispatcher.dispatchEvent(this, "adNotDisplayed");
 }

 @SimpleFunction
 public void Load_Ad() {
  // The SDK is initialised again on every load with the current static ids, so ids changed after
  // an earlier load take effect here. The loadAd call that follows passes no listener, so neither
  // success nor failure reaches the app.
  StartAppSDK.init(container.$context(), StartApp.ac_id, StartApp.app_id, true);  
  startAppAd.loadAd();
 }
 @SimpleFunction
 public void Show_Interstitial_Ads() {
   // Show does not depend on an earlier Load_Ad: with no ad ready, it initialises, loads one and
   // shows it once it is received. A ready ad is shown as it is.
   if (!startAppAd.isReady()) {
     StartAppSDK.init(container.$context(), StartApp.ac_id, StartApp.app_id, true);  
     startAppAd.loadAd(new AdEventListener() {
     @Override
     public void onReceiveAd(Ad ad) {
      // Recursive re-entry: once the ad has arrived, isReady should now be true, so the second
      // call skips this branch and goes on to showAd. If the ad still reported not ready, the call
      // would start another load.
      StartApp_Interstitial.this.Show_Interstitial_Ads();
     }

     @Override
     public void onFailedToReceiveAd(Ad ad) {
      // A failed load is reported through the same adNotDisplayed event as a failed display, so
      // the app sees a single "nothing shown" outcome.
      StartApp_Interstitial.this.adNotDisplayed();
     }
     });
     // Returning here keeps showAd from being called on an ad that is not ready. The show happens
     // later, from onReceiveAd.
     return;
   }
   startAppAd.showAd(new AdDisplayListener() {
   @Override
   public void adHidden(Ad ad) {
    StartApp_Interstitial.this.adHidden();
   }

   @Override
   public void adDisplayed(Ad ad) {
    StartApp_Interstitial.this.adDisplayed();
   }

   @Override
   public void adClicked(Ad ad) {
    StartApp_Interstitial.this.adClicked();
   }

   @Override
   public void adNotDisplayed(Ad ad) {
    StartApp_Interstitial.this.adNotDisplayed();
   }
 }
);
 }
 
}
