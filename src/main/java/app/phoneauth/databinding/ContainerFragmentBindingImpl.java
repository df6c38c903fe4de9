/*
 * Concrete binding for the fragment container layout, with no variables and no observed fields, so
 * its one dirty bit only records that a first binding pass is still owed. The constructor maps one
 * tagged view into slot 0 as container, clears that view's tag, stores itself on the root under a
 * fixed key and calls invalidateAll. executeBindings only clears the flag.
 */
package app.phoneauth.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class ContainerFragmentBindingImpl extends ContainerFragmentBinding {
    /**
     * Starts as -1, all bits set, so hasPendingBindings is true even before invalidateAll narrows
     * it to 1.
     */
    private long dirtyFlags = -1;

    public ContainerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (FragmentContainerView) ViewDataBinding.mapBindings(
                bindingComponent, root, 1, null, null)[0]);
        container.setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingType) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
