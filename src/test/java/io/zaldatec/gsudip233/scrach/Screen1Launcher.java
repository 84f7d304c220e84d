/*
 * Launches Screen1 through Robolectric's full activity setup with logs going to standard output,
 * then advances the main looper's clock so the timer handler runs.
 */
package io.zaldatec.gsudip233.scrach;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts Screen1 as Android does, lets Clock1 tick twice and prints what happened. */
@RunWith(RobolectricTestRunner.class)
public class Screen1Launcher {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        System.out.println("Screen1 started, title: " + screen.getTitle());
        // Clock1 ticks every 60000 ms, so 121 seconds covers the ticks at 60 and 120 seconds and
        // stops before a third.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
    }
}
