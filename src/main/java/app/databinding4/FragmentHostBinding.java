/*
 * Binds a layout made of a root ConstraintLayout and one FragmentContainerView, with no variables
 * and no observed data. The public constructor maps the view tree into two slots and passes the
 * container up. invalidateAll sets the dirty flag and executeBindings clears it, so
 * hasPendingBindings is true only between those two calls.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class FragmentHostBinding extends FragmentContainerBinding {
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, then the constructor's invalidateAll sets it to 1; 0 means nothing is pending.
     */
    private long dirtyFlags = -1;

    // Receives the views mapped once from the layout
    private FragmentHostBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 0 reserves no observer slots, so nothing can call onFieldChange with a real change,
        // and it returns false.
        super(dataBindingComponent, view, 0, (FragmentContainerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(2131296689, this);
        invalidateAll();
    }

    public FragmentHostBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewIdMap));
    }

    static {
        // Puts the container's view id in slot 1; slot 0 is the root ConstraintLayout.
        viewIdMap.put(2131296653, 1);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
