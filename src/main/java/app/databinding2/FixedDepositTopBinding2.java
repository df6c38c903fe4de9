/*
 * Mirrors one LiveData flag from FixedDepositTopViewModel onto the swipe-refresh spinner and sends
 * user actions back to the model. dirtyFlags uses bit 1 for a change in the loading flag, bit 2
 * for a new model and bit 4 for a full invalidation. Mask 7 selects the spinner update, and bit 4
 * alone attaches the listeners. A swipe calls the model's onSwipeRefresh and a toolbar click calls
 * triggerRetry; both do nothing while no model is set.
 */
package app.databinding2;

import listeners.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.ToolbarUtils;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopViewModel;

public class FixedDepositTopBinding2 extends FixedDepositTopBinding implements callback.RefreshListener.RefreshHandler, IndexedClickListener.OnIndexedClick {

    // Views
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the list is found by id, in slot 3. Slots 0–2 hold the root, the toolbar and the
        // refresh layout, whose tags the constructor clears.
        viewIdMap.put(R.id.list, 3);
    }

    @NonNull
    private final SwipeRefreshLayout refreshLayout;

    @NonNull
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    @NonNull
    private final View.OnClickListener clickListener;

    // Values
    private long dirtyFlags;

    // Constructor
    public FixedDepositTopBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, one more than the highest index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private FixedDepositTopBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers 1 observed slot, for the loading LiveData at id 0. Only the list and the
        // toolbar go to the base constructor.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (Toolbar) bindings[1]);

        // invalidateAll below replaces this with bit 4. Bit 4 passes both masks in
        // executeBindings, so the first pass sets the spinner and attaches both listeners.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The base constructor does not receive the refresh layout, so this class keeps it itself.
        this.refreshLayout = ((SwipeRefreshLayout) bindings[2]);
        this.refreshLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(0x7f0901b1, this);

        // Id 2 is ignored by onRefresh and id 1 by onIndexedClick; each handler has one target.
        this.refreshListener = new callback.RefreshListener(this, 2);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    // Methods
    @Override
    public void setViewModel(@Nullable FixedDepositTopViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 2 is inside mask 7, so a new model fetches the LiveData again and moves the
            // observer onto it.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        LiveData<Boolean> loadingState;
        boolean booleanUnbox = false;
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FixedDepositTopViewModel viewModel = this.viewModel;

        // Any change, new model or full invalidation refreshes the value. A null model or null
        // value unboxes to false, which stops the spinner.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                loadingState = viewModel.getLoadingState();
            } else {
                loadingState = null;
            }
            // Pointing slot 0 at a new LiveData releases the observer on the earlier one.
            updateLiveDataRegistration(0, loadingState);

            booleanUnbox = ViewDataBinding.safeUnbox((loadingState != null ? loadingState.getValue() : null));
        }

        // The listeners are final, so they are attached only on a full invalidation.
        if ((dirtyFlags & 4) != 0) {
            this.refreshLayout.setOnRefreshListener(refreshListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, clickListener);
        }
        if ((dirtyFlags & 7) != 0) {
            this.refreshLayout.setRefreshing(booleanUnbox);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one registered; any other slot returns false.
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    // Listeners
    /*package*/ void refresh() {
        FixedDepositTopViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.onSwipeRefresh();
        }
    }

    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData loadingState, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized (this) {
                // Marks only the spinner update; the listeners are not attached again.
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onRefresh(int sourceId) {
        refresh();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // sourceId is ignored because the toolbar listener, id 1, is the only click listener
        // routed here.
        this.triggerRetry();
    }

    /*package*/ void triggerRetry() {
        FixedDepositTopViewModel viewModel = this.viewModel;

        if (viewModel != null) { viewModel.triggerRetry(); }
    }
}
