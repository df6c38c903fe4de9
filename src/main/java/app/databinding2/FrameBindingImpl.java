/*
 * Binds a variable-free layout whose root is a FrameLayout. invalidateAll sets the only dirty bit,
 * executeBindings clears it without touching a view, and hasPendingBindings reports whether the
 * bit is still set.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBindingImpl extends FrameBinding {

    private long dirtyFlags;

    public FrameBindingImpl(DataBindingComponent bindingComponent, View view) {
        // One slot and no id map, so slot 0 is the root FrameLayout that ends up in the root
        // field.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private FrameBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[0]);
        this.dirtyFlags = -1;
        // The root is the only bound view, so it is the only one whose tag is cleared.
        this.root.setTag(null);
        view.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
