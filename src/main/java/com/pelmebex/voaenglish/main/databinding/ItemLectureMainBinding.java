/*
 * Holds typed references to the seven views of the lecture list item layout, two ImageViews and
 * five TextViews, and provides static inflate and bind helpers. Views arrive in the protected
 * constructor and are kept in public final fields, and no bindable variable is held.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

/** Binding for the 'item_lecture_main' layout. */
public abstract class ItemLectureMainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageCover;

    @NonNull
    public final android.widget.TextView textAccent;

    @NonNull
    public final android.widget.TextView textDesc;

    @NonNull
    public final android.widget.TextView textDescNumbers;

    @NonNull
    public final android.widget.TextView textLevel;

    @NonNull
    public final android.widget.TextView textTitle;

    @NonNull
    public final android.widget.ImageView videoMaskIv;

    /**
     * Arguments follow alphabetical field order. The five TextViews share one type, so swapping
     * two would compile and show text in the wrong view.
     */
    protected ItemLectureMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageCover
        , android.widget.TextView textAccent
        , android.widget.TextView textDesc
        , android.widget.TextView textDescNumbers
        , android.widget.TextView textLevel
        , android.widget.TextView textTitle
        , android.widget.ImageView videoMaskIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCover = imageCover;
        this.textAccent = textAccent;
        this.textDesc = textDesc;
        this.textDescNumbers = textDescNumbers;
        this.textLevel = textLevel;
        this.textTitle = textTitle;
        this.videoMaskIv = videoMaskIv;
    }

    @NonNull
    public static ItemLectureMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with a RecyclerView passed as root and attachToRoot false,
        // the item gets its layout params without being added.
        return ViewDataBinding.<ItemLectureMainBinding>inflateInternal(inflater, R.layout.item_lecture_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLectureMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the item gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLectureMainBinding bind(@NonNull View view) {
        // For a view inflated from item_lecture_main; the result is cast to this type.
        return (ItemLectureMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_lecture_main);
    }
}
