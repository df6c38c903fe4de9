/*
 * Concrete binding for a layout that has no bound variables. Construction maps the root's views
 * into a slot array, tags the root with this binding and marks the binding dirty. Each
 * executeBindings pass only clears the dirty flags, so rebinding never changes a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonBarBindingImpl extends ButtonBarBinding {

    /**
     * Maps two view ids to slots 1 and 2 of the array that mapBindings fills; slot 0 is the root
     * ConstraintLayout.
     */
    private static final SparseIntArray sViewIds;
    private long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131297572, 1);
        sViewIds.put(2131297574, 2);
    }

    public ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under a view tag so later lookups on that view can
        // return it.
        root.setTag(2131296689, this);
        // invalidateAll replaces the -1 set above with 1, so hasPendingBindings reports true only
        // until the first executeBindings pass.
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
