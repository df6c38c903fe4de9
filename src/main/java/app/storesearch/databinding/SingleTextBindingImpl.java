/*
 * Binds a HasBusinessHours item to one TextView. setItem stores the item, sets bit 0x1 and
 * requests a rebind, and executeBindings writes item.getBusinessHours() into label through
 * TextViewBindingAdapter.setText. A null item and a null hours string both end with the label
 * receiving null text.
 */
package app.storesearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.branch.summary.HasBusinessHours;

public class SingleTextBindingImpl extends SingleTextBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The other TextView is found by this id and placed in slot 2; label is slot 1, located
        // through its layout tag.
        sViewsWithIds.put(2131296493, 2);
    }
    // 0x1: item, 0x2: everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SingleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // label was found through its layout tag, so the tag is cleared once the view is held as a
        // field.
        this.label.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131296689, this);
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
    public void setItem(@Nullable HasBusinessHours Item) {
        this.item = Item;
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
            // Taking the flags and zeroing them in one synchronized block means a setItem arriving
            // during the pass sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        HasBusinessHours item = this.item;
        String itemBusinessHours = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.businessHours
                itemBusinessHours = item.getBusinessHours();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, itemBusinessHours);
        }
    }
}
