/*
 * Stores the StartApp account and app identifiers that the interstitial, offer wall and rewarded
 * video components in this package pass to StartAppSDK.init. The two setter properties write
 * public static fields, so the values are shared by every instance in the process and the last
 * assignment wins. This component creates no ad object. The other components read StartApp.ac_id
 * and StartApp.app_id each time they initialise the SDK, so these properties must be set before
 * any of their load or show blocks run.
 */
package yt.DeepHost.StartApp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.appinventor.components.annotations.DesignerComponent;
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
import com.startapp.android.publish.adsCommon.StartAppSDK;

@DesignerComponent(
        version = StartApp.VERSION,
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
public final class StartApp extends AndroidNonvisibleComponent implements Component {
 private static final String LOG_TAG = "AppLauncher";
 public static final int VERSION = 1;
 private final Activity activity;
 private ComponentContainer container;
 private Context context;
 // Static, not per instance: the other ad components read these as StartApp.ac_id and
 // StartApp.app_id without holding a reference to a StartApp component. They keep their initial
 // values until the setters run.
 public static String ac_id = "", app_id = "";
 public StartApp(ComponentContainer container) {
  super(container.$form());
  Log.d("StarApp","StarApp Created");
  this.container = container;
  context = container.$context();
  // Holds the same object as context: the value from $context() goes into a field typed Activity.
  activity = container.$context();
 }
 // Records the user's consent with the SDK under the consent type "pas", timestamped with the
 // current wall-clock time in milliseconds.
 private void writePersonalizedAdsConsent(boolean consent) {
  StartAppSDK.setUserConsent(container.$context(),	"pas", System.currentTimeMillis(),	consent);
 } 
 
 // Write-only property: it overwrites the shared static account id and has no matching getter.
 @SimpleProperty
 public void Account_ID(String acid) {
     ac_id = acid;
 }
 @SimpleProperty
 public void App_ID(String app_id) {
     // The parameter hides the static field, so the class-qualified name is needed. An unqualified
     // app_id = app_id would assign the parameter to itself and leave the shared value unchanged.
     StartApp.app_id = app_id;
 }
}
