/*
 * Wires the clicks of the savings deposit withdraw confirmation screen: no model values are read
 * during binding, and three listener objects forward events to the model. The submit button leads
 * to onClickCompleteWithdraw, the toolbar's click listener to onClickConfirm, and its navigation
 * click to navigate. In dirtyFlags, bit 1 marks a new model and bit 2 a full invalidation.
 * executeBindings acts only on bit 2, when it attaches the listeners.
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
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawConfirmViewModel;

public class SavingsDepositWithdrawConfirmBinding extends SavingsDepositWithdrawConfirmBaseBinding implements IndexedClickListener.OnIndexedClick {

    // Views
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 3–5 are found by id. Slots 0–2 hold the root, the toolbar and the submit button,
        // whose tags the constructor clears.
        viewIdMap.put(R.id.list, 3);
        viewIdMap.put(R.id.divider, 4);
        viewIdMap.put(R.id.containerLayout, 5);
    }

    @NonNull
    private final View.OnClickListener backClickListener;

    @NonNull
    private final View.OnClickListener cancelClickListener;

    @NonNull
    private final View.OnClickListener confirmClickListener;

    // Values
    private long dirtyFlags;

    // Constructor
    public SavingsDepositWithdrawConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, one more than the highest index in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private SavingsDepositWithdrawConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers 0 observed fields, so no LiveData observers are ever set up.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (Button) bindings[2],
                (RecyclerView) bindings[3], (View) bindings[4], (Toolbar) bindings[1]);

        // invalidateAll at the end replaces this with bit 2, so the first pass attaches every
        // listener.
        this.dirtyFlags = -1L;
        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(0x7f0901b1, this);

        // These ids must match onIndexedClick: 1 runs cancel, 2 runs backPage and 3 runs withdraw.
        this.backClickListener = new IndexedClickListener(this, 1);
        this.cancelClickListener = new IndexedClickListener(this, 2);
        this.confirmClickListener = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    // Methods
    @Override
    public void setViewModel(@Nullable SavingsDepositWithdrawConfirmViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // executeBindings never tests bit 1. The handlers look up viewModel at click time, so
            // swapping the model needs no view update.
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
        // The listeners are final, so one attachment per full invalidation is enough. The toolbar
        // receives both the general click listener and the navigation listener.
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

    /*package*/ void cancel() {
        // Reached from the toolbar click listener, id 1. It calls onClickConfirm and does nothing
        // while no model is set.
        SavingsDepositWithdrawConfirmViewModel viewModel = this.viewModel;

        if (viewModel != null) { viewModel.onClickConfirm(); }
    }

    /*package*/ void backPage() {
        // Reached from the toolbar navigation click, id 2. It calls navigate.
        SavingsDepositWithdrawConfirmViewModel viewModel = this.viewModel;

        if (viewModel != null) { viewModel.navigate(); }
    }

    /*package*/ void withdraw() {
        // Reached from the submit button, id 3.
        SavingsDepositWithdrawConfirmViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.onClickCompleteWithdraw();
        }
    }

}
