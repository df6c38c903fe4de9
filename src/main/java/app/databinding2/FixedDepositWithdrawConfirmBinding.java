/*
 * Wires the clicks of the fixed deposit withdraw confirmation screen: nothing is read from the
 * model during binding, and three listener objects forward events to it. The submit button leads
 * to onClickCompleteWithdraw, the toolbar's click listener to onClickClose, and its navigation
 * click to onClickBack. In dirtyFlags, bit 1 marks a new model and bit 2 a full invalidation. Only
 * bit 2 makes executeBindings attach the listeners.
 */
package app.databinding2;

import listeners.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ViewClickCompat;
import app.dialog.ToolbarUtils;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmViewModel;

public class FixedDepositWithdrawConfirmBinding extends FixedDepositWithdrawConfirmBaseBinding implements IndexedClickListener.OnIndexedClick {

    // Views
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 3–5 are found by id. Slots 0–2 hold the root, the toolbar and the submit button,
        // whose tags are cleared in the constructor.
        viewIdMap.put(R.id.list, 3);
        viewIdMap.put(R.id.divider, 4);
        viewIdMap.put(R.id.containerLayout, 5);
    }

    @NonNull
    private final View.OnClickListener confirmClickListener;

    @NonNull
    private final View.OnClickListener backClickListener;

    @NonNull
    private final View.OnClickListener cancelClickListener;

    // Values
    private long dirtyFlags;

    // Constructor
    public FixedDepositWithdrawConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, one more than the highest index in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private FixedDepositWithdrawConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers 0 observed fields, so there are no LiveData observers to manage.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (Button) bindings[2],
                (RecyclerView) bindings[3], (View) bindings[4], (Toolbar) bindings[1]);

        // invalidateAll at the end replaces this with bit 2, so the first pass attaches all three
        // listeners.
        this.dirtyFlags = -1L;
        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(0x7f0901b1, this);

        // These ids must match the cases in onIndexedClick: 3 withdraws, 1 closes and 2 goes back.
        this.confirmClickListener = new IndexedClickListener(this, 3);
        this.backClickListener = new IndexedClickListener(this, 1);
        this.cancelClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    // Methods
    @Override
    public void setViewModel(@Nullable FixedDepositWithdrawConfirmViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // executeBindings never tests bit 1. The handlers read viewModel at click time, so a
            // new model needs no view update.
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
            this.dirtyFlags = 0L;
        }
        // The listeners are final, so attaching them once per full invalidation is enough. The
        // toolbar gets two of them, one for the whole bar and one for navigation.
        if ((dirtyFlags & 2) != 0) {
            ViewClickCompat.setClickListenerCompat(this.submitButton, confirmClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, backClickListener);
            ToolbarUtils.setNavigationClickListener(this.toolbar, cancelClickListener);
        }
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No LiveData is registered, so no slot can report a change.
        return false;
    }

    // Listeners
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Any id other than 1, 2 or 3 does nothing.
        switch(sourceId) {
            case 1 :
                cancel();
                break;
            case 2 :
                backPage();
                break;
            case 3 :
                withdraw();
                break;
        }
    }

    /*package*/ void backPage() {
        // Each handler reads the model at click time and does nothing while it is null.
        FixedDepositWithdrawConfirmViewModel viewModel = this.viewModel;

        if (viewModel != null) { viewModel.onClickBack(); }
    }

    /*package*/ void cancel() {
        FixedDepositWithdrawConfirmViewModel viewModel = this.viewModel;

        if (viewModel != null) { viewModel.onClickClose(); }
    }

    /*package*/ void withdraw() {
        FixedDepositWithdrawConfirmViewModel viewModel = this.viewModel;

        if (viewModel != null) { viewModel.onClickCompleteWithdraw(); }
    }

}
