package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/** Binding for the 'item_voa_english_lesson' layout: a lesson row. */
public abstract class ItemVoaEnglishLessonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected ItemVoaEnglishLessonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvCount
        , android.widget.TextView tvTime
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvCount = tvCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemVoaEnglishLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemVoaEnglishLessonBinding>inflateInternal(inflater, R.layout.item_voa_english_lesson, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoaEnglishLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoaEnglishLessonBinding bind(@NonNull View view) {
        return (ItemVoaEnglishLessonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_voa_english_lesson);
    }
}
