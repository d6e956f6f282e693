/*
 * Declares the typed view handles for the lesson introduction layout and the static ways to obtain
 * them. The two inflate methods build a new view tree from the layout and return its binding. bind
 * instead wraps a view that was already inflated from that layout. All three use the default
 * DataBindingComponent, and concrete subclasses locate the views and pass them to the protected
 * constructor, which only stores them.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/** Binding for the 'fragment_lesson_introduction' layout. */
public abstract class FragmentLessonIntroductionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatar1;

    @NonNull
    public final android.widget.ImageView avatar2;

    @NonNull
    public final android.widget.ImageView avatar3;

    @NonNull
    public final android.widget.ImageView avatar4;

    /**
     * Wraps a ViewStub rather than a view, so the layout it points to is only created when the
     * stub is inflated. Check isInflated before using what the proxy holds.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy ditchSubtitleSecondVs;

    @NonNull
    public final androidx.databinding.ViewStubProxy ditchSubtitleVs;

    @NonNull
    public final android.widget.TextView lessonNumberTv;

    @NonNull
    public final android.widget.TextView usersTv;

    /**
     * _localFieldCount is the number of observable fields the binding tracks. The views must
     * arrive in this parameter order, which subclasses have to match.
     */
    protected FragmentLessonIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatar1
        , android.widget.ImageView avatar2
        , android.widget.ImageView avatar3
        , android.widget.ImageView avatar4
        , androidx.databinding.ViewStubProxy ditchSubtitleSecondVs
        , androidx.databinding.ViewStubProxy ditchSubtitleVs
        , android.widget.TextView lessonNumberTv
        , android.widget.TextView usersTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.avatar4 = avatar4;
        this.ditchSubtitleSecondVs = ditchSubtitleSecondVs;
        this.ditchSubtitleVs = ditchSubtitleVs;
        this.lessonNumberTv = lessonNumberTv;
        this.usersTv = usersTv;
    }

    @NonNull
    public static FragmentLessonIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentLessonIntroductionBinding>inflateInternal(inflater, R.layout.fragment_lesson_introduction, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLessonIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the returned root is not added to any parent
        // and carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLessonIntroductionBinding bind(@NonNull View view) {
        // The layout id selects which binding the default mapper creates for this view, and the
        // result is then cast to this type.
        return (FragmentLessonIntroductionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_lesson_introduction);
    }
}
