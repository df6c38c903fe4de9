/*
 * Binding for a layout with only a root view and no variables. Construction tags the root with
 * this binding and sets one dirty bit. Each executeBindings pass just clears the flags, so no view
 * is ever changed.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlaceholderBindingImpl extends PlaceholderBinding {

    private long mDirtyFlags;

    public PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, the root ConstraintLayout, filled from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // invalidateAll overwrites this -1 with 1, so hasPendingBindings reports true only until
        // the first pass clears it.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
