// Stand-in for cn.leancloud.AVOSCloud of LeanCloud's storage-android (not served by any registry): sets up
// the served storage-core for an Android app (cache files under the app's own directories, results
// delivered on the main thread) and hands on to cn.leancloud.core.AVOSCloud.
package cn.leancloud;

import android.content.Context;

import cn.leancloud.core.AppConfiguration;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AVOSCloud {
    private AVOSCloud() {
    }

    /** The server URL can be replaced with the system property leancloud.url. */
    public static void initialize(Context context, String appId, String appKey, String serverUrl) {
        String dir = context.getFilesDir().getAbsolutePath() + "/leancloud/";
        AppConfiguration.configCacheSettings(dir + "persist", dir + "data", dir + "file", dir + "query",
                dir + "command", dir + "stats", AppConfiguration.getDefaultSetting());
        AppConfiguration.setApplicationPackageName(context.getPackageName());
        AppConfiguration.config(true, AndroidSchedulers::mainThread);
        cn.leancloud.core.AVOSCloud.initialize(appId, appKey, System.getProperty("leancloud.url", serverUrl));
    }
}
