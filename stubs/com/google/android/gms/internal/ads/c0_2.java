// Stand-in for the mobile ads SDK's banner client: holds the banner's manager once an ad is loaded.
package com.google.android.gms.internal.ads;

import q3.nl;

public class c0_2 {
    public nl i;
}
