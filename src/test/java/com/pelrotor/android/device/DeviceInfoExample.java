/*
 * Exercises the device helpers on a Robolectric host and prints what they report. It fakes a
 * serving GSM cell and prints the cell ID and area code read back from it. It then fetches the
 * user agent through DeviceInfoTest's cross-thread helper. Finally it compares the size of a
 * WebView snapshot with the display.
 */
package com.pelrotor.android.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The library in use: Robolectric is the host, with a GSM cell (cid 4321, lac 87) in service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSizedWebView.class)
public class DeviceInfoExample {
    @Test
    public void run() throws InterruptedException {
        Application context = RuntimeEnvironment.getApplication();
        // Location permission is granted so that the cell information can be read.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setAllCellInfo(List.of(DeviceInfoTest.gsmCell(4321, 87)));

        System.out.println("cell ID: " + CellInfoHelper.getCellId(telephony));
        System.out.println("location area code: " + CellInfoHelper.getLocationAreaCode(telephony));
        // The user agent is requested off the main thread while the test thread runs the main
        // looper; calling it directly here would not get that.
        System.out.println("user agent: " + DeviceInfoTest.userAgentFromAnotherThread(context));
        Bitmap bitmap = WebViewSnapshot.drawToBitmap(new WebView(context));
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // The two sizes are expected to match, as DeviceInfoTest asserts.
        System.out.println("snapshot: " + bitmap.getWidth() + "x" + bitmap.getHeight()
                + ", display: " + display.widthPixels + "x" + display.heightPixels);
    }
}
