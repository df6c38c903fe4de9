// Stand-in for the groupie library (com.github.lisawray.groupie, not served here): what the app calls.
package com.xwray.groupie;

import android.view.View;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** One list row: its layout, how its holder is made and how it is bound. */
public abstract class Item<VH extends GroupieViewHolder> implements Group {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);
    private final long id;

    public Item() {
        this(ID_COUNTER.decrementAndGet());
    }

    protected Item(long id) {
        this.id = id;
    }

    /** The layout resource inflated for this row; it is also the row's view type. */
    public abstract int getLayout();

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public abstract void bind(VH viewHolder, int position);

    /** Called with the payloads of a partial change; by default the whole row is bound again. */
    public void bind(VH viewHolder, int position, List<Object> payloads) {
        bind(viewHolder, position);
    }

    public void unbind(VH viewHolder) {
    }

    /** The adapter tells the row when its holder enters the window. */
    public void onViewAttachedToWindow(VH viewHolder) {
    }

    public long getId() {
        return id;
    }

    /** Rows with the same view type and id stand for the same thing. */
    public boolean isSameAs(Item other) {
        return getLayout() == other.getLayout() && getId() == other.getId();
    }

    public boolean hasSameContentAs(Item other) {
        return equals(other);
    }

    /** What changed between this row and its replacement, handed to bind as a payload. */
    public Object getChangePayload(Item newItem) {
        return null;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        return this;
    }

    @Override
    public int getPosition(Item item) {
        return this == item ? 0 : -1;
    }
}
