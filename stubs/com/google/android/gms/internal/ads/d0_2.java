// Stand-in for the mobile ads SDK's start-up settings (an ad service, not rebuilt here): one instance
// with the fields and calls the app's start-up block uses. Its start-up has no work to do, so the
// app's own "functionality unavailable" branch answers the start-up listener.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import o3.b_2;
import q3.en;
import q3.wv;
import r2.c_2;

public class d0_2 {
    private static d0_2 instance;

    /** Start-up listeners waiting for the start-up to end. */
    public final ArrayList<c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public final Client c = new Client();
    /** Starting. */
    public boolean d;
    /** Started. */
    public boolean e;
    /** Start-up status. */
    public r2.b_2 g;

    public static synchronized d0_2 a() {
        if (instance == null) {
            instance = new d0_2();
        }
        return instance;
    }

    /** The SDK's version. */
    public String b() {
        return "1.0.1";
    }

    public void c() {
    }

    public void d(Context context) {
    }

    /** The SDK's remote start-up calls. */
    public static class Client {
        public void k2(en listener) throws RemoteException {
        }

        public void s2(wv adapters) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void r0(String appId, b_2<?> context) throws RemoteException {
        }
    }
}
