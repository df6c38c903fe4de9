/*
 * Concrete binding for the container layout, with no variables and no observed fields, so the
 * single dirty bit only marks that a first pass is pending. The constructor maps one tagged view
 * into slot 0 as container, clears its tag, tags the root with this binding under a fixed key and
 * calls invalidateAll. executeBindings only resets the flag.
 */
package app.phoneauth.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class ContainerLayoutBindingImpl extends ContainerLayoutBinding {
    /**
     * -1 sets every bit, so a pass counts as pending before invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1;

    public ContainerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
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
