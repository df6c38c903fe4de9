/*
 * Concrete binding for the variable-free container: it clears the root's binding tag, registers
 * itself on the root view and has nothing to apply, so each rebind only clears the dirty flag.
 */
package app.selbetra;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class SimpleContainerBindingImpl extends SimpleContainerBinding {
    // bit 0: full rebind
    private long dirtyFlags = -1;

    public SimpleContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has a single slot, the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SimpleContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131296689, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit is the full rebind, because no setter exists that could set
                // another.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, which makes hasPendingBindings false
            // afterwards.
            dirtyFlags = 0;
        }
    }
}
