/*
 * Binds a layout whose only mapped view is a LinearLayout container. It has no expressions and no
 * observed fields, so a binding pass does nothing but clear the single dirty bit.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;

public class LinearLayoutBindingImpl extends ContainerBinding  {

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x1.
     */
    private long dirtyFlags = -1;

    public LinearLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root for one slot, and element 0 is cast to LinearLayout and
        // handed up as container; a local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0, (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        container.setTag(null);
        // Tagging the root with this binding lets later lookups on the same view return it instead
        // of building a second binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit; it keeps hasPendingBindings true until executeBindings clears
            // it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
}
