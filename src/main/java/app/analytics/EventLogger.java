/*
 * Sink for named events with parameters, implemented by AnalyticsCrashBridge.
 */
package app.analytics;

import android.os.Bundle;

public interface EventLogger {
  void logEvent(String name, Bundle params);
}
