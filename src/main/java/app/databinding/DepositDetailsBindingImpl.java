/*
 * Keeps a pull-to-refresh list screen's spinner in step with the details view model's loading
 * LiveData, and sends refresh gestures to the deposit view model. Setters and LiveData callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits and updates the views. Loading state flows both ways: the LiveData sets the spinner,
 * and loadingCallback writes the spinner state back into the LiveData. The two view models are
 * read separately: the spinner needs only detailsViewModel, and the refresh action needs only
 * viewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.SwipeRefreshLayoutKt;
import historycallback.RefreshListeners;
import jp.co.qualatro.rgra.feature.top.deposit.DepositViewModel;
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsViewModel;

public class DepositDetailsBindingImpl extends DepositListBinding implements RefreshListeners.Listener {
    private static final SparseIntArray sViewIds;
    private InverseBindingListener loadingCallback;
    /**
     * Pending-work bits, read and written only while holding the lock on this: 1 the loading
     * LiveData emitted, 2 viewModel replaced, 4 detailsViewModel replaced, 8 full rebind.
     */
    private long mDirtyFlags;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(2131297262, 2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a change that arrives while the views
        // are updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DepositDetailsViewModel detailsViewModel = this.detailsViewModel;
        boolean refreshing = false;
        // 13 is 1|4|8, so loading is re-read when it emits, when the details model is swapped, or
        // on a full rebind. For example, setDetailsViewModel leaves 4, and 4 & 13 = 4, so the new
        // model's LiveData is fetched and observed.
        boolean loadingChanged = (dirtyFlags & 13) != 0;
        if (loadingChanged) {
            LiveData<Boolean> loading = detailsViewModel != null ? detailsViewModel.getLoading() : null;
            // Puts this LiveData in observable slot 0 in place of any earlier one, so later
            // emissions arrive in onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, loading);
            Boolean value = loading != null ? loading.getValue() : null;
            // A null value, or no LiveData at all, unboxes to false, which stops the spinner.
            refreshing = ViewDataBinding.safeUnbox(value);
        }
        if (loadingChanged) {
            SwipeRefreshLayoutKt.setRefreshing(this.refresh, refreshing);
        }
        // Bit 8 comes only from invalidateAll, so the listener pair is attached on the first pass
        // and after each full rebind, not on ordinary changes.
        if ((dirtyFlags & 8) != 0) {
            SwipeRefreshLayoutKt.bindOnRefreshListener(this.refresh, this.refreshListener, this.loadingCallback);
        }
    }

    /**
     * Replaces the flags rather than ORing into them; bit 8 alone passes both masks in
     * executeBindings, so everything is re-read.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDetailsViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }

    private boolean onChangeDetailsViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> loading, int fieldId) {
        // Only fieldId 0 sets the loading bit; returning true tells the framework that a rebind is
        // needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public DepositDetailsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewIds));
    }

    private DepositDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 1 is the number of observable slots. Index 1 of the mapped array is the
        // SwipeRefreshLayout, and index 2 is the list, found through sViewIds.
        super(bindingComponent, view, 1, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);
        // Writes the refreshing state of the layout back into the view model.
        this.loadingCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The spinner state is read first, then written into loading only when both the
                // details model and its LiveData exist; otherwise the change is dropped.
                boolean isRefreshing = SwipeRefreshLayoutKt.isRefreshing(DepositDetailsBindingImpl.this.refresh);
                DepositDetailsViewModel depositDetailsViewModel = DepositDetailsBindingImpl.this.detailsViewModel;
                if (!(depositDetailsViewModel != null ? true : false)) {
                    return;
                }
                androidx.lifecycle.MutableLiveData<Boolean> loading = depositDetailsViewModel.getLoading();
                if (!(loading != null ? true : false)) {
                    return;
                }
                loading.setValue(Boolean.valueOf(isRefreshing));
            }
        };
        // Sets every bit here, but invalidateAll at the end overwrites them with 8.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.refresh.setTag((Object) null);
        view.setTag(2131296689, this);
        // Built with this as its Listener and id 1; onRefresh below does not look at the id.
        this.refreshListener = new RefreshListeners(this, 1);
        invalidateAll();
    }

    /**
     * executeBindings never tests bit 2, because onRefresh reads this field when the gesture
     * fires.
     */
    @Override
    public void setViewModel(DepositViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    /**
     * Bit 4 makes the next pass fetch the new model's loading LiveData and re-register slot 0 with
     * it.
     */
    @Override
    public void setDetailsViewModel(DepositDetailsViewModel detailsViewModel) {
        this.detailsViewModel = detailsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onRefresh(int callbackId) {
        DepositViewModel depositViewModel = this.viewModel;
        if (!(depositViewModel != null ? true : false)) {
            return;
        }
        depositViewModel.onRefresh();
    }
}
