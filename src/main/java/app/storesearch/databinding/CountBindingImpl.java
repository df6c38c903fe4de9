/*
 * Binds one EmptyMessageHolder to a single TextView. setCountItem stores the holder, ORs dirty bit
 * 0x1 and requests a rebind. executeBindings then reads the holder's getMessage() int and passes
 * it to TextView.setText(int), which treats it as a string resource id. Dirty bits are guarded by
 * synchronized(this), so setters only add bits and the bind pass takes and clears them in one
 * step.
 */
package app.storesearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.storesearch.map.EmptyMessageHolder;

public class CountBindingImpl extends CountBinding {

    // 0x1: countItem, 0x2: everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root ConstraintLayout and slot 1 the
        // count TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private CountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.countView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131296689, this);
        // Replaces the all-ones starting flags with just the 0x2 bit, which still passes the 0x3
        // test in executeBindings, so the first pass writes the text even if setCountItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after each setter, since both
            // leave a bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setCountItem(@Nullable EmptyMessageHolder CountItem) {
        this.countItem = CountItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmptyMessageHolder countItem = this.countItem;
        int countItemMessageResId = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (countItem != null) {
                // read countItem.getMessageResId()
                countItemMessageResId = countItem.getMessage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.countView.setText(countItemMessageResId);
        }
    }
}
