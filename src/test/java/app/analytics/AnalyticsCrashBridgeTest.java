/*
 * Checks how the bridge blocks under Robolectric. Each test wraps one analytics object in an
 * OriginEventLogger for a new bridge, registers that bridge on the same object and then times a
 * single logEvent call. An "_ae" event delivered before logging leaves the latch null, and logging
 * returns at once. Any other name makes logEvent wait out the caller's timeout and leave a
 * FirebaseCrashlytics log line.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import events.OriginEventLogger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The bridge as Crashlytics uses it: registered with analytics, logging through its connector. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsCrashBridgeTest {
    /**
     * One analytics object both backs the logger and takes the registration, so the bridge logs to
     * it and listens on it.
     */
    private final FirebaseAnalytics.Measurement analytics =
            FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a;

    private AnalyticsCrashBridge registeredBridge(int timeout, TimeUnit unit) {
        AnalyticsCrashBridge bridge = new AnalyticsCrashBridge(new OriginEventLogger(analytics), timeout, unit);
        analytics.register(bridge);
        return bridge;
    }

    /**
     * Measures the wall time of one logEvent call in milliseconds, using nanoTime so that clock
     * changes cannot skew it.
     */
    private static long millisToLog(AnalyticsCrashBridge bridge, String name) {
        long start = System.nanoTime();
        bridge.logEvent(name, new Bundle());
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
    }

    @Test
    public void theAppExceptionEventEndsTheWaitAtOnce() {
        AnalyticsCrashBridge bridge = registeredBridge(30, TimeUnit.SECONDS);
        bridge.onEvent("_ae", new Bundle());
        assertNull(bridge.latch);

        // The 10 s bound is far below the 30 s timeout, so passing shows no wait ran. The event
        // still reaches the recorded names.
        assertTrue(millisToLog(bridge, "_ae") < 10_000);
        List<String> names = analytics.names;
        assertEquals("_ae", names.get(names.size() - 1));
        assertNull(bridge.latch);
    }

    @Test
    public void anyOtherEventWaitsOutTheCallersTimeout() {
        // With a 150 ms timeout the call must take at least that long. Staying under 500 ms allows
        // a slow host but rules out a much longer wait.
        long waited = millisToLog(registeredBridge(150, TimeUnit.MILLISECONDS), "_other");
        assertTrue(waited + " ms", waited >= 150 && waited < 500);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertEquals("Timeout exceeded while awaiting app exception callback from Analytics listener.",
                logs.get(logs.size() - 1).msg);
    }
}
