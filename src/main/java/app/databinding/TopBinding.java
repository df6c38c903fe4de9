/*
 * Binds the top screen layout to two view models: HomeViewModel supplies three LiveData values
 * (title, app bar visibility, refreshing) and refresh handling, while TopViewModel only decides
 * through isDemo whether toolbar menu items show. Bits 1, 2 and 4 follow LiveData changes, 8 a new
 * TopViewModel, 16 a new HomeViewModel and 32 full invalidation. executeBindings snapshots and
 * clears the mask under the lock and updates only what it covers. A swipe-to-refresh gesture
 * reaches handleRefresh through a RefreshCallback and calls onRefresh on the home view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.binding3.SwipeRefreshLayoutKt;
import app.binding3.ViewKt;
import app.dialog.ToolbarUtils;
import app.helpers.UtilsKt;
import callbacks.RefreshCallback;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.top.TopViewModel;
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel;

public class TopBinding extends TopBaseBinding implements RefreshCallback.RefreshHandler {

    /**
     * The coordinator (index 5) and recycler view (index 6) are found by id; the constructor
     * clears no tags on them.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * Created once with source id 1; handleRefresh ignores the id.
     */
    private final SwipeRefreshLayout.OnRefreshListener mCallback35;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296665, 5);
        sparseIntArray.put(2131297262, 6);
    }

    public TopBinding(DataBindingComponent bindingComponent, View root) {
        // Maps 7 views: 0 is the root, 1 to 4 are found by tag and 5 to 6 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private TopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields, matching slots 0 to 2 in executeBindings and onFieldChange.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[2], (CoordinatorLayout) bindings[5], (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[4], (TextView) bindings[3], (Toolbar) bindings[1]);
        this.dirtyFlags = -1;
        this.appBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.swipeRefresh.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback35 = new RefreshCallback(this,  1);
        invalidateAll();
    }

    @Override
    public void setViewModel(TopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 appears only in mask 40, so a new TopViewModel recomputes only the toolbar
            // menu visibility.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public void setHomeViewModel(HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
        synchronized (this) {
            // Bit 16 lies in masks 49, 50 and 52, so a new HomeViewModel re-reads and re-registers
            // all three LiveData values.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void handleRefresh(int sourceId) {
        // With no home view model the refresh gesture does nothing.
        HomeViewModel viewModel = this.homeViewModel;
        if (viewModel != null) {
            viewModel.onRefresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean booleanValue;
        AppString appString;
        boolean booleanValue2;
        boolean enabled;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopViewModel viewModel = this.viewModel;
        HomeViewModel homeViewModel = this.homeViewModel;
        boolean z = false;
        if ((dirtyFlags & 40) == 0) {
            enabled = false;
        } else {
            // A null TopViewModel counts as not demo, so menu items are shown. Example: isDemo()
            // true gives enabled false, and the toolbar's menu items are hidden.
            enabled = viewModel == null || !viewModel.isDemo();
        }
        // 55 is 32 | 16 | 4 | 2 | 1; bit 8 alone skips every LiveData read.
        if ((55 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                LiveData<AppString> titleData = homeViewModel != null ? homeViewModel.getTitle(): null;
                updateLiveDataRegistration(0, titleData);
                appString = titleData != null? titleData.getValue(): null;
            } else {
                appString = null;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<Boolean> appBarVisible = homeViewModel != null ? homeViewModel.isAppBarVisible(): null;
                updateLiveDataRegistration(1, appBarVisible);
                booleanValue2 = safeUnbox(appBarVisible != null? appBarVisible.getValue(): null);
            } else {
                booleanValue2 = false;
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData refreshing = homeViewModel != null ? homeViewModel.isRefreshing(): null;
                updateLiveDataRegistration(2, refreshing);
                // The raw LiveData value is cast to Boolean; a missing value unboxes to false, so
                // setRefreshing gets false.
                booleanValue = safeUnbox(refreshing != null? (Boolean) refreshing.getValue(): null);
            } else {
                booleanValue = false;
            }
            // z carries the app bar flag out of the block; it stays false when no LiveData bit is
            // set, but then the appBar update below is skipped as well.
            z = booleanValue2;
        } else {
            booleanValue = false;
            appString = null;
        }
        if ((dirtyFlags & 50) != 0) {
            ViewKt.setVisible(this.appBar, z);
        }
        if ((dirtyFlags & 52) != 0) {
            this.swipeRefresh.setRefreshing(booleanValue);
        }
        if ((dirtyFlags & 32) != 0) {
            // The refresh listener is attached only on full invalidation.
            SwipeRefreshLayoutKt.bindOnRefreshListener(this.swipeRefresh, this.mCallback35, null);
        }
        if ((49 & dirtyFlags) != 0) {
            UtilsKt.setAppText(this.titleText, appString);
        }
        if ((dirtyFlags & 40) != 0) {
            ToolbarUtils.setMenuItemsVisible(this.toolbar, enabled);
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
            // Sets only bit 32, which masks 40, 49, 50 and 52 all contain, so every value is
            // recomputed and the refresh listener attached.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 match the updateLiveDataRegistration calls; each handler sets bit 1 <<
        // slot.
        switch (localFieldId) {
            case 0:
                return onChangeHomeViewModelTitle((LiveData) object, fieldId);
            case 1:
                return onChangeHomeViewModelAppBarVisible((LiveData) object, fieldId);
            case 2:
                return onChangeHomeViewModelIsRefreshing((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHomeViewModelTitle(LiveData<AppString> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeHomeViewModelAppBarVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeHomeViewModelIsRefreshing(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Only fieldId 0 marks the change; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }
}
