// Stand-in for Crashlytics' logger: writes to Android's log.
package logging;

import android.util.Log;

public class CrashLogger {
    public static final CrashLogger DEFAULT = new CrashLogger();

    private static final String TAG = "FirebaseCrashlytics";

    /**
     * Logs unconditionally; Crashlytics' logger first checks the tag's log level.
     */
    public void d(String message) {
        Log.d(TAG, message);
    }

    public void e(String message) {
        Log.e(TAG, message);
    }
}
