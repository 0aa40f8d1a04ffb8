/*
 * Sends an event to the analytics connector under origin "clx" and blocks the caller until
 * analytics reports an "_ae" event back, or the timeout passes. logEvent puts a one-shot latch in
 * the volatile field, onEvent counts it down from the listener side, and logEvent clears it after
 * the wait. The lock serializes logEvent calls, so only one wait is active at a time.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import events.OriginEventLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logging.CrashLogger;

public class AnalyticsCrashBridge implements AnalyticsListener, EventLogger {

  public final Object lock = new Object();
  public final OriginEventLogger analytics;

  public final int breadcrumbTimeoutVal;
  public final TimeUnit breadcrumbTimeoutUnit;

  public volatile CountDownLatch latch;

  public AnalyticsCrashBridge(
      OriginEventLogger analytics, int breadcrumbTimeoutVal, TimeUnit breadcrumbTimeoutUnit) {
    this.analytics = analytics;
    this.breadcrumbTimeoutVal = breadcrumbTimeoutVal;
    this.breadcrumbTimeoutUnit = breadcrumbTimeoutUnit;
  }

  @Override
  public void onEvent(String name, Bundle params) {
    // Reads the volatile field once, so the null check and countDown use the same latch even if
    // logEvent clears the field meanwhile.
    CountDownLatch latch = this.latch;
    if (latch == null) {
      // Not waiting for breadcrumb events, ignoring.
      return;
    }

    if ("_ae".equals(name)) {
      latch.countDown();
    }
  }

  @Override
  public void logEvent(String name, Bundle params) {
    synchronized (lock) {
      final CrashLogger logger = CrashLogger.DEFAULT;
      logger.d("Logging event " + name + " to Firebase Analytics with params " + params);
      // Created before sending, so an "_ae" reported during the send itself is still counted.
      latch = new CountDownLatch(1);
      analytics.connector.logEvent("clx", name, params);

      logger.d("Awaiting app exception callback from Analytics...");
      try {
        // Blocks for at most the constructor's timeout until the "_ae" event arrives in onEvent();
        // a timeout is only logged.
        if (latch.await(breadcrumbTimeoutVal, breadcrumbTimeoutUnit)) {
          logger.d("App exception callback received from Analytics listener.");
        } else {
          logger.e("Timeout exceeded while awaiting app exception callback from Analytics listener.");
        }
      } catch (InterruptedException e) {
        Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
      }
      // Cleared so that "_ae" events arriving after this wait are ignored.
      latch = null;
    }
  }
}
