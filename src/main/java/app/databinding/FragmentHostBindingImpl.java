/*
 * Maps the layout into the root and the nav_host container, passes the container up, and starts
 * with one pending pass. The only state is the dirty flag, guarded by this binding's monitor:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * FragmentHostBinding as the layout gives it: slot 0 the root, slot 1 the nav_host container. Nothing is observed.
 */
public class FragmentHostBindingImpl extends FragmentHostBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(jp.co.qualatro.rgra.feature.top.R.id.nav_host, 1);
    }

    /**
     * Starts at -1 so a pass counts as pending even before the constructor's invalidateAll sets it
     * to 1.
     */
    private long dirtyFlags = -1L;

    public FragmentHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag, and hasPendingBindings stays false
        // until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
