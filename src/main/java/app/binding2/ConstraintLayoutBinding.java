/*
 * Concrete binding whose layout declares no variables or observable fields. Construction maps one
 * view, tags the root with this binding and schedules a rebind. executeBindings only clears the
 * dirty flag.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintLayoutBinding extends BaseLayoutBinding {

    /**
     * Starts at -1 so that every bit is set and hasPendingBindings reports true before the first
     * execution.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    public ConstraintLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array, and slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    // ビューの対応付けは super より前に一度だけ行う
    private ConstraintLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags instead of OR-ing into them. Bit 1 is the only bit this binding
            // uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(
            int localFieldId, Object value, int bindingState) {
        // Returning false reports that no rebind is needed. That holds because the constructor
        // registers zero local fields.
        return false;
    }


}
