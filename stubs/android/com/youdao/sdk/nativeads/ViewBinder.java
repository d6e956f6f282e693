// Stand-in for com.youdao.sdk.nativeads.ViewBinder (Youdao ad SDK, not served by any registry): names the
// layout an ad row would use. No ad is loaded here, so none is drawn.
package com.youdao.sdk.nativeads;

public class ViewBinder {
    private ViewBinder() {
    }

    public static class Builder {
        public Builder(int layoutId) {
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder();
        }
    }
}
