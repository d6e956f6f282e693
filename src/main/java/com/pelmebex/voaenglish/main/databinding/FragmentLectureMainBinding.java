package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.R;

/** Binding for the 'fragment_lecture_main' layout. */
public abstract class FragmentLectureMainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView filterIv;

    @NonNull
    public final android.widget.ImageView finishTaskIv;

    @NonNull
    public final com.google.android.material.tabs.TabLayout mainTabLayout;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 mainViewPager;

    @NonNull
    public final android.widget.ImageView notificationIv;

    @NonNull
    public final android.widget.LinearLayout playListView;

    @NonNull
    public final android.widget.TextView searchEt;

    @NonNull
    public final android.widget.ImageView searchIconIv;

    @NonNull
    public final android.widget.ImageView subscribeIv;

    protected FragmentLectureMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView filterIv
        , android.widget.ImageView finishTaskIv
        , com.google.android.material.tabs.TabLayout mainTabLayout
        , androidx.viewpager2.widget.ViewPager2 mainViewPager
        , android.widget.ImageView notificationIv
        , android.widget.LinearLayout playListView
        , android.widget.TextView searchEt
        , android.widget.ImageView searchIconIv
        , android.widget.ImageView subscribeIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterIv = filterIv;
        this.finishTaskIv = finishTaskIv;
        this.mainTabLayout = mainTabLayout;
        this.mainViewPager = mainViewPager;
        this.notificationIv = notificationIv;
        this.playListView = playListView;
        this.searchEt = searchEt;
        this.searchIconIv = searchIconIv;
        this.subscribeIv = subscribeIv;
    }

    @NonNull
    public static FragmentLectureMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentLectureMainBinding>inflateInternal(inflater, R.layout.fragment_lecture_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLectureMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLectureMainBinding bind(@NonNull View view) {
        return (FragmentLectureMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_lecture_main);
    }
}
