// Stand-in for com.tomergoldst.tooltips.ToolTip (android-tooltips, served on JCenter only): the text
// of a tip, the view it points at, the parent it is drawn in and its alignment to the view.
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
    final int align;

    ToolTip(Builder b) {
        context = b.context;
        anchor = b.anchor;
        root = b.root;
        message = b.message;
        background = b.background;
        align = b.align;
    }

    public static class Builder {
        final Context context;
        final View anchor;
        final ViewGroup root;
        final String message;
        int background = 0xcc000000;
        /** 0 (the default) centred on the anchor, 2 ending at its right edge: the two the app sets. */
        int align = 0;

        public Builder(Context context, View anchor, ViewGroup root, String message, int position) {
            this.context = context;
            this.anchor = anchor;
            this.root = root;
            this.message = message;
        }

        public Builder setAlign(int align) {
            this.align = align;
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
