/*
 * Base RecyclerView adapter that owns a private item list and one row click listener; subclasses
 * create and bind the rows. Bulk changes redraw everything through notifyDataSetChanged, while
 * removeItem reports a single removal so the list can animate it.
 */
package com.pelmebex.voaenglish;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter: holds the items and the row click listener. Java, because callers use both
 * the property form (viewClickListener, itemList) and the setter form (setViewClickListener).
 */
public abstract class KtAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnAdapterViewClickListener<T> {
        void onViewClick(View v, T item);
    }

    protected Context mContext;
    private final List<T> itemList = new ArrayList<>();
    private OnAdapterViewClickListener<T> viewClickListener;

    public KtAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public OnAdapterViewClickListener<T> getViewClickListener() {
        return viewClickListener;
    }

    public void setViewClickListener(OnAdapterViewClickListener<T> listener) {
        viewClickListener = listener;
    }

    /**
     * A second name for the same setter; both overwrite the one listener field.
     */
    public void setOnViewClickListener(OnAdapterViewClickListener<T> listener) {
        viewClickListener = listener;
    }

    /**
     * Returns the live list, not a copy, so changing it directly skips the adapter's change
     * notifications.
     */
    public List<T> getItems() {
        return itemList;
    }

    public List<T> getItemList() {
        return itemList;
    }

    public void setItemList(List<T> items) {
        itemList.clear();
        // A null list just leaves the adapter empty.
        if (items != null) {
            itemList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    public void removeAllItems() {
        itemList.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException; getItem is the checked way to
        // read.
        itemList.remove(position);
        notifyItemRemoved(position);
    }

    /** The item at position, or null when there is none. */
    public T getItem(int position) {
        return position >= 0 && position < itemList.size() ? itemList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Left empty, so a subclass that binds its rows elsewhere need not override it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
