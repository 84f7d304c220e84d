/*
 * Loads and shows a StartApp rewarded video and turns its callbacks into App Inventor events. Each
 * instance owns one StartAppAd. Load_RewardedVideo initialises the SDK with the ids stored in
 * StartApp's static fields and loads in REWARDED_VIDEO mode, reporting onReceiveAd or
 * onFailedToReceiveAd. Show_RewardedVideo initialises again, shows that ad object without checking
 * readiness, and then registers a listener whose completion callback raises onVideoCompleted. The
 * expected sequence is load, wait for onReceiveAd, show, then wait for onVideoCompleted.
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

@DesignerComponent(
        version = StartApp_RewardedVideo.VERSION,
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
                name = "com.startapp.android.publish.adsCommon.activities.FullScreenActivity",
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
public final class StartApp_RewardedVideo extends AndroidNonvisibleComponent implements Component {
 private static final String LOG_TAG = "AppLauncher";
 public static final int VERSION = 1;
 private final Activity activity;
 private ComponentContainer container;
 private Context context;
 // The single ad object shared by load and show. A show displays whatever the last load placed
 // here.
 private StartAppAd rewardedVideo;
 public StartApp_RewardedVideo(ComponentContainer container) {
  super(container.$form());
  Log.d("StarApp","StarApp Created");
  this.container = container;
  context = container.$context();
  activity = container.$context();
  rewardedVideo = new StartAppAd(container.$context());
 }
 private void writePersonalizedAdsConsent(boolean consent) {
  StartAppSDK.setUserConsent(container.$context(),	"pas", System.currentTimeMillis(),	consent);
 } 
 
 // Forwards the flag to the SDK as personalised-ads consent with the current timestamp and returns
 // the value it was given.
 @SimpleProperty
 public boolean Personalized_Ads(boolean value) {
  this.writePersonalizedAdsConsent(value);
  return value;
 }  
 
 // These events are raised only from the SDK listeners below. They carry no data about the ad.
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
 public void Load_RewardedVideo() {
  // Initialises the SDK before each load with the current shared ids, so changes to those ids take
  // effect on the next load.
  StartAppSDK.init(container.$context(), StartApp.ac_id, StartApp.app_id, true);  
  // REWARDED_VIDEO mode picks the ad type. The listener maps each load outcome to one component
  // event.
  rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
      @Override
      public void onReceiveAd(Ad ad) {
          StartApp_RewardedVideo.this.onReceiveAd();
      }
      @Override
      public void onFailedToReceiveAd(Ad ad) {
          StartApp_RewardedVideo.this.onFailedToReceiveAd();
      }
  });
 }
 
 @SimpleFunction
 public void Show_RewardedVideo() {
  // There is no isReady guard here, unlike the interstitial component. Calling this before
  // onReceiveAd has fired leaves the result to the SDK, and no event reports a failed show.
  StartAppSDK.init(container.$context(), StartApp.ac_id, StartApp.app_id, true);  
  rewardedVideo.showAd();
  // The listener is registered after showAd returns, so onVideoCompleted, the cue to grant the
  // reward, depends on the SDK reporting completion after this line has run.
  rewardedVideo.setVideoListener(new VideoListener()
  {
   @Override
   public void onVideoCompleted() {
   StartApp_RewardedVideo.this.onVideoCompleted();
  }
 });
 }
 
}
