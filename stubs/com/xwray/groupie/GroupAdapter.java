// Stand-in for the groupie library (com.github.lisawray.groupie, not served here): what the app calls.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A RecyclerView adapter over a list of groups, each row bound by its own Item. */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();

    /** Replaces the groups, telling the RecyclerView only what changed (DiffUtil). */
    public void update(Collection<? extends Group> newGroups, boolean detectMoves) {
        final List<Item> oldItems = flatten(groups);
        final List<Item> newItems = flatten(new ArrayList<>(newGroups));
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).isSameAs(oldItems.get(oldPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).hasSameContentAs(oldItems.get(oldPosition));
            }

            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).getChangePayload(newItems.get(newPosition));
            }
        }, detectMoves);
        // The adapter never observes the new groups, so a later change made inside a group reaches
        // the RecyclerView only through another update call. Groupie registers the adapter with
        // each group and forwards such changes.
        groups.clear();
        groups.addAll(newGroups);
        result.dispatchUpdatesTo(this);
    }

    public void update(Collection<? extends Group> newGroups) {
        update(newGroups, true);
    }

    public Item getItem(int position) {
        int start = 0;
        for (Group group : groups) {
            if (position < start + group.getItemCount()) return group.getItem(position - start);
            start += group.getItemCount();
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + start + " items");
    }

    public Item getItem(VH holder) {
        return holder.getItem();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayout();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getLayout() == viewType) return (VH) item.createViewHolder(itemView);
        }
        throw new IllegalStateException("Could not find model for view type: " + viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        Item item = getItem(position);
        holder.bind(item);
        item.bind(holder, position, payloads);
    }

    /**
     * Only recycling is handed on to the item. Groupie's adapter also forwards attach and detach
     * to the window, so this stub never calls Item.onViewAttachedToWindow.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(VH holder) {
        Item item = holder.getItem();
        if (item != null) item.unbind(holder);
        holder.unbind();
    }

    private static List<Item> flatten(List<Group> groups) {
        List<Item> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) items.add(group.getItem(i));
        }
        return items;
    }
}
