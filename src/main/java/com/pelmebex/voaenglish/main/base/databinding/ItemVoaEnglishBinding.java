/*
 * Holds the four views of an article row for subclasses such as the lesson row, which pass them in
 * through the protected constructor.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the 'item_voa_english' layout: an article row (cover, title, time, read count).
 */
public abstract class ItemVoaEnglishBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final TextView tvCount;
    public final TextView tvTime;
    public final TextView tvTitle;

    /**
     * Subclasses must pass views in this order: ivIcon, tvCount, tvTime, tvTitle.
     */
    protected ItemVoaEnglishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon, TextView tvCount, TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvCount = tvCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
