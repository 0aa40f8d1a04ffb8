// Stand-in for Crashlytics' connector to analytics: what analytics implements to take its events.
package connector;

import android.os.Bundle;

public interface EventConnector {
    void logEvent(String origin, String name, Bundle params);
}
