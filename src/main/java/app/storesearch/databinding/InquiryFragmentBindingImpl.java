/*
 * Binds a layout made of a root ConstraintLayout holding a FragmentContainerView. Neither view
 * receives data, so executeBindings only clears the dirty flags.
 */
package app.storesearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class InquiryFragmentBindingImpl extends InquiryFragmentBinding {

    /**
     * Maps one view id to binding slot 1, the FragmentContainerView, which is found by id rather
     * than by tag.
     */
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296650, 1);
    }

    public InquiryFragmentBindingImpl(DataBindingComponent component, View root) {
        // Two slots: 0 for the root and 1 for the id-mapped container.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewsWithIds));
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
            // Uses bit value 1 for a full rebind, where the other inquiry bindings use 2; only the
            // nonzero test in hasPendingBindings reads it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int sub) {
        return false;
    }

    private InquiryFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The container from slot 1 goes to the superclass constructor, which does not keep it.
        super(component, root, 0, (FragmentContainerView) bindings[1]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }
}
