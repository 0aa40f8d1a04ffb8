// Stand-in for Firebase analytics: keeps each event it is given, name and parameters, so what the
// app logged can be read back, and hands each one to the listeners registered with it, as analytics
// does for Crashlytics, whose connector it implements.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsListener;
import connector.EventConnector;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Measurement a = new Measurement();

    /**
     * Context is ignored here; Firebase's getInstance builds its first instance from it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    /** The events logged so far, and the listeners that hear each new one. */
    public static final class Measurement implements EventConnector {
        public final List<String> names = new ArrayList<>();
        public final List<Bundle> params = new ArrayList<>();
        private final List<AnalyticsListener> listeners = new ArrayList<>();

        public synchronized void register(AnalyticsListener listener) {
            listeners.add(listener);
        }

        @Override
        public void logEvent(String origin, String name, Bundle params) {
            b(origin, name, params, false, true, null);
        }

        /** Logs an event. */
        public void b(String origin, String name, Bundle params, boolean b1, boolean b2, Long timestamp) {
            List<AnalyticsListener> heard;
            synchronized (this) {
                names.add(name);
                this.params.add(params);
                heard = new ArrayList<>(listeners);
            }
            for (AnalyticsListener listener : heard) {
                listener.onEvent(name, params);
            }
        }
    }
}
