// Stand-in for com.youdao.sdk.common.YouDaoAd (Youdao ad SDK, not served by any registry): this build
// shows no ads and collects nothing, so the options it hands out change nothing.
package com.youdao.sdk.common;

public class YouDaoAd {
    private static final Options OPTIONS = new Options();
    private static final DownloadOptions DOWNLOAD_OPTIONS = new DownloadOptions();

    private YouDaoAd() {
    }

    public static Options getYouDaoOptions() {
        return OPTIONS;
    }

    public static DownloadOptions getNativeDownloadOptions() {
        return DOWNLOAD_OPTIONS;
    }

    public static class Options {
        public void setAllowSdkInitMSAToGetOAID(boolean allow) {
        }

        public void setAppListEnabled(boolean enabled) {
        }

        public void setDeviceParamsEnabled(boolean enabled) {
        }

        public void setWifiEnabled(boolean enabled) {
        }
    }

    public static class DownloadOptions {
        public void setStartTips(String tips) {
        }
    }
}
