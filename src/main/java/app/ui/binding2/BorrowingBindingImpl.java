/*
 * Binds a screen with a toolbar, a button and a swipe-to-refresh list to a BorrowingViewModel.
 * Three callbacks built once in the constructor forward toolbar clicks, button clicks and
 * pull-to-refresh gestures to the view model through onIndexedClick and onRefresh, which receive
 * the ids 1, 3 and 2. Setters and LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed, so the refreshing indicator follows the view model's visible LiveData.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.IndexedClickListener;
import historycallback.RefreshListeners;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.borrowing.BorrowingViewModel;

public class BorrowingBindingImpl extends BorrowingBinding implements IndexedClickListener.OnIndexedClick, RefreshListeners.Listener {

    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array; slots 0 to 3
     * come from tagged views, so these take slots 4 to 6.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.recycler_view, 4);
        VIEWS_WITH_IDS.put(R.id.top_space, 5);
        VIEWS_WITH_IDS.put(R.id.parent, 6);
    }

    /**
     * Bit 0x1 marks a change of the observed visible LiveData, 0x2 a new view model and 0x4 a full
     * invalidation; any set bit means a rebind is pending.
     */
    private long mDirtyFlags;

    @Nullable
    private final View.OnClickListener mCallback3;

    @Nullable
    private final View.OnClickListener mCallback1;

    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mRefreshCallback;

    public BorrowingBindingImpl(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // mapBindings collects the 7 views into an array indexed as described above, with the root
        // layout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private BorrowingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here reserves one observed field slot, used for the visible LiveData under
        // local field id 0.
        super(bindingComponent,root,1, (Button)bindings[3]
                , (ConstraintLayout)bindings[6],(RecyclerView)bindings[4],(View)bindings[5]
                , (SwipeRefreshLayout)bindings[2],(Toolbar)bindings[1]
);
        // All bits stay set while the fields are assigned; invalidateAll at the end replaces them
        // with 0x4 alone.
        this.mDirtyFlags =-1L;
        // Clears the tags the layout used to locate bound views, so they are not read as binding
        // tags again.
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0] ).setTag(null);
        this.swipeRefresh.setTag(null);
        this.toolbar.setTag(null);
        // Storing the binding on the root lets it be looked up again from that view.
        root.setTag(R.id.dataBinding, this);
        // These ids are the ones onIndexedClick and onRefresh receive, so they must match the case
        // labels there.
        this.mCallback3 = (new IndexedClickListener(this, 3) );
        this.mCallback1 = (new IndexedClickListener(this, 1) );
        this.mRefreshCallback = (new RefreshListeners(this, 2) );
        this.invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BorrowingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // A new view model makes executeBindings re-read visible and re-register its observer,
            // because 0x2 is inside the mask 0x7.
            this.mDirtyFlags |= 2L;
        };
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int _internalCallbackComponentId, View _internalCallbackInput) {
        // The flag is true only when a view model is set; without one, the click is dropped.
        boolean viewModelNull = false;
        switch (_internalCallbackComponentId) {
            // Id 1 is the toolbar callback, and it calls fireRefresh on the view model.
            case 1:
            {
                BorrowingViewModel viewModel = this.viewModel;
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {

                    viewModel.fireRefresh();
                }
                break;
            }
            // Id 3 is the button callback.
            case 3:
            {
                BorrowingViewModel viewModel = this.viewModel;
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {

                    viewModel.onClickSimulate();
                }
                break;
            }
        }
    }

    /**
     * There is only one refresh callback, so the id is not checked.
     */
    public final void onRefresh(int _internalCallbackComponentId) {
        BorrowingViewModel viewModel = this.viewModel;
        boolean viewModelNull = (viewModel) != (null);
        if (viewModelNull) {
            viewModel.onRefresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change made while binding runs
            // sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxVisibleGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> visible = null;
        BorrowingViewModel viewModel = this.viewModel;

        // Runs for any of the three bits. For example, setting the view model to null leaves
        // visible null: the observer is unregistered, and safeUnbox turns the missing value into
        // false, so refreshing stops.
        if ((dirtyFlags & 7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.visible
                    visible = viewModel.getVisible();
                }
                // Drops the observer on any previous LiveData in slot 0 and observes the new one,
                // so later value changes reach onFieldChange.
                this.updateLiveDataRegistration(0, visible);


                androidxDatabindingViewDataBindingSafeUnboxVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(visible != null ? visible.getValue() : null);
        }
        // The callbacks are final and read the view model when they fire, so they are attached
        // only on full invalidation; a new view model needs no reattachment.
        if ((dirtyFlags & 4L) != 0) {

                    app.dialog.ViewClickCompat.setClickListenerCompat(this.button, this.mCallback3);
                    app.binding3.SwipeRefreshLayoutKt.bindOnRefreshListener(this.swipeRefresh, this.mRefreshCallback, null);
                    app.dialog.ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback1);
        }
        if ((dirtyFlags & 7L) != 0) {

                    app.binding3.SwipeRefreshLayoutKt.setRefreshing(this.swipeRefresh, androidxDatabindingViewDataBindingSafeUnboxVisibleGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits rather than adding to them; 0x4 alone still passes both
            // masks, 0x7 and 0x4, checked in executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the visible LiveData, is observed, so every other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData ViewModelVisible, int fieldId) {
        // Only field id 0 marks the LiveData dirty; returning true lets the base class schedule
        // the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
