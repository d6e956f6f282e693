// Stand-in for com.youdao.sdk.nativeads.YouDaoRecyclerAdapter (Youdao ad SDK, not served by any registry):
// would mix ad rows into a RecyclerView adapter. No ad loads here, so it shows the wrapped adapter's rows
// as they are and passes on its change notifications.
package com.youdao.sdk.nativeads;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class YouDaoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @SuppressWarnings("unchecked")
    public YouDaoRecyclerAdapter(Activity activity, RecyclerView.Adapter<?> adapter,
            YouDaoNativeAdPositioning positioning) {
        mAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setAdLoadedListener(YouDaoNativeAdLoadedListener listener) {
    }

    public void setYoudaoNativeEventListener(YouDaoNative.YouDaoNativeEventListener listener) {
    }

    public void registerAdRenderer(YouDaoNativeAdRenderer renderer) {
    }

    /** Loads no ad. */
    public void loadAds(String adUnitId) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
            @NonNull List<Object> payloads) {
        mAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }
}
