/*
 * Implements the account-type row binding. Each setter stores its value, sets a dirty bit under
 * the instance lock and requests a rebind. executeBindings only installs a click listener on the
 * root layout. A tap reads the stored account type and view model at that moment and hands the
 * type to the view model, so the setters need only have run before the tap, not before a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositAccountType;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopViewModel;

public class AccountTypeBindingImpl extends AccountTypeBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Maps the id of the one view located by id to slot 1 of the bindings array, which becomes
     * amountText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks accountType, bit 2 the view model and bit 4 a full invalidation; only bit 4
     * changes anything in executeBindings.
     */
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    static {
        sViewsWithIds.put(2131296838, 1);
    }
    
    public AccountTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AccountTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(2131296689, this);
        // Built once around this handler with source id 1 and kept final, so every rebind reuses
        // the same listener.
        this.clickListener = (new IndexedClickListener(this, 1));
        // Replaces the all-ones start value with bit 4, so the first pass attaches the click
        // listener.
        this.invalidateAll();
    }
    
    @Override
    public void setAccountType(FixedDepositAccountType accountType) {
        this.accountType = accountType;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(1);
        this.requestRebind();
    }
    
    @Override
    public void setViewModel(FixedDepositTopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(38);
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId,  Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void onIndexedClick(int sourceId,  View it) {
        FixedDepositAccountType accountType = this.accountType;
        FixedDepositTopViewModel viewModel = this.viewModel;
        // A null view model makes the tap do nothing, while a null account type is still passed
        // on.
        boolean hasViewModel = (viewModel != null);
        if (hasViewModel) {
            viewModel.postAccountType(accountType);
        }

    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Because the listener never changes, it is attached only on the first pass or after
        // invalidateAll, not when the account type or view model is set.
        if((dirtyFlags & 4L) != 0L) {
            ViewClickCompat.setClickListenerCompat(this.rootLayout, this.clickListener);
        }

    }
}
