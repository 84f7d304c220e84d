/*
 * Tests Screen1 under Robolectric. Each test gets a freshly set-up activity, so $define has
 * already run. The tests check the created components, the timer-driven ad shows, the
 * ModuleMethod-wrapped procedures, event dispatch, a replayed $define with extra queued work, and
 * the dialog raised by a failing handler. Log lines from the ad components and EventDispatcher
 * serve as the evidence of what happened.
 */
package io.zaldatec.gsudip233.scrach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.EventDispatcher;

import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    private Screen1 screen;

    @Before
    public void start() {
        // setup() drives the activity through create, start and resume.
        screen = Robolectric.buildActivity(Screen1.class).setup().get();
    }

    /**
     * This is public and static because StartAppTest reuses it; it matches substrings of messages
     * under one tag.
     */
    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    private static Symbol symbol(String name) {
        return Symbol.valueOf(name);
    }

    @Test
    public void startCreatesTheComponentsAndLoadsTheAds() {
        assertSame(screen.StartApp1, screen.lookupInFormEnvironment(symbol("StartApp1")));
        assertSame(screen.StartApp_Interstitial1, screen.lookupInFormEnvironment(symbol("StartApp_Interstitial1")));
        assertSame(screen.StartApp_OfferWall1, screen.lookupInFormEnvironment(symbol("StartApp_OfferWall1")));
        assertSame(screen.StartApp_RewardedVideo1, screen.lookupInFormEnvironment(symbol("StartApp_RewardedVideo1")));
        assertSame(screen.Clock1, screen.lookupInFormEnvironment(symbol("Clock1")));
        assertEquals("scrach", screen.getTitle().toString());
        // These three loads come from Screen1$Initialize, one per ad kind.
        assertTrue(logged("StartAppSDK", "loadAd null received"));
        assertTrue(logged("StartAppSDK", "loadAd OFFERWALL received"));
        assertTrue(logged("StartAppSDK", "loadAd REWARDED_VIDEO received"));
    }

    @Test
    public void everyClockTickShowsAnInterstitial() {
        ShadowLog.clear();
        // With a 60000 ms interval, nothing is shown at 59 seconds; the next second reaches the
        // first tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(logged("StartAppSDK", "showAd"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged("EventDispatcher", "Event adDisplayed of StartApp_Interstitial"));
    }

    @Test
    public void formEnvironmentProcedures() throws Throwable {
        screen.add$Mnto$Mnform$Mnenvironment.applyN(symbol("answer"), 42);
        assertEquals(42, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(symbol("answer")));
        assertEquals(true, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(symbol("answer")));
        // An unbound name gives the Boolean.FALSE default.
        assertEquals(false, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(symbol("unbound")));
        assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.applyN(symbol("unbound"), "default"));
        assertEquals(false, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(symbol("unbound")));
        // Passing a String where a Symbol is expected makes the frame raise WrongType, naming the
        // procedure and argument 1.
        WrongType wrongType = assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.applyN("answer"));
        assertEquals("lookup-in-form-environment", wrongType.procname);
        assertEquals(1, wrongType.number);
        assertEquals("Clock", screen.get$Mnsimple$Mnname.applyN(screen.Clock1));
        screen.android$Mnlog$Mnform.applyN("logged by the form");
        screen.send$Mnerror.applyN("an error for the companion");
        assertTrue(logged("YAIL", "logged by the form"));
        assertTrue(logged("YAIL", "an error for the companion"));
        screen.process$Mnexception.applyN(new RuntimeException("reported by the companion"));
        assertEquals("reported by the companion", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void thunksAndHandlersRunThroughTheirMethods() throws Throwable {
        // The title is cleared first so that lambda2's effect is visible.
        screen.setTitle("");
        screen.lambda$Fn2.applyN();
        assertEquals("scrach", screen.getTitle().toString());
        // lambda10 returns the result of Personalized_Ads(false).
        assertEquals(false, screen.lambda$Fn10.applyN());
        ShadowLog.clear();
        // lookup-handler builds Clock1$Timer from its two parts.
        Object handler = screen.lookup$Mnhandler.applyN("Clock1", "Timer");
        assertSame(screen.Clock1$Timer, handler);
        screen.Clock1$Timer.applyN();
        assertTrue(logged("EventDispatcher", "Event adDisplayed of StartApp_Interstitial"));
    }

    @Test
    public void eventsDispatchThroughTheirMethods() throws Throwable {
        ShadowLog.clear();
        // This returns true because Clock1 is bound to this exact object and its handler ran
        // without throwing.
        assertEquals(true, screen.dispatchEvent.applyN(screen.Clock1, "Clock1", "Timer", new Object[0]));
        assertTrue(logged("EventDispatcher", "Event adDisplayed of StartApp_Interstitial"));
        // add-to-events is bound as the generic Clock Timer handler, so dispatching queues an
        // event entry of [Clock1, true], built from the component and the flag.
        screen.add$Mnto$Mnform$Mnenvironment.applyN(symbol("any$Clock$Timer"), screen.add$Mnto$Mnevents);
        screen.dispatchGenericEvent.applyN(screen.Clock1, "Timer", true, new Object[0]);
        Object[] event = screen.eventsToRegister.get(screen.eventsToRegister.size() - 1);
        assertSame(screen.Clock1, event[0]);
        assertEquals(true, event[1]);
    }

    @Test
    public void defineSetsUpWhatItsQueuesHold() throws Throwable {
        Clock firstClock = screen.Clock1;
        // Extra work is queued for the second $define; the earlier queue entries replay as well.
        screen.add$Mnto$Mnglobal$Mnvars.applyN(symbol("g$consent"), screen.lambda$Fn6);
        screen.add$Mnto$Mncomponents.applyN(symbol("Screen1"), Clock.class, symbol("Clock1"), screen.lambda$Fn12);
        screen.add$Mnto$Mnevents.applyN(symbol("StartApp_Interstitial1"), symbol("adHidden"));
        screen.add$Mnto$Mnform$Mnenvironment.applyN(symbol("StartApp_Interstitial1$adHidden"), screen.lambda$Fn2);
        screen.add$Mnto$Mnform$Mndo$Mnafter$Mncreation.applyN(screen.Clock1$Timer);
        screen.$define.applyN();
        assertEquals(false, screen.globalVarEnvironment.get(symbol("g$consent")));
        // Clock1 is queued twice now, so its field ends up holding a newly built clock.
        assertNotSame(firstClock, screen.Clock1);
        // The after-creation thunk shows an interstitial once it is loaded; closing it raises the
        // adHidden handler.
        shadowOf(Looper.getMainLooper()).idle();
        // The title is cleared so that the adHidden handler, lambda2, shows when it sets the title
        // again.
        screen.setTitle("");
        screen.StartApp_Interstitial1.onBackPressed();
        assertEquals("scrach", screen.getTitle().toString());
    }

    @Test
    public void aHandlerThatThrowsEndsInARuntimeErrorAlert() {
        // With the field null, Clock1$Timer throws, so dispatch returns false and the alert
        // appears; its message is expected to name the field.
        screen.StartApp_Interstitial1 = null;
        assertFalse(EventDispatcher.dispatchEvent(screen.Clock1, "Timer"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().contains("StartApp_Interstitial1"));
        // Pressing End Application finishes the activity once the looper runs the click.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
