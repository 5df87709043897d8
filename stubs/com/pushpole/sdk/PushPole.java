// Stand-in for the PushPole push service SDK (com.pushpole.sdk): only the member this app calls; the service is not rebuilt, so it does nothing.
package com.pushpole.sdk;

import android.content.Context;

public final class PushPole {
    private PushPole() {
    }

    /** Would register the device with the push service; this stand-in registers nothing. */
    public static void initialize(Context context, boolean showGooglePlayDialog) {
    }
}
