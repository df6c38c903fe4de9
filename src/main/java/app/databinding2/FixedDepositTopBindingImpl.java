/*
 * Wires a click on the root layout to a FixedDepositTopViewModel. setViewModel stores the model
 * under dirty bit 1, and invalidateAll sets bit 2. executeBindings attaches the listener only when
 * bit 2 is pending. The click handler reads the view model at click time and, when one is set,
 * posts the SAVINGS account type to it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ViewClickCompat;
import listeners.IndexedClickListener;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositAccountType;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopViewModel;

public class FixedDepositTopBindingImpl extends FixedDepositTopBinding3 implements IndexedClickListener.OnIndexedClick {

    private static final SparseIntArray viewsWithIds;
    private final View.OnClickListener clickListener;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Maps one view id to slot 1, the TextView that is passed to the superclass constructor.
        sparseIntArray.put(2131296446, 1);
    }

    public FixedDepositTopBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewsWithIds));
    }

    private FixedDepositTopBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        // All ones until invalidateAll below replaces it with 2.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(2131296689, this);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that executeBindings acts on, so this is what gets the click
            // listener attached.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        FixedDepositTopViewModel fixedDepositTopViewModel = this.viewModel;
        if (fixedDepositTopViewModel != null) {
            fixedDepositTopViewModel.postAccountType(FixedDepositAccountType.SAVINGS);
        }
    }

    @Override
    public void setViewModel(FixedDepositTopViewModel fixedDepositTopViewModel) {
        this.viewModel = fixedDepositTopViewModel;
        synchronized (this) {
            // Bit 1 requests a pass, but executeBindings changes no view for it; the new model is
            // picked up at the next click.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener instance is final, so attaching it on a full invalidation is enough.
        if ((dirtyFlags & 2) != 0) {
            ViewClickCompat.setClickListenerCompat(this.rootLayout, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
