/*
 * Binds a layout whose only mapped view is the root ConstraintLayout, so there is no data to push
 * into views. The constructor maps the root and tags it with this binding, invalidateAll sets a
 * dirty bit, and executeBindings simply clears that bit.
 */
package app.storesearch.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InquiryContentBindingImpl extends InquiryContentBinding {

    private long dirtyFlags;

    public InquiryContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps one slot, index 0, which is the root ConstraintLayout; no include layouts or id
        // table are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 marks a full rebind, and hasPendingBindings reports true until
            // executeBindings resets the flags to zero.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int sub) {
        return false;
    }

    private InquiryContentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }
}
