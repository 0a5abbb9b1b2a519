/*
 * Wraps another RecyclerView adapter and appends one footer row after its items. Every position
 * before the last goes to the wrapped adapter unchanged, and the last is the footer. The footer
 * shows a spinner and text while loading, hides them but keeps their space when complete, and
 * shows the end layout once everything is loaded.
 */
package com.mirelor.chaoqijiaoyu.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;

/**
 * 给任意列表加一个加载更多的底部行, 底部行随 loadState 变化。
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter adapter;
    /**
     * The wrapped adapter must not use -1 as a view type, or its rows would be built as footers.
     */
    private static final int TYPE_FOOTER = -1;
    //正在加载中
    private static final int LOADING = 1;
    //加载完成
    private static final int LOADING_COMPLETE = 2;
    //加载到底
    private static final int LOADING_END = 3;
    /**
     * A new wrapper starts in the complete state, so the footer is blank until a state is set.
     */
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 wrapped items the count is 6 and position 5 is the footer; an empty wrapped
        // adapter gives just the footer at position 0.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        // No offset is needed because the footer sits after every wrapped position.
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is told apart by holder class here, not by position.
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // A state other than 1, 2 or 3 matches no case and leaves the footer as it was last
            // bound.
            switch (loadState) {
                case LOADING: //正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE: //加载完成
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END: //加载到底
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the wrapped count, even when that count is 0.
        return adapter.getItemCount() + 1;
    }

    /**
     * 只改状态, 由调用者刷新
     */
    public void setLoadState(int loadState) {
        // The footer keeps its old look until the caller notifies the adapter.
        this.loadState = loadState;
    }

    /**
     * 改状态并刷新
     */
    public void setLoadStateNotify(int loadState) {
        this.loadState = loadState;
        // Rebinds every row, not just the footer.
        notifyDataSetChanged();
    }

    private class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;
        LinearLayout llEnd;

        FootViewHolder(View view) {
            super(view);
            pbLoading = view.findViewById(R.id.pb_loading);
            tvLoading = view.findViewById(R.id.tv_loading);
            llEnd = view.findViewById(R.id.ll_end);
        }
    }
}
