// Stand-in for the StartApp ad SDK's StartAppAd (an ad service, not rebuilt here): with no ad
// server, an ad loads whenever StartAppSDK.init was given an app ID. As from a server, a load ends
// later, once the main looper runs, and a new load drops the ad loaded before. A shown ad is used
// up. A shown rewarded video ends once the main looper runs. Nobody clicks, so adClicked is never
// raised.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        OFFERWALL,
        REWARDED_VIDEO
    }

    private AdMode mode;
    private boolean loaded;
    private AdDisplayListener showing;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        loadAd(null, null);
    }

    public void loadAd(AdEventListener listener) {
        loadAd(null, listener);
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        loaded = false;
        boolean received = !StartAppSDK.appId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = received;
            Log.i(StartAppSDK.LOG_TAG, "loadAd " + mode + (loaded ? " received" : " failed: no app ID"));
            if (listener != null) {
                if (loaded) {
                    listener.onReceiveAd(this);
                } else {
                    listener.onFailedToReceiveAd(this);
                }
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public boolean showAd() {
        Log.i(StartAppSDK.LOG_TAG, "showAd " + mode + (loaded ? " displayed" : " not displayed"));
        boolean shown = loaded;
        loaded = false;
        if (shown && mode == AdMode.REWARDED_VIDEO) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Log.i(StartAppSDK.LOG_TAG, "video completed");
                if (videoListener != null) {
                    videoListener.onVideoCompleted();
                }
            });
        }
        return shown;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!showAd()) {
            listener.adNotDisplayed(this);
            return false;
        }
        showing = listener;
        listener.adDisplayed(this);
        return true;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void onResume() {
        Log.i(StartAppSDK.LOG_TAG, "onResume");
    }

    public void onPause() {
        Log.i(StartAppSDK.LOG_TAG, "onPause");
    }

    public void onBackPressed() {
        Log.i(StartAppSDK.LOG_TAG, "onBackPressed");
        if (showing != null) {
            AdDisplayListener listener = showing;
            showing = null;
            listener.adHidden(this);
        }
    }
}
