/*
 * Backs a simple layout binding that binds no data. The constructor maps only the root
 * ConstraintLayout, stores this binding in the root's tag and calls invalidateAll. That sets the
 * single dirty bit, so hasPendingBindings stays true until executeBindings clears it without
 * touching any view.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLayoutBindingImpl extends SimpleLayoutBinding {
    private long dirtyFlags;
    public SimpleLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SimpleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(2131296689, this);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with bit 1 rather than OR-ing, because this binding has no other
        // bits.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId,  Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
