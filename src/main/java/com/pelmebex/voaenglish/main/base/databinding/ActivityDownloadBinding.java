/*
 * Abstract binding type for the activity_download layout. It holds the download list and back icon
 * as final view fields and a bindable click listener whose setter ActivityDownloadBindingImpl
 * supplies. The static inflate and bind methods build or attach a binding through ViewDataBinding
 * with the default DataBindingComponent.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/** Binding for the 'activity_download' layout. */
public abstract class ActivityDownloadBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView downloadRv;

    @NonNull
    public final android.widget.ImageView icBack;

    /**
     * setOnClick in ActivityDownloadBindingImpl stores the listener here and marks it dirty, and
     * the next rebind puts it on the back icon.
     */
    @Nullable
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * _localFieldCount is how many observable fields the binding watches;
     * ActivityDownloadBindingImpl passes 0.
     */
    protected ActivityDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView downloadRv
        , android.widget.ImageView icBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadRv = downloadRv;
        this.icBack = icBack;
    }

    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout parameters unless attachToRoot is true, in which case the
        // inflated view is also added to it.
        return ViewDataBinding.<ActivityDownloadBinding>inflateInternal(inflater, R.layout.activity_download, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view is not attached and gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_download; the cast relies on the default
        // mapper returning this layout's binding type.
        return (ActivityDownloadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_download);
    }
}
