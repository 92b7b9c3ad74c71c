package com.bramerix.android.keyboard.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of add-ons in groups: an optional header view, then each group's header followed,
 * while the group is expanded, by its add-ons. A tap on a group header folds or unfolds it,
 * a tap on an add-on tells the {@link #selectionListener}.
 */
public abstract class AddOnsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Object PAYLOAD_EXPAND = new Object();
    private static final int TYPE_GROUP = 268435456;
    private static final int TYPE_CHILD = 134217728;
    private static final int TYPE_HEADER = 0;

    public AddOnsSelectionListener selectionListener;
    public final Collection<AddOnsGroup> expandedGroups = new ArrayList<>();
    public View headerView;

    public abstract int getGroupCount();

    public abstract AddOnsGroup getGroup(int group);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent);

    public abstract AddOnsHeaderHolder onCreateGroupViewHolder(ViewGroup parent);

    /** @param index the group's index and the child's index in it */
    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, Object child, int[] index);

    public abstract void onBindGroupViewHolder(AddOnsHeaderHolder holder, AddOnsGroup group, boolean expanded);

    public boolean isExpanded(AddOnsGroup group) {
        return expandedGroups.contains(group);
    }

    public int getGroupIndex(AddOnsGroup group) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (getGroup(i) == group) {
                return i;
            }
        }
        return -1;
    }

    /** The group index and the child index (-1 for the group header) at an adapter position; null for the header view. */
    private int[] locate(int position) {
        if (headerView != null && position-- == 0) {
            return null;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            AddOnsGroup group = getGroup(i);
            if (isExpanded(group)) {
                if (position < group.getChildCount()) {
                    return new int[]{i, position};
                }
                position -= group.getChildCount();
            }
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = headerView != null ? 1 : 0;
        for (int i = 0; i < getGroupCount(); i++) {
            AddOnsGroup group = getGroup(i);
            count += 1 + (isExpanded(group) ? group.getChildCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] index = locate(position);
        return index == null ? TYPE_HEADER : index[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int[] index = locate(position);
        if (index != null && index[1] < 0 && payloads.contains(PAYLOAD_EXPAND)) {
            ((AddOnsHeaderHolder) holder).setExpanded(isExpanded(getGroup(index[0])));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] index = locate(position);
        if (index == null) {
            return;
        }
        final AddOnsGroup group = getGroup(index[0]);
        if (index[1] < 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggle(group, holder.getAdapterPosition());
                }
            });
            onBindGroupViewHolder((AddOnsHeaderHolder) holder, group, isExpanded(group));
        } else {
            final Object child = group.getChild(index[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectionListener != null) {
                        selectionListener.onThemeSelected(child);
                    }
                }
            });
            onBindChildViewHolder(holder, child, index);
        }
    }

    private void toggle(AddOnsGroup group, int position) {
        if (isExpanded(group)) {
            expandedGroups.remove(group);
            notifyItemRangeRemoved(position + 1, group.getChildCount());
        } else {
            expandedGroups.add(group);
            notifyItemRangeInserted(position + 1, group.getChildCount());
        }
        notifyItemChanged(position, PAYLOAD_EXPAND);
    }

    public interface AddOnsGroup {
        int getChildCount();

        boolean hasChildren();

        Object getChild(int child);
    }

    public interface AddOnsSelectionListener {
        void onThemeSelected(Object item);
    }

    public abstract static class AddOnsHeaderHolder extends RecyclerView.ViewHolder {

        public AddOnsHeaderHolder(View itemView) {
            super(itemView);
        }

        public abstract void setExpanded(boolean expanded);
    }
}
