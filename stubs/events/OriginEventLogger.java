// Stand-in for Crashlytics' event logger that sends events with their origin through a connector.
package events;

import connector.EventConnector;

public class OriginEventLogger {
    public final EventConnector connector;

    public OriginEventLogger(EventConnector connector) {
        this.connector = connector;
    }
}
