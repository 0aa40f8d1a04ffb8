// Stand-in for the mobile ads SDK's feature flags and their reader.
package q3;

import android.content.Context;

public class go {
    /** Whether the SDK's start-up is available: not in this stand-in. */
    public static final co<Boolean> i3 = new co<>(false);

    public static void a(Context context) {
    }

    public <T> T a(co<T> flag) {
        return flag.value;
    }
}
