package com.valtalia.net.util;

import android.content.Context;

/**
 * Set once by the Application. Only the context is used by this layer (ApiRequest checks the
 * network with it when a caller has none); package name, app code and debug flag are accepted
 * as the app passes them.
 */
public final class AppConfig {
    private static Context context;

    private AppConfig() {
    }

    public static void init(Context ctx, String packageName, String appCode, boolean debug) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
