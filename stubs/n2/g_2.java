// Stand-in for the mobile ads SDK's banner view (an ad service, not rebuilt here): a plain solid
// block of the size the app gives it. A load creates the banner's manager and answers "loaded"
// later, on the main thread.
package n2;

import android.content.Context;

import q3.k20;
import q3.nl;

public class g_2 extends com.google.android.gms.ads.b_2 {
    public String adUnitId;
    public e_2 adSize;
    public b_2 adListener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad. */
    public void a(d_2 request) {
        if (l.i == null) {
            l.i = new nl();
        }
        // Always reports loaded and ignores the request; a real ad load can fail.
        k20.b.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.e();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
