/*
 * Drives a branch map card from a SearchBranchViewModel. Eight LiveData sources and the included
 * error binding each own one dirty bit, the view model owns 0x200 and a full invalidate owns
 * 0x400. onFieldChange turns a local field id into its bit, and requestRebind later runs
 * executeBindings. That method reads only the sources whose bits are set and pushes their values
 * into the texts, the map view, the visibility toggles and the error layout. A click on rootLayout
 * goes through IndexedClickListener to onIndexedClick, then to the view model's onClick.
 */
package app.databinding;

import app.helpers.UtilsKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.model.LatLng;

import app.branch.map.IconState;
import app.branch.map.SearchBranchViewModel;
import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.binding3.ViewKt;
import jp.co.qualatro.rgra.BR;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.top.home.mycard.search.SearchBankMapView;

public class SearchBankMapBindingImpl extends BankMapBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Tells mapBindings which slots host included layouts, so it builds their child bindings as
     * well.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 is the total number of slots and must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Slot 1, the ConstraintLayout, includes view_home_error, whose binding is placed in slot
        // 8.
        sIncludes.setIncludes(1, new String[]{"view_home_error"}, new int[]{8}, new int[]{R.layout.view_home_error});
        sViewsWithIds = new SparseIntArray();
        // Views without binding tags are found by id and put in slots 9, 10 and 11, which become
        // the TextView, Guideline and Space passed to the base class.
        sViewsWithIds.put(2131297601, 9);
        sViewsWithIds.put(2131296878, 10);
        sViewsWithIds.put(2131297384, 11);
    }
    /**
     * Bits: 0x1 latLng, 0x2 showDistance, 0x4 distanceText, 0x8 errorView, 0x10 cardState, 0x20
     * statusText, 0x40 isFailedLookUpBranch, 0x80 addressText, 0x100 nameText, 0x200 model
     * replaced, 0x400 full invalidate. The -1 start is overwritten by the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    /**
     * Built once in the constructor and attached only on full-invalidate passes, so rootLayout
     * keeps the same listener instance.
     */
    private final View.OnClickListener callback;

    public SearchBankMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Hands off to the private constructor so the 12-slot array is computed once and then
        // split into typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SearchBankMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count, one per id 0 to 8 in onFieldChange. Each cast follows the
        // slot numbers set by the binding tags, sIncludes and sViewsWithIds.
        super(bindingComponent, root, 9
            , (CardView) bindings[0]
            , (ErrorViewBinding) bindings[8]
            , (Group) bindings[7]
            , (Guideline) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (SearchBankMapView) bindings[6]
            , (Space) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            );
        this.cardView.setTag(null);
        // Registers the included error binding as a child of this one, so its rebind requests go
        // through this binding.
        setContainedBinding(errorView);
        this.group.setTag(null);
        this.rootLayout.setTag(null);
        this.bankMap.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener carries source id 1, which onIndexedClick ignores.
        this.callback = new IndexedClickListener(this, 1);
        // Sets only 0x400, yet every block in executeBindings tests a mask that contains 0x400, so
        // the first pass reads and applies every source.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the slots given to updateLiveDataRegistration in executeBindings, except 3,
        // which is the included errorView. Unknown ids return false, so no pass is scheduled for
        // them.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLatLng((LiveData<LatLng>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelShowDistance((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelDistanceText((LiveData<AppString>) object, fieldId);
            }
            case 3: {
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
            }
            case 4: {
                return onChangeViewModelCardState((LiveData<IconState>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelStatusText((LiveData<AppString>) object, fieldId);
            }
            case 6: {
                return onChangeViewModelIsFailedLookUpBranch((LiveData<Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeViewModelAddressText((LiveData<AppString>) object, fieldId);
            }
            case 8: {
                return onChangeViewModelNameText((LiveData<AppString>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelLatLng(LiveData<LatLng> ViewModelLatLng, int fieldId) {
        // Only a whole-object change (BR._all) counts, and any other field id returns false. Bit
        // 0x1 selects the latLng blocks on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDistance(LiveData<Boolean> ViewModelShowDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceText(LiveData<AppString> ViewModelDistanceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies outside the 0x7f7 read mask and every apply mask, so a pass caused only by the
     * child re-reads nothing and only reaches executeBindingsOn.
     */
    private boolean onChangeErrorView(ErrorViewBinding ErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardState(LiveData<IconState> ViewModelCardState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(LiveData<AppString> ViewModelStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFailedLookUpBranch(LiveData<Boolean> ViewModelIsFailedLookUpBranch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressText(LiveData<AppString> ViewModelAddressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameText(LiveData<AppString> ViewModelNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The field is set before the lock, then 0x200 is raised. Every mask in executeBindings has
     * the form 0x6xx or 0x7xx and so contains 0x200, which means a new model, or null, re-reads
     * and re-registers all eight sources. notifyPropertyChanged tells this binding's property
     * observers that the variable changed.
     */
    @Override
    public void setViewModel(@Nullable SearchBranchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Local copy that shadows the field, so the whole pass works from one snapshot.
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are being set raises
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every block in this pass sees the same model even if setViewModel runs
        // meanwhile.
        SearchBranchViewModel viewModel = this.viewModel;
        LiveData<LatLng> viewModelLatLng = null;
        LatLng viewModelLatLngValue = null;
        LiveData<Boolean> viewModelShowDistance = null;
        boolean viewModelShowDistanceUnboxed = false;
        LiveData<AppString> viewModelDistanceText = null;
        AppString viewModelDistanceTextValue = null;
        LiveData<IconState> viewModelCardState = null;
        IconState viewModelCardStateValue = null;
        SearchBranchViewModel viewModelGetMe = null;
        LiveData<AppString> viewModelStatusText = null;
        AppString viewModelStatusTextValue = null;
        LiveData<Boolean> viewModelIsFailedLookUpBranch = null;
        boolean viewModelIsFailedLookUpBranchUnboxed = false;
        LiveData<AppString> viewModelAddressText = null;
        AppString viewModelAddressTextValue = null;
        LiveData<AppString> viewModelNameText = null;
        AppString viewModelNameTextValue = null;

        // 0x7f7 is every bit except 0x8.
        if ((dirtyFlags & 0x7f7L) != 0) {


            // Example: only latLng emits, so dirtyFlags is 0x1. 0x1 & 0x601 is nonzero while every
            // other mask gives 0, so only this read and the matching setLocation block run.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.latLng
                        viewModelLatLng = viewModel.getLatLng();
                    }
                    // Points slot 0 at the current LiveData and drops the observer on any earlier
                    // one; with a null model the slot is cleared.
                    this.updateLiveDataRegistration(0, viewModelLatLng);


                    if (viewModelLatLng != null) {
                        // read ViewModel.latLng.value
                        viewModelLatLngValue = viewModelLatLng.getValue();
                    }
            }
            // safeUnbox turns a null Boolean, from a missing model or an unset value, into false.
            // The same holds for the failure flag below.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.showDistance
                        viewModelShowDistance = viewModel.getShowDistance();
                    }
                    this.updateLiveDataRegistration(1, viewModelShowDistance);


                    // read ViewModel.showDistance.value
                    viewModelShowDistanceUnboxed = ViewDataBinding.safeUnbox(viewModelShowDistance != null ? viewModelShowDistance.getValue() : null);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.distanceText
                        viewModelDistanceText = viewModel.getDistanceText();
                    }
                    this.updateLiveDataRegistration(2, viewModelDistanceText);


                    if (viewModelDistanceText != null) {
                        // read ViewModel.distanceText.value
                        viewModelDistanceTextValue = viewModelDistanceText.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.cardState
                        viewModelCardState = viewModel.getCardState();
                    }
                    this.updateLiveDataRegistration(4, viewModelCardState);


                    if (viewModelCardState != null) {
                        // read ViewModel.cardState.value
                        viewModelCardStateValue = viewModelCardState.getValue();
                    }
            }
            // Only a model swap or a full invalidate copies the model for errorView.setActions.
            if ((dirtyFlags & 0x600L) != 0) {

                    // read ViewModel
                    viewModelGetMe = viewModel;
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                    }
                    this.updateLiveDataRegistration(5, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read ViewModel.statusText.value
                        viewModelStatusTextValue = viewModelStatusText.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isFailedLookUpBranch
                        viewModelIsFailedLookUpBranch = viewModel.isFailedLookUpBranch();
                    }
                    this.updateLiveDataRegistration(6, viewModelIsFailedLookUpBranch);


                    // read ViewModel.isFailedLookUpBranch.value
                    viewModelIsFailedLookUpBranchUnboxed = ViewDataBinding.safeUnbox(viewModelIsFailedLookUpBranch != null ? viewModelIsFailedLookUpBranch.getValue() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.addressText
                        viewModelAddressText = viewModel.getAddressText();
                    }
                    this.updateLiveDataRegistration(7, viewModelAddressText);


                    if (viewModelAddressText != null) {
                        // read ViewModel.addressText.value
                        viewModelAddressTextValue = viewModelAddressText.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.nameText
                        viewModelNameText = viewModel.getBranchName();
                    }
                    this.updateLiveDataRegistration(8, viewModelNameText);


                    if (viewModelNameText != null) {
                        // read ViewModel.nameText.value
                        viewModelNameTextValue = viewModelNameText.getValue();
                    }
            }
        }
        // One failure flag drives two views through opposite helpers: setVisible on the error root
        // and setInvisible on the group.
        if ((dirtyFlags & 0x640L) != 0) {

            ViewKt.setVisible(this.errorView.getRoot(), viewModelIsFailedLookUpBranchUnboxed);
            ViewKt.setInvisible(this.group, viewModelIsFailedLookUpBranchUnboxed);
        }
        // The model is passed as is, including null.
        if ((dirtyFlags & 0x600L) != 0) {

            this.errorView.setActions(viewModelGetMe);
        }
        // Attached only on a full invalidate; later passes leave the listener in place.
        if ((dirtyFlags & 0x400L) != 0) {

            ViewClickCompat.setClickListenerCompat(this.rootLayout, this.callback);
        }
        // Passes the unboxed showDistance flag, false when absent, to setInvisible for the map
        // view.
        if ((dirtyFlags & 0x602L) != 0) {

            ViewKt.setInvisible(this.bankMap, viewModelShowDistanceUnboxed);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            SearchBankMapView bankMap = this.bankMap;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bankMap, "<this>");
            // A null position skips setLocation, so the map keeps whatever location it had.
            if (viewModelLatLngValue != null) {
                bankMap.setLocation(viewModelLatLngValue);
            }
        }
        if ((dirtyFlags & 0x610L) != 0) {

            SearchBankMapView bankMap = this.bankMap;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bankMap, "<this>");
            // The null check runs only on a value; a null icon state still reaches setIconMode
            // below.
            if (viewModelCardStateValue != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelCardStateValue, "markerStatus");
            }
            bankMap.setIconMode(viewModelCardStateValue);
        }
        // Each text gets a possibly null AppString through setAppText; the title comes from
        // getBranchName.
        if ((dirtyFlags & 0x700L) != 0) {

            UtilsKt.setAppText(this.titleText, viewModelNameTextValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            UtilsKt.setAppText(this.subtitleText, viewModelAddressTextValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            UtilsKt.setAppText(this.hintText, viewModelDistanceTextValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            UtilsKt.setAppText(this.footerText, viewModelStatusTextValue);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(this.errorView);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping pending bits, since 0x400 alone already selects
            // every block.
            dirtyFlags = 0x400L;
        }
        // The child is invalidated too, so its views are rebuilt in the same pass.
        this.errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included error binding has some.
        if (this.errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // sourceId and view are ignored; with no model the click does nothing.
        SearchBranchViewModel listener = this.viewModel;
        if (listener != null) {
            listener.onClick();
        }
    }
}
