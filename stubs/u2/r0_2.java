// Stand-in for the mobile ads SDK's log: writes to Android's log.
package u2;

import android.util.Log;

public class r0_2 {
    private static final String TAG = "Ads";

    public static void f(String message) {
        Log.i(TAG, message);
    }

    public static void j(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void l(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
