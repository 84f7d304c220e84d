/*
 * Drives the four StartApp components of a running Screen1 directly and checks what they log and
 * which events they raise. Each test starts with an empty log. Ad loads answer only after the main
 * looper runs, so tests idle between asking for an ad and showing it.
 */
package yt.DeepHost.StartApp;

import static io.zaldatec.gsudip233.scrach.Screen1Test.logged;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.zaldatec.gsudip233.scrach.Screen1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    private Screen1 screen;

    @Before
    public void start() {
        screen = Robolectric.buildActivity(Screen1.class).setup().get();
        // The log is cleared so that lines from Screen1's own start-up do not satisfy the checks.
        ShadowLog.clear();
    }

    private static boolean raised(String event, String component) {
        // EventDispatcher logs each raised event as "Event <name> of <component>".
        return logged("EventDispatcher", "Event " + event + " of " + component);
    }

    /** Lets the ads that were asked for arrive. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theIdsGoToEveryInit() {
        screen.StartApp1.Account_ID("acc");
        screen.StartApp1.App_ID("app");
        screen.StartApp_OfferWall1.Load_OfferWall();
        // The account and app IDs set on StartApp1 reach the offer wall's init.
        assertTrue(logged("StartAppSDK", "init account acc app app"));
        // With an empty app ID, the test expects the offer wall load and the interstitial show
        // both to fail.
        screen.StartApp1.App_ID("");
        screen.StartApp_OfferWall1.Load_OfferWall();
        screen.StartApp_Interstitial1.Load_Ad();
        screen.StartApp_Interstitial1.Show_Interstitial_Ads();
        idle();
        assertTrue(raised("onFailedToReceiveAd", "StartApp_OfferWall"));
        assertTrue(raised("adNotDisplayed", "StartApp_Interstitial"));
    }

    @Test
    public void interstitialShowsAndCloses() {
        assertTrue(screen.StartApp_Interstitial1.Personalized_Ads(true));
        // The first logged line is the consent record, ending in the value just set.
        assertTrue(ShadowLog.getLogsForTag("StartAppSDK").get(0).msg.matches("consent pas at \\d+ true"));
        screen.StartApp_Interstitial1.Load_Ad();
        // The load must arrive before showing, or the show would not be immediate.
        idle();
        screen.StartApp_Interstitial1.Show_Interstitial_Ads();
        assertTrue(raised("adDisplayed", "StartApp_Interstitial"));
        screen.StartApp_Interstitial1.onResume();
        screen.StartApp_Interstitial1.onPause();
        assertTrue(logged("StartAppSDK", "onResume"));
        assertTrue(logged("StartAppSDK", "onPause"));
        // Closing the ad with back raises adHidden.
        screen.StartApp_Interstitial1.onBackPressed();
        assertTrue(raised("adHidden", "StartApp_Interstitial"));
        // The shown ad is used up, so the next show loads one and shows it once it arrives.
        ShadowLog.clear();
        screen.StartApp_Interstitial1.Show_Interstitial_Ads();
        idle();
        assertTrue(raised("adDisplayed", "StartApp_Interstitial"));
    }

    @Test
    public void offerWallShowsWhatItLoaded() {
        screen.StartApp_OfferWall1.Load_OfferWall();
        idle();
        assertTrue(raised("onReceiveAd", "StartApp_OfferWall"));
        screen.StartApp_OfferWall1.Show_OfferWall();
        assertTrue(logged("StartAppSDK", "showAd OFFERWALL displayed"));
    }

    @Test
    public void rewardedVideoCompletesOnceTheLooperRuns() {
        screen.StartApp_RewardedVideo1.Load_RewardedVideo();
        idle();
        assertTrue(raised("onReceiveAd", "StartApp_RewardedVideo"));
        screen.StartApp_RewardedVideo1.Show_RewardedVideo();
        // Completion is not raised synchronously with the show; it arrives only after the looper
        // runs.
        assertFalse(raised("onVideoCompleted", "StartApp_RewardedVideo"));
        idle();
        assertTrue(raised("onVideoCompleted", "StartApp_RewardedVideo"));
    }
}
