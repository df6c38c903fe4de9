/*
 * Concrete LinearContainerBinding for a layout with no binding expressions: it maps one view, the
 * container, and observes no data.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleLinearBinding extends LinearContainerBinding {
    /**
     * 1 marks a pending invalidation. The field starts at -1 until the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags;

    public SingleLinearBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0, (LinearLayout) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        view.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flag, and hasPendingBindings then
        // returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
