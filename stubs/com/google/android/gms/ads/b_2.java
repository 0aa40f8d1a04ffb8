// Stand-in for the mobile ads SDK's base banner view (an ad service, not rebuilt here):
// a plain solid block that holds the banner's ad client.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.c0_2;

public class b_2 extends View {
    public final c0_2 l = new c0_2();

    public b_2(Context context) {
        super(context);
        setBackgroundColor(0xFFB0BEC5);
    }
}
