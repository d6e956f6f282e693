// Stand-in for com.tomergoldst.tooltips.ToolTip (android-tooltips, served on JCenter only): the text
// of a tip, the view it points at and the parent it is drawn in.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ToolTip {
    final Context context;
    final View anchor;
    final ViewGroup root;
    final String message;
    final int background;

    ToolTip(Builder b) {
        context = b.context;
        anchor = b.anchor;
        root = b.root;
        message = b.message;
        background = b.background;
    }

    public static class Builder {
        final Context context;
        final View anchor;
        final ViewGroup root;
        final String message;
        int background = 0xcc000000;

        public Builder(Context context, View anchor, ViewGroup root, String message, int position) {
            this.context = context;
            this.anchor = anchor;
            this.root = root;
            this.message = message;
        }

        public Builder setAlign(int align) {
            return this;
        }

        public Builder setBackgroundColor(int color) {
            background = color;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
