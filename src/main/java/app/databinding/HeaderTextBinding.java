/*
 * Binds a layout made of a RelativeLayout container and a title TextView, with no bound values:
 * this class adds no setter and executeBindings writes nothing, so the dirty flag only records
 * whether a rebind request is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.R;

public class HeaderTextBinding extends SectionHeaderBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // titleText has an id but no binding expression, so mapBindings finds it by id and puts it
        // in slot 1 of the 2 slots it fills.
        sViewsWithIds.put(R.id.titleText, 1);
    }

    public HeaderTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HeaderTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        this.mContainer.setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, so hasPendingBindings returns false right
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit 0x1; it is the only non-zero value mDirtyFlags takes after
            // construction.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
