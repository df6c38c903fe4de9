/*
 * Binds a screen to its view model through five LiveData sources and four listeners.
 * executeBindings reads each source only when its own flag, the view-model flag 0x20 or the
 * full-invalidation flag 0x40 is set, registers an observer for it in slots 0 to 4, and copies the
 * value into the views: the formatted title, the refresh state, the action label, the formatted
 * date, and the confirm text's enabled state and color. A change in an observed LiveData reaches
 * onFieldChange, which sets that source's flag and asks for a rebind. Clicks and refreshes go to
 * onIndexedClick and onRefresh, which call the current view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedViewModel;
import app.adapters.TextBindingAdapter;
import listeners.IndexedClickListener;
import callback.RefreshListener;

public class FixedDepositSummaryBindingImpl extends FixedDepositSummaryBinding implements IndexedClickListener.OnIndexedClick, RefreshListener.RefreshHandler {

    /**
     * Maps view ids to slots 8 to 27 of the 28-slot bindings array, while slots 0 to 7 come from
     * tagged views: for example, slot 0 is the coordinator, 1 the toolbar, 2 the confirm text and
     * 6 the refresh layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296488, 8);
        sViewsWithIds.put(2131296893, 9);
        sViewsWithIds.put(2131296984, 10);
        sViewsWithIds.put(2131297248, 11);
        sViewsWithIds.put(2131296622, 12);
        sViewsWithIds.put(2131296749, 13);
        sViewsWithIds.put(2131296623, 14);
        sViewsWithIds.put(2131296620, 15);
        sViewsWithIds.put(2131296619, 16);
        sViewsWithIds.put(2131297498, 17);
        sViewsWithIds.put(2131296621, 18);
        sViewsWithIds.put(2131297417, 19);
        sViewsWithIds.put(2131296878, 20);
        sViewsWithIds.put(2131296721, 21);
        sViewsWithIds.put(2131296879, 22);
        sViewsWithIds.put(2131297053, 23);
        sViewsWithIds.put(2131296469, 24);
        sViewsWithIds.put(2131297262, 25);
        sViewsWithIds.put(2131297353, 26);
        sViewsWithIds.put(2131296446, 27);
    }
    
    /**
     * Bits 0x1 to 0x10 mark the five LiveData sources, 0x20 a new view model and 0x40 a full
     * invalidation, as the mapping at the end of the class lists. The initial all-ones value is
     * narrowed to 0x40 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    /**
     * This refresh listener is tagged with index 3 and calls onRefresh rather than onIndexedClick.
     */
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private final View.OnClickListener mCallback1;

    public FixedDepositSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28
            , null, sViewsWithIds));
    }

    private FixedDepositSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 local fields, one for each LiveData registered in executeBindings; the view
        // arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 5
            , (TextView) bindings[3]
            , (TextView) bindings[27]
            , (TextView) bindings[24]
            , (AppBarLayout) bindings[8]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[15]
            , (Guideline) bindings[18]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[14]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[21]
            , (View) bindings[13]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[7]
            , (Guideline) bindings[20]
            , (Guideline) bindings[22]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[23]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[25]
            , (SwipeRefreshLayout) bindings[6]
            , (View) bindings[26]
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[17]
            , (Toolbar) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (TextView) bindings[2]
        );

        // Clears the layout's binding tags on the views found by tag, now that mapBindings has
        // located them.
        this.titleText.setTag(null);

        this.coordinatorLayout.setTag(null);
        this.statusText.setTag(null);
        this.detailsLayout.setTag(null);
        this.swipeRefresh.setTag(null);

        this.toolbar.setTag(null);

        this.actionText.setTag(null);
        this.confirmText.setTag(null);
        // Keeps this binding on the root under a keyed tag so it can be found from the view.
        root.setTag(2131296689, this);

        mCallback2 = new IndexedClickListener(this, 2);
        mCallback4 = new IndexedClickListener(this, 4);
        mRefreshListener = new RefreshListener(this, 3);
        mCallback1 = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x40 bit alone satisfies every mask in executeBindings (0x61, 0x62, 0x64, 0x68
            // and 0x70), so all sources are read and all views and listeners are set.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                // The casts are unchecked, so these slot numbers must match the ones passed to
                // updateLiveDataRegistration in executeBindings.
                return onChangeViewModelConfirmEnabled((LiveData<Boolean>) variable, variableId);
            case 1 :
                return onChangeViewModelRefreshing((LiveData<Boolean>) variable, variableId);
            case 2 :
                return onChangeViewModelTitle((LiveData<String>) variable, variableId);
            case 3 :
                return onChangeViewModelActionLabel((LiveData<String>) variable, variableId);
            case 4 :
                return onChangeViewModelStatusMessage((LiveData<String>) variable, variableId);
        }
        return false;
    }
    // variableId 0 stands for a change of the observed value itself
    private boolean onChangeViewModelConfirmEnabled(LiveData<Boolean> confirmEnabled, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(LiveData<Boolean> refreshing, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> title, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelActionLabel(LiveData<String> actionLabel, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStatusMessage(LiveData<String> statusMessage, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FixedViewModel newViewModel) {
        // Sets 0x20, which every source mask includes, so the next pass re-reads all five LiveData
        // from the new model and moves the observers to them.
        this.summaryViewModel = newViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelConfirmEnabledGetValue = false;
        boolean viewModelRefreshingGetValue = false;
        java.lang.String viewModelTitleGetValueFormatTitleText = null;
        java.lang.String viewModelActionLabelGetValue = null;
        int confirmTextColorCompat = 0;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfirmEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshing = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        // The model is read once. If it is null, every LiveData stays null, its observer slot is
        // cleared, and the values fall back to false or null.
        FixedViewModel viewModel = this.summaryViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelActionLabel = null;
        java.lang.String viewModelStatusMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatusMessage = null;

        // 0x7f covers the five source flags, the view-model flag and full invalidation, so any of
        // them enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines the full-invalidation, view-model and confirm-source flags. For
            // example, after a change in that LiveData only 0x1 is set, and 0x1 & 0x61 is nonzero,
            // so this block runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmEnabled
                        viewModelConfirmEnabled = viewModel.getCanContinue();
                    }
                    // Registers or replaces the observer in slot 0, so later value changes come
                    // back through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelConfirmEnabled);


                    // safeUnbox turns a missing value into false, so the confirm text stays
                    // disabled until the LiveData holds true.
                    if (viewModelConfirmEnabled != null) {
                        // read viewModel.confirmEnabled.getValue()
                        viewModelConfirmEnabledGetValue = ViewDataBinding.safeUnbox(viewModelConfirmEnabled.getValue());
                    }
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelConfirmEnabledGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // text color depends on viewModel.confirmEnabled.getValue()
                    confirmTextColorCompat = ViewDataBinding.getColorFromResource(confirmText, viewModelConfirmEnabledGetValue ? 2131100307 : 2131100305);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getLoading();
                    }
                    // Slot 1 holds the source read from getLoading; a null value unboxes to false,
                    // which turns the refresh indicator off.
                    updateLiveDataRegistration(1, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.getValue()
                        viewModelRefreshingGetValue = ViewDataBinding.safeUnbox(viewModelRefreshing.getValue());
                    }
            }
            // The 0x64 mask covers the title source, the view model or full invalidation, and the
            // value comes from getAccountNumber.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getAccountNumber();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }


                    // The title is built by formatting a resource string with the value read
                    // above, and this step runs even when that value is null.
                    viewModelTitleGetValueFormatTitleText = java.lang.String.format(titleText.getResources().getString(2131886427), viewModelTitleGetValue);
            }
            // The 0x68 mask reads getAmountText into slot 3, and its value ends up in actionText.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionLabel
                        viewModelActionLabel = viewModel.getAmountText();
                    }
                    updateLiveDataRegistration(3, viewModelActionLabel);


                    if (viewModelActionLabel != null) {
                        // read viewModel.actionLabel.getValue()
                        viewModelActionLabelGetValue = viewModelActionLabel.getValue();
                    }
            }
            // The 0x70 mask reads getBalanceDateTime into slot 4 for the status text.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusMessage
                        viewModelStatusMessage = viewModel.getBalanceDateTime();
                    }
                    updateLiveDataRegistration(4, viewModelStatusMessage);


                    if (viewModelStatusMessage != null) {
                        // read viewModel.statusMessage.getValue()
                        viewModelStatusMessageGetValue = viewModelStatusMessage.getValue();
                    }
            }
        }
        // The write phase mirrors the read phase: each view is set only when the same mask that
        // produced its value is present, so a change to one source leaves the other views
        // untouched.
        if ((dirtyFlags & 0x64L) != 0) {

            TextBindingAdapter.setText(this.titleText, viewModelTitleGetValueFormatTitleText);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Hands statusText, the value read from getBalanceDateTime, null and a resource string
            // to a helper; this runs only under the 0x70 mask.
            app.helpers.UtilsKt.setFormattedDate(this.statusText, viewModelStatusMessageGetValue, null, this.statusText.getResources().getString(2131887124));
        }
        // Listeners are set only on full invalidation: detailsLayout gets index 4, the refresh
        // layout gets the refresh listener, toolbar navigation gets index 1 and the confirm text
        // gets index 2.
        if ((dirtyFlags & 0x40L) != 0) {

            app.dialog.ViewClickCompat.setClickListenerCompat(this.detailsLayout, this.mCallback4);
            this.swipeRefresh.setOnRefreshListener(mRefreshListener);
            app.dialog.ToolbarUtils.setNavigationClickListener(this.toolbar, this.mCallback1);
            app.dialog.ViewClickCompat.setClickListenerCompat(this.confirmText, this.mCallback2);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.swipeRefresh.setRefreshing(viewModelRefreshingGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextBindingAdapter.setText(this.actionText, viewModelActionLabelGetValue);
        }
        // Enabled state and color come from the same value, so they always agree.
        if ((dirtyFlags & 0x61L) != 0) {

            this.confirmText.setEnabled(viewModelConfirmEnabledGetValue);
            this.confirmText.setTextColor(confirmTextColorCompat);
        }
    }

    @Override
    public final void onIndexedClick(int viewId, View view) {
        // The model is read at click time; with no view model every click is ignored.
        FixedViewModel viewModel = this.summaryViewModel;
        switch (viewId) {
            // Index 4 is the details layout, 2 the confirm text and 1 the toolbar navigation,
            // matching the listeners set in executeBindings.
            case 4: {
                if (viewModel != null) {
                    viewModel.onClickRetry();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.shareAccountNo();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.showNetworkError();
                }
                break;
            }
        }
    }

    @Override
    public final void onRefresh(int viewId) {
        // Ignores viewId, since only one refresh listener, index 3, is created.
        FixedViewModel viewModel = this.summaryViewModel;
        if (viewModel != null) {
            viewModel.updateWithTopReload();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmEnabled
        flag 1 (0x2L): viewModel.refreshing
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.actionLabel
        flag 4 (0x10L): viewModel.statusMessage
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): viewModel.confirmEnabled.getValue() is false
        flag 8 (0x100L): viewModel.confirmEnabled.getValue() is true
    flag mapping end*/
}
