package com.pelmebex.common.base.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A row holder keeping the row's binding; T only tags what the row shows. */
public class DataBindingViewHolder<T> extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public DataBindingViewHolder(View itemView) {
        super(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }
}
