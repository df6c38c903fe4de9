/*
 * Ties the settings screen to SettingsViewModel. The constructor maps four views, clears the tags
 * on the root, refresh layout and toolbar, stores this binding on root, builds a RefreshForwarder
 * and an IndexedClickListener, and invalidates. Each executeBindings re-reads the contentVisible
 * LiveData and keeps observing it under local field 0. A later change to its value comes back
 * through onFieldChange and schedules another pass. The spinner is shown whenever content is not
 * visible.
 */
package app.selbetra;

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

import jp.co.qualatro.rgra.feature.settings.top.SettingsViewModel;

import listeners.IndexedClickListener;
import listeners.RefreshForwarder;

/**
 * Sends toolbar clicks to requestDismiss and refresh events to refresh. Dirty bits are 0x1
 * for content visibility, 0x2 for the view model and 0x4 for invalidation.
 */
public class SettingsBindingImpl extends SettingsBinding implements RefreshForwarder.RefreshTarget, IndexedClickListener.OnIndexedClick {

    /**
     * Maps the RecyclerView's id to slot 3; slots 0 to 2, the root, refresh layout and toolbar,
     * come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    // listeners
    @NonNull
    private final SwipeRefreshLayout.OnRefreshListener refreshForwarder;
    @NonNull
    private final View.OnClickListener clickListener;

    // other fields
    private long dirtyFlags = -1L;

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, the contentVisible LiveData registered in executeBindings.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (Toolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.refreshLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Index 2 is handed to onRefresh, which ignores it.
        this.refreshForwarder = new RefreshForwarder(this, 2);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Only local field 0 is observed; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData contentVisibleObj = (androidx.lifecycle.MutableLiveData) object;
        // fieldId 0 means the whole value changed
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                result = true;
            }
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 is inside the 0x7 mask, so the next pass reads contentVisible from the new view
            // model.
            dirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onIndexedClick(int index, View view) {
        // Any toolbar click calls requestDismiss when a view model is set; without one it does
        // nothing.
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.requestDismiss();
        }
    }

    /**
     * Called through the RefreshForwarder; with no view model the pull-to-refresh gesture calls
     * nothing and the spinner keeps showing.
     */
    public final void onRefresh(int index) {
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean contentVisible = false;
        SettingsViewModel viewModel = this.viewModel;

        // 0x7 takes any set bit, so every non-empty pass re-reads and re-registers contentVisible.
        if ((dirtyFlags & 0x7L) != 0L) {

            LiveData<Boolean> contentVisibleObj = viewModel != null ? viewModel.getContentVisible() : null;
            updateLiveDataRegistration(0, contentVisibleObj);
            // A missing view model or unset value unboxes to false.
            contentVisible = ViewDataBinding.safeUnbox(contentVisibleObj != null ? contentVisibleObj.getValue() : null);
        }

        // Listeners are attached only on the invalidate pass, not when the view model or value
        // changes.
        if ((dirtyFlags & 4L) != 0L) {

            this.refreshLayout.setOnRefreshListener(this.refreshForwarder);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.clickListener);
        }

        if ((dirtyFlags & 0x7L) != 0L) {

            // Example: contentVisible false or unset gives setRefreshing(true), so the spinner
            // shows; when the LiveData emits true, bit 0x1 triggers a pass that calls
            // setRefreshing(false).
            this.refreshLayout.setRefreshing(!contentVisible);
        }
    }

    static {
        SparseIntArray intArray = new SparseIntArray();
        sViewsWithIds = intArray;
        // Slot 3 must match the RecyclerView cast in the private constructor.
        intArray.put(2131297262, 3);
    }
}
