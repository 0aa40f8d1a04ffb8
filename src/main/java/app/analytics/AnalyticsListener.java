/*
 * Callback that receives analytics events by name with their parameters.
 */
package app.analytics;

import android.os.Bundle;

public interface AnalyticsListener {
  void onEvent(String name, Bundle params);
}
