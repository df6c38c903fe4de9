/*
 * Pushes three LiveData values from SelectionScreenModel into the fixed deposit selection views,
 * and routes refresh and click events back to the model. Bits in dirtyFlags record what changed:
 * 1, 2 and 4 for the total label, selected count and continue flag, 8 for a new model and 16 for a
 * full invalidation. setViewModel and the LiveData callbacks only set bits and ask for a rebind.
 * executeBindings takes a snapshot of the bits, clears them, reads the model once, re-registers
 * the observers and then writes to the views. The listener objects are built once in the
 * constructor and attached only on a full invalidation.
 */
package app.databinding2;

import listeners.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.ViewClickCompat;
import app.dialog.ToolbarUtils;
import jp.co.qualatro.rgra.R;
import app.adapters.TextBindingAdapter;
import selection.SelectionScreenModel;

public class FixedDepositBinding extends FixedDepositBaseBinding implements callback.RefreshListener.RefreshHandler, IndexedClickListener.OnIndexedClick {

    // Views
    private static final SparseIntArray detailViewIdMap = new SparseIntArray();

    static {
        // Maps view ids to slots 7–17 of the array that mapBindings builds. Slots 0–6 hold the
        // views this class writes to, and the constructor clears their tags.
        detailViewIdMap.put(R.id.app_bar, 7);
        detailViewIdMap.put(R.id.contentLayout, 8);
        detailViewIdMap.put(R.id.contentContainer, 9);
        detailViewIdMap.put(R.id.left, 10);
        detailViewIdMap.put(R.id.indeterminate_bar, 11);
        detailViewIdMap.put(R.id.empty_description, 12);
        detailViewIdMap.put(R.id.list, 13);
        detailViewIdMap.put(R.id.divider, 14);
        detailViewIdMap.put(R.id.title, 15);
        detailViewIdMap.put(R.id.button_divider, 16);
        detailViewIdMap.put(R.id.button_notes, 17);
    }

    @NonNull
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    @NonNull
    private final View.OnClickListener secondaryClickListener;

    @NonNull
    private final View.OnClickListener primaryClickListener;

    // Values
    private long dirtyFlags;

    // Constructor
    public FixedDepositBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest index in detailViewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, detailViewIdMap));
    }

    private FixedDepositBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots match the updateLiveDataRegistration ids 0–2 used in executeBindings.
        // The views are taken from the array by slot, in the order the base constructor declares
        // its parameters.
        super(bindingComponent, root, 3,
                (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[5],
                (TextView) bindings[16], (ConstraintLayout) bindings[15], (Guideline) bindings[8],
                (Guideline) bindings[10], (ConstraintLayout) bindings[7], (TextView) bindings[11],
                (TextView) bindings[17], (RecyclerView) bindings[13], (SwipeRefreshLayout) bindings[2],
                (TextView) bindings[3], (View) bindings[14], (Button) bindings[6], (Toolbar) bindings[1]);

        // invalidateAll at the end of the constructor replaces -1 with bit 16 alone. Bit 16 is
        // part of every mask in executeBindings, so the first pass binds every view and attaches
        // the listeners.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.actionButton.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(0x7f0901b1, this);

        // onIndexedClick switches on ids 1 and 3; id 2 goes to the refresh listener, and onRefresh
        // ignores it.
        this.refreshListener = new callback.RefreshListener(this, 2);
        this.secondaryClickListener = new IndexedClickListener(this, 3);
        this.primaryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    // Methods
    @Override
    public void setViewModel(@Nullable SelectionScreenModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 8 is in masks 25, 26 and 28, so a new model fetches all three LiveData again and
            // moves the observers onto them.
            this.dirtyFlags |= 8;
        }
        // Property id 38 is notified before the rebind request; the views change only when
        // executeBindings runs.
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        LiveData<String> titleViewModelGetTotalLabelGetValue;
        LiveData<Integer> countData;
        LiveData<Boolean> loadingStateGetValue;
        int titleViewTextColor = 0;
        String titleViewText = null;
        boolean actionButtonEnable = false;
        boolean navButtonEnable = false;
        String subtitleViewText = null;
        long dirtyFlags = 0L;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectionScreenModel viewModel = this.viewModel;

        // 31 covers every bit that needs a model read. Each inner branch then tests its own mask:
        // 25 for the label, 26 for the count and 28 for the continue flag.
        if ((dirtyFlags & 31) != 0) {

            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    titleViewModelGetTotalLabelGetValue = viewModel.getTotalLabel();
                } else {
                    titleViewModelGetTotalLabelGetValue = null;
                }
                // Pointing slot 0 at the new LiveData, or at nothing when it is null, drops the
                // observer on the previous one. After that, onFieldChange reports changes on this
                // slot as bit 1.
                updateLiveDataRegistration(0, titleViewModelGetTotalLabelGetValue);

                if (titleViewModelGetTotalLabelGetValue != null) {
                    titleViewText = titleViewModelGetTotalLabelGetValue.getValue();
                }
            }

            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    countData = viewModel.getSelectedCount();
                } else {
                    countData = null;
                }
                updateLiveDataRegistration(1, countData);

                // A missing model or value unboxes to 0. For example, count 0 gives text "0", a
                // disabled button and the primary color; count 5 gives "5", an enabled button and
                // the light color; count 3 gives "3", enabled, with the primary color.
                Integer countDataGetValue = (countData != null ? countData.getValue() : null);
                int safeUnboxCount = ViewDataBinding.safeUnbox(countDataGetValue);
                int safeUnboxCount1 = ViewDataBinding.safeUnbox(countDataGetValue);

                boolean countIsNotFive;
                countIsNotFive = (safeUnboxCount != 5);
                subtitleViewText = String.valueOf(safeUnboxCount1);
                actionButtonEnable = safeUnboxCount1 > 0;

                if (((dirtyFlags & 26) != 0)) {
                    if (countIsNotFive) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // The color is resolved through subtitleView's context and applied to subtitleView
                // below, not to titleView.
                titleViewTextColor = ViewDataBinding.getColorFromResource(this.subtitleView, countIsNotFive ? R.color.colorPrimaryText : R.color.colorLightText);
            }

            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    loadingStateGetValue = viewModel.getCanContinue();
                } else {
                    loadingStateGetValue = null;
                }
                updateLiveDataRegistration(2, loadingStateGetValue);

                // A null model or null value becomes false, which disables the swipe gesture
                // below.
                navButtonEnable = ViewDataBinding.safeUnbox((loadingStateGetValue != null ? loadingStateGetValue.getValue() : null));
            }
        }

        if ((dirtyFlags & 25) != 0) {
            TextBindingAdapter.setText(this.titleView, titleViewText);
        }
        if ((dirtyFlags & 26) != 0) {
            this.subtitleView.setTextColor(titleViewTextColor);
            TextBindingAdapter.setText(this.descriptionView, subtitleViewText);
            this.actionButton.setEnabled(actionButtonEnable);
        }
        // The listeners are final and never change, so they are attached only on a full
        // invalidation and not on every model change.
        if ((dirtyFlags & 16) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(refreshListener);
            ViewClickCompat.setClickListenerCompat(this.actionButton, secondaryClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, primaryClickListener);
        }
        if ((dirtyFlags & 28) != 0) {
            this.swipeRefreshLayout.setEnabled(navButtonEnable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any change is waiting for executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 16 alone already selects every branch in
            // executeBindings.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true return tells the
        // base binding that this binding is now dirty and needs a rebind; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalLabel((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedCount((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCanContinue((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    //Listeners
    /*package*/ void onConfirm() {
        // Each handler reads the model when the event happens, so events that arrive while no
        // model is set do nothing.
        SelectionScreenModel viewModel = this.viewModel;

        if (viewModel != null) { viewModel.onConfirm(); }
    }

    /*package*/ void refresh() {
        SelectionScreenModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.reset();
        }
    }

    private boolean onChangeViewModelTotalLabel(LiveData<String> totalLabel, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized (this) {
                // Only the label branch (mask 25) runs again for this bit.
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedCount(LiveData<Integer> selectedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only the count branch (mask 26) runs again: text, color and button enablement.
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onRefresh(int sourceId) {
        // sourceId is ignored, and every refresh calls the model's reset.
        refresh();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Id 1 comes from the toolbar listener and id 3 from the action button; any other id does
        // nothing.
        switch(sourceId) {
            case 1:
                onConfirm();
                break;
            case 3:
                load();
                break;
        }
    }

    private boolean onChangeViewModelCanContinue(LiveData<Boolean> canContinue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only the continue branch (mask 28) runs again, and it toggles the swipe gesture.
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /*package*/ void load() {
        SelectionScreenModel viewModel = this.viewModel;

        if (viewModel != null) { viewModel.load(); }
    }

}
