// Stand-in for the StartApp ad SDK's VideoListener (an ad service, not rebuilt here).
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
