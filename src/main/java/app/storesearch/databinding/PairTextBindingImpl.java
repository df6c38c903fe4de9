/*
 * Wraps a ConstraintLayout row whose child views are all found by id and holds a HasFeatureList
 * item. setIconItem only stores the reference. executeBindings only clears the dirty flags, so
 * after the first pass hasPendingBindings reports false and this class writes no view content.
 */
package app.storesearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.branch.summary.HasFeatureList;

public class PairTextBindingImpl extends PairTextBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three view ids map to slots 1, 2 and 3 of the four-slot array; slot 0 is the root, found
        // by its tag, which is why only the root's tag is cleared in the constructor.
        sViewsWithIds.put(2131297384, 1);
        sViewsWithIds.put(2131297621, 2);
        sViewsWithIds.put(2131296727, 3);
    }

    public PairTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PairTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (View) bindings[1]
            , (TextView) bindings[2]
            );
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
    public void setIconItem(@Nullable HasFeatureList IconItem) {
        this.iconItem = IconItem;
    }

    @Override
    protected void executeBindings() {
        // Runs during a bind pass; zeroing the flags under the lock is what makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
