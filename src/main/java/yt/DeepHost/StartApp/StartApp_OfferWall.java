/*
 * Loads and shows a StartApp offer wall, turning the SDK's load and video callbacks into App
 * Inventor events. The component keeps one StartAppAd for both steps. Load_OfferWall initialises
 * the SDK with the ids held in StartApp's static fields and reports the load result as onReceiveAd
 * or onFailedToReceiveAd. Show_OfferWall initialises again and shows whatever the shared ad object
 * holds, with no readiness check, then attaches a listener that raises onVideoCompleted. Calling
 * load and waiting for onReceiveAd before calling show is the order the code expects.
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
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Offer wall component: loads and shows its ad in OFFERWALL mode.
 */
@DesignerComponent(
        version = StartApp_OfferWall.VERSION,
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
                name = "com.startapp.android.publish.ads.list3d.List3DActivity",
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
public final class StartApp_OfferWall extends AndroidNonvisibleComponent implements Component {
 private static final String LOG_TAG = "AppLauncher";
 public static final int VERSION = 1;
 private final Activity activity;
 private ComponentContainer container;
 private Context context;
 // The same ad object is used by both load and show, which is how the mode set at load time
 // carries over to the show.
 private StartAppAd offerWall;
 public StartApp_OfferWall(ComponentContainer container) {
  super(container.$form());
  Log.d("StarApp","StarApp Created");
  this.container = container;
  context = container.$context();
  activity = container.$context();
  offerWall = new StartAppAd(container.$context());
 }
 private void writePersonalizedAdsConsent(boolean consent) {
  StartAppSDK.setUserConsent(container.$context(),	"pas", System.currentTimeMillis(),	consent);
 } 
 
 // Passes the value to the SDK as personalised-ads consent, under the "pas" type and the current
 // time, and returns it unchanged.
 @SimpleProperty
 public boolean Personalized_Ads(boolean value) {
  this.writePersonalizedAdsConsent(value);
  return value;
 }  
 
 // These event methods only raise the block events. They are called from the listeners registered
 // in Load_OfferWall and Show_OfferWall.
 @SimpleEvent
 public void onReceiveAd(){
     EventDispatcher.dispatchEvent(this, "onReceiveAd");
 }
 
 @SimpleEvent
 public void onFailedToReceiveAd(){
     EventDispatcher.dispatchEvent(this, "onFailedToReceiveAd");
 }
 
 @SimpleEvent
 public void onVideoCompleted(){
     EventDispatcher.dispatchEvent(this, "onVideoCompleted");
 }
 
 @SimpleFunction
 public void Load_OfferWall() {
  // The SDK is initialised before every load using the shared static ids, so those ids must
  // already be set on a StartApp component.
  StartAppSDK.init(container.$context(), StartApp.ac_id, StartApp.app_id, true);  
  // AdMode.OFFERWALL selects the ad type here. Load results are forwarded one-to-one: received
  // becomes onReceiveAd, failed becomes onFailedToReceiveAd.
  offerWall.loadAd(StartAppAd.AdMode.OFFERWALL, new AdEventListener() {
      @Override
      public void onReceiveAd(Ad ad) {
          StartApp_OfferWall.this.onReceiveAd();
      }
      @Override
      public void onFailedToReceiveAd(Ad ad) {
          StartApp_OfferWall.this.onFailedToReceiveAd();
      }
  });
 }
 
 @SimpleFunction
 public void Show_OfferWall() {
  // The show repeats the init and then displays without checking isReady. The outcome of showAd
  // itself raises no event.
  StartAppSDK.init(container.$context(), StartApp.ac_id, StartApp.app_id, true);  
  offerWall.showAd();
  // The video listener is attached after showAd has been called, not before. onVideoCompleted
  // reaches the app only if the SDK reports completion after this assignment.
  offerWall.setVideoListener(new VideoListener()
  {
   @Override
   public void onVideoCompleted() {
   StartApp_OfferWall.this.onVideoCompleted();
  }
 });
 }
 

 
}
