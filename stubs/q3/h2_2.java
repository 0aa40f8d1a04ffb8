// Stand-in for the mobile ads SDK's task that hands the start-up status to a start-up listener.
package q3;

import com.google.android.gms.internal.ads.d0_2;

import r2.c_2;

public class h2_2 implements Runnable {
    public final d0_2 settings;
    public final c_2 listener;

    public h2_2(d0_2 settings, c_2 listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settings.g);
    }
}
