// Stand-in for the StartApp ad SDK's Ad (an ad service, not rebuilt here): what the listeners are
// told about.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
