/*
 * Binds the address view model to the form. The full-address LiveData fills the title, the plain
 * previous-address getter fills the description, and three indexed click listeners route the
 * button, toolbar and toolbar-navigation clicks to the view model. Changes OR bits into dirtyFlags
 * and request a rebind; executeBindings runs only the blocks whose masks match, then runs the
 * included section header's pending bindings. Invalidation, pending checks and the lifecycle owner
 * are all forwarded to that header so both bindings stay in step.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import listeners.IndexedClickListener;

import app.ui.binding.SectionHeaderBinding;

import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel;

import app.adapters.TextBindingAdapter;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

public class UpdateAddressFormBindingImpl extends UpdateAddressFormBinding implements IndexedClickListener.OnIndexedClick {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in all: slot 2 hosts an include whose binding lands in slot 6, and the
        // id-only views take slots 7 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, new String[]{"item_section_header"}, new int[]{6}, new int[]{2131493136});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297310, 7);
        sViewsWithIds.put(2131297510, 8);
        sViewsWithIds.put(2131297550, 9);
        sViewsWithIds.put(2131296510, 10);
        sViewsWithIds.put(2131297548, 11);
        sViewsWithIds.put(2131297353, 12);
    }
    /**
     * Index 3 in onIndexedClick; attached to the button.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    /**
     * Index 1; attached to the toolbar through a debounced listener.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    /**
     * Index 2; attached as the toolbar navigation listener.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    /**
     * Bits: 0x1 full address, 0x2 section header, 0x4 view model, 0x8 full invalidation. The
     * initial -1 is replaced by 0x8 in the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    public UpdateAddressFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    // the view array is mapped once and then handed to the super constructor
    private UpdateAddressFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two field slots: 0 for the full-address LiveData and 1 for the included header.
        super(bindingComponent, root, 2
            , (Barrier) bindings[10]
            , (Button) bindings[5]
            , (ScrollView) bindings[7]
            , (SectionHeaderBinding) bindings[6]
            , (View) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (Toolbar) bindings[1]
            );
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        // Makes this binding the parent of the included header binding.
        setContainedBinding(this.itemSectionHeader);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        this.clickListener3 = new IndexedClickListener(this, 3);
        this.clickListener1 = new IndexedClickListener(this, 1);
        this.clickListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the header's LiveData observers follow the same owner as this binding.
        this.itemSectionHeader.setLifecycleOwner(owner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps changes that arrive mid-pass
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelPreviousAddressJavaLangObjectNullableViewModelGetPreviousAddress = null;
        java.lang.String viewModelFullAddressGetValue = null;
        jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel viewModel = this.mViewModel;
        LiveData<java.lang.String> viewModelFullAddress = null;
        java.lang.String viewModelPreviousAddress = null;

        // 0xd means full invalidation, a new view model or a full-address change. Worked example:
        // a full-address change sets 0x1, and 0x1 & 0xd is non-zero, so the title refreshes; 0x1 &
        // 0xc is zero, so the description is left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getFullAddress()
                    viewModelFullAddress = viewModel.getFullAddress();
                }
            // Slot 0; re-registering drops the observer on any previous LiveData, and null only
            // removes it.
            updateLiveDataRegistration(0, viewModelFullAddress);


            if (viewModelFullAddress != null) {
                // read viewModel.getFullAddress().getValue()
                viewModelFullAddressGetValue = viewModelFullAddress.getValue();
            }
        }
        // The previous address is a plain value, not LiveData, so it is re-read only on a new view
        // model (0x4) or full invalidation (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPreviousAddress()
                    viewModelPreviousAddress = viewModel.getPreviousAddress();
                }


                viewModelPreviousAddressJavaLangObjectNullableViewModelGetPreviousAddress = viewModelPreviousAddress;
        }
        // Runs only on full invalidation: the listeners are attached and the header title is set
        // from a string resource once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
	            ViewClickCompat.setClickListenerCompat(this.button, (android.view.View.OnClickListener)clickListener3);
            this.itemSectionHeader.setTitle(getRoot().getContext().getString(2131886687));
	            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.clickListener1);
	            ToolbarUtils.setNavigationClickListener(this.toolbar, (View.OnClickListener)clickListener2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextBindingAdapter.setText(this.titleText, viewModelFullAddressGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextBindingAdapter.setText(this.descriptionText, viewModelPreviousAddressJavaLangObjectNullableViewModelGetPreviousAddress);
        }
        // Runs on every pass, even when no block matched, so the included header's pending work is
        // carried out with this binding's.
        executeBindingsOn(this.itemSectionHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included header counts as well, so this reports true if either binding has work.
        if (this.itemSectionHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // Invalidation is passed down so the header re-binds everything too.
        this.itemSectionHeader.invalidateAll();
        requestRebind();
}

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        // A change reported for slot 1, the header, sets bit 0x2, which no mask in executeBindings
        // tests, so it only causes another pass that runs executeBindingsOn.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFullAddress((LiveData<java.lang.String>) variable, bindingComponent);
            case 1 :
                return onChangeItemSectionHeader((SectionHeaderBinding) variable, bindingComponent);
        }
        return false;
    }
    private boolean onChangeViewModelFullAddress(LiveData<java.lang.String> ViewModelFullAddress, int bindingComponent) {
        // Only field id 0 marks a change; the header handler below follows the same rule with bit
        // 0x2.
        if (bindingComponent == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSectionHeader(SectionHeaderBinding ItemSectionHeader, int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int callbackId, View view) {
        // localize variables for thread safety
        // viewModel
        jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            switch(callbackId) {
                case 1: {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // viewModel.navigateBack();
                        viewModel.navigateBack();
                    }
                    break;
                }
                case 3: {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // viewModel.finishScreen();
                        viewModel.finishScreen();
                    }
                    break;
                }
                case 2: {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // viewModel.showDialog();
                        viewModel.showDialog();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void setViewModel(@Nullable UpdateAddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
}
