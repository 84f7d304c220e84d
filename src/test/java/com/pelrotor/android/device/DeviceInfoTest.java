/*
 * Tests CellInfoHelper's fallbacks across cell-info kinds, the caching in UserAgent,
 * UserAgentLoader's hand-off through a queue, and WebViewSnapshot's size. Every test starts from a
 * fresh Robolectric application with fine location granted and a shadowed TelephonyManager that
 * controls the reported cells.
 */
package com.pelrotor.android.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSizedWebView.class)
public class DeviceInfoTest {
    private Application context;
    private TelephonyManager telephony;
    private ShadowTelephonyManager shadowTelephony;

    /**
     * Runs before each test, so each test starts with its own application, permission and
     * TelephonyManager.
     */
    @Before
    public void grantLocation() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        telephony = context.getSystemService(TelephonyManager.class);
        shadowTelephony = shadowOf(telephony);
    }

    /** A GSM cell as the serving cell's entry, as DeviceInfoExample sets it. */
    static CellInfo gsmCell(int cid, int lac) {
        return CellInfoGsmBuilder.newBuilder()
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setCid(cid).setLac(lac).build()).build();
    }

    /**
     * setLacAndCid takes the area code first, so the arguments are swapped here to keep the same
     * (cid, lac) order as gsmCell.
     */
    private static GsmCellLocation gsmLocation(int cid, int lac) {
        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(lac, cid);
        return location;
    }

    /**
     * The GSM entry supplies both values. The CDMA entry's base station ID (77) gives the cell ID,
     * while the area code comes from the GSM location (9). With no entries the cell ID falls back
     * to the location's cid (5), and with neither source both values are -1.
     */
    @Test
    public void cellIdAndAreaCodeOfEachKindOfEntry() {
        shadowTelephony.setAllCellInfo(List.of(gsmCell(1234, 56)));
        assertEquals(1234, CellInfoHelper.getCellId(telephony));
        assertEquals(56, CellInfoHelper.getLocationAreaCode(telephony));

        CellInfoCdma cdma = new CellInfoCdma();
        // The arguments are network ID 1, system ID 2 and base station ID 77, with no coordinates
        // and no operator names.
        cdma.setCellIdentity(new CellIdentityCdma(1, 2, 77, 0, 0, null, null));
        shadowTelephony.setAllCellInfo(List.of(cdma));
        shadowTelephony.setCellLocation(gsmLocation(5, 9));
        assertEquals(77, CellInfoHelper.getCellId(telephony));
        assertEquals(9, CellInfoHelper.getLocationAreaCode(telephony));

        shadowTelephony.setAllCellInfo(List.of());
        assertEquals(5, CellInfoHelper.getCellId(telephony));

        shadowTelephony.setCellLocation(null);
        assertEquals(-1, CellInfoHelper.getCellId(telephony));
        assertEquals(-1, CellInfoHelper.getLocationAreaCode(telephony));
    }

    /** Asks for the user agent off the main thread and runs the main looper once the caller waits. */
    static String userAgentFromAnotherThread(Application context) throws InterruptedException {
        // A one-element array lets the lambda hand its result back to this thread.
        String[] userAgent = new String[1];
        Thread caller = new Thread(() -> userAgent[0] = UserAgent.Companion.getUserAgent(context));
        caller.start();
        // idle() runs only tasks already posted, so this waits until the caller has posted its
        // work and is blocked on the answer.
        while (caller.getState() != Thread.State.WAITING) {
            Thread.sleep(1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        caller.join();
        return userAgent[0];
    }

    @Test
    public void userAgentIsLoadedOnceThenCached() throws InterruptedException {
        // Clearing the cache forces the first request through the loader.
        UserAgent.setCachedUserAgent(null);
        String userAgent = userAgentFromAnotherThread(context);
        assertEquals(new WebView(context).getSettings().getUserAgentString(), userAgent);
        assertFalse(userAgent.equals("undefined"));
        // From the cache: answered with the main looper stopped.
        String[] cached = new String[1];
        Thread caller = new Thread(() -> cached[0] = UserAgent.Companion.getUserAgent(context));
        // If the cache were bypassed, the caller would block forever on the stopped looper. As a
        // daemon it cannot keep the JVM alive, and cached[0] stays null, so the assertion fails
        // instead of hanging.
        caller.setDaemon(true);
        caller.start();
        caller.join(5000);
        assertEquals(userAgent, cached[0]);
    }

    @Test
    public void theUserAgentWaitsForACallerThatComesLate() throws InterruptedException {
        LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
        // The loader runs on the test thread before anyone asks; the queue holds the value until
        // poll, which returns null after 5 seconds.
        new UserAgentLoader(context, queue).run();
        assertEquals(new WebView(context).getSettings().getUserAgentString(), queue.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void snapshotIsAsLargeAsTheDisplay() {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // The WebView gets a real size only because ShadowSizedWebView is configured for this
        // class.
        Bitmap bitmap = WebViewSnapshot.drawToBitmap(new WebView(context));
        assertEquals(display.widthPixels, bitmap.getWidth());
        assertEquals(display.heightPixels, bitmap.getHeight());
    }
}
