// Stand-in for com.tomergoldst.tooltips.ToolTipsManager (android-tooltips, served on JCenter only):
// shows a tip as a text view in its root, below its anchor, centred on it or ending at its right
// edge; a tap on the tip dismisses it and tells the listener.
package com.tomergoldst.tooltips;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class ToolTipsManager {
    public interface TipListener {
        void onTipDismissed(View view, int anchorViewId, boolean byUser);
    }

    private final TipListener listener;

    public ToolTipsManager(TipListener listener) {
        this.listener = listener;
    }

    public View show(ToolTip tip) {
        TextView view = new TextView(tip.context);
        view.setText(tip.message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(tip.background);
        view.setPadding(24, 16, 24, 16);
        // The root lays the tip out at its padding's corner; the translation moves it from there.
        view.setTranslationY(tip.anchor.getY() + tip.anchor.getHeight() - tip.root.getPaddingTop());
        view.measure(0, 0);
        view.setTranslationX(tip.anchor.getX() - tip.root.getPaddingLeft()
                + (tip.anchor.getWidth() - view.getMeasuredWidth()) * (tip.align == 2 ? 1f : 0.5f));
        view.setOnClickListener(v -> {
            tip.root.removeView(v);
            if (listener != null) listener.onTipDismissed(v, tip.anchor.getId(), true);
        });
        tip.root.addView(view);
        return view;
    }
}
