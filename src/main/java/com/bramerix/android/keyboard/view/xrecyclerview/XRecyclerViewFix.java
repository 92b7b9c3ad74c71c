package com.bramerix.android.keyboard.view.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView with a footer row: when it is scrolled to its end it shows the footer and asks its
 * {@link RefreshListener} for more; {@link #loadMoreComplete()} ends that round.
 */
public class XRecyclerViewFix extends RecyclerView {
    private static final int TYPE_FOOTER = 10001;
    private boolean loadingMoreEnabled = true;
    private boolean loading;
    private View footView;
    private LoadingMoreListener footListener;
    private RefreshListener loadingListener;

    public interface RefreshListener {
        void onRefresh();
    }

    public XRecyclerViewFix(Context context) {
        super(context);
    }

    public XRecyclerViewFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no pull-down refresh here: every caller turns it off. */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setFootView(View view, LoadingMoreListener listener) {
        footView = view;
        footListener = listener;
    }

    public View getFootView() {
        return footView;
    }

    public void setLoadingListener(RefreshListener listener) {
        loadingListener = listener;
    }

    public void loadMoreComplete() {
        loading = false;
        if (footListener != null) {
            footListener.onLoadMoreComplete(footView);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new FooterAdapter(adapter));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !loading && loadingMoreEnabled && loadingListener != null && footView != null
                && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
            loading = true;
            if (footListener != null) {
                footListener.onLoadingMore(footView);
            }
            loadingListener.onRefresh();
        }
    }

    /** The caller's adapter with the footer row after its items. */
    private final class FooterAdapter extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> inner;
        final AdapterDataObserver observer;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter adapter) {
            inner = adapter;
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from, to);
                }
            };
            inner.registerAdapterDataObserver(observer);
        }

        private boolean hasFooter() {
            return loadingMoreEnabled && footView != null;
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_FOOTER) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (footView.getParent() != null) {
                ((ViewGroup) footView.getParent()).removeView(footView);
            }
            footView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(footView) { };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : 1;
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.unregisterAdapterDataObserver(observer);
        }
    }
}
