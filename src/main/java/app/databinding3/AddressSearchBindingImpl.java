/*
 * Turns the search view model's LiveData into view state for the address search layout, and sends
 * clicks and user input back to the view models. Setting a view model or a LiveData change ORs a
 * bit into dirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the lock and runs only the blocks whose mask matches. Four LiveData sources are registered
 * in slots 0 to 3, and onFieldChange maps a change in a slot back to its bit. Two indexed click
 * listeners route toolbar and button clicks to onIndexedClick, while two inverse listeners write
 * the keyboard state and the typed post code back into the search view model.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.EditTextKt;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import listeners.IndexedClickListener;


import app.adapters.TextBindingAdapter;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel;
import jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel;

public class AddressSearchBindingImpl extends AddressSearchBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps views that have an id but no binding expression to slots 5 to 8 of the mapped array,
     * after the tagged views in slots 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297515, 5);
        sViewsWithIds.put(2131296878, 6);
        sViewsWithIds.put(2131296749, 7);
        sViewsWithIds.put(2131297262, 8);
    }
    /**
     * Index 2 in onIndexedClick; attached to the search button.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    /**
     * Index 1 in onIndexedClick; attached to the toolbar through a debounced listener.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener1;

    /**
     * Bits: 0x1 keyboard visible, 0x2 post-code state, 0x4 search enabled, 0x8 post code, 0x10
     * search view model, 0x20 update view model, 0x40 full invalidation. The -1 start has every
     * bit set, but the constructor's invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1L;
    public AddressSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a nine-slot array, using the tags on bound views
        // and sViewsWithIds for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    // the view array is mapped once and then handed to the super constructor
    private AddressSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding registers, matching ids 0 to 3 in
        // executeBindings and onFieldChange. Each cast must match the slot mapBindings filled;
        // slot 0 is the root keyboard layout.
        super(bindingComponent, root, 4
            , (Button) bindings[4]
            , (DetectableSoftKeyLayout) bindings[0]
            , (View) bindings[7]
            , (TextInputEditText) bindings[3]
            , (Guideline) bindings[6]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[5]
            , (TextInputLayout) bindings[2]
            , (Toolbar) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to find the bound views.
        this.button.setTag(null);
        this.keyboardLayout.setTag(null);
        this.postCodeInput.setTag(null);
        this.postCodeLayout.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view under a fixed key, so it can be found again from
        // the view.
        root.setTag(2131296689, this);
        // Each listener carries its own index, so a single onIndexedClick can tell the two clicks
        // apart.
        this.clickListener2 = new IndexedClickListener(this, 2);
        this.clickListener1 = new IndexedClickListener(this, 1);
        // Sets only the 0x40 bit, which every mask in executeBindings includes, so the first pass
        // binds everything.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String searchViewModelPostCodeGetValue = null;
        boolean searchViewModelSearchEnabledGetValue = false;
        MutableLiveData<java.lang.String> searchViewModelPostCode = null;
        MutableLiveData<java.lang.Boolean> searchViewModelKeyboardVisible = null;
        InputState searchViewModelPostCodeStateGetValue = null;
        java.lang.Boolean searchViewModelKeyboardVisibleGetValue = null;
        java.lang.Boolean searchViewModelSearchEnabledJavaLangObjectNullableSearchViewModelSearchEnabledGetValue = null;
        LiveData<java.lang.Boolean> searchViewModelSearchEnabled = null;
        jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel searchViewModel = this.mSearchViewModel;
        LiveData<InputState> searchViewModelPostCodeState = null;

        // 0x5f covers the four LiveData bits, the search view model bit and full invalidation;
        // 0x20 is not in it, so setting only the update view model reads nothing here.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Worked example: after setSearchViewModel the flags hold 0x10. Since 0x10 & 0x51 is
            // non-zero, this block and the three below all re-read and re-register their LiveData,
            // while a lone keyboard change (0x1) matches only this block.
            if ((dirtyFlags & 0x51L) != 0) {
                        if (searchViewModel != null) {
                            // read searchViewModel.getSoftKeyboardVisible()
                            searchViewModelKeyboardVisible = searchViewModel.getSoftKeyboardVisible();
                        }
                // Registering slot 0 observes the new LiveData and drops the registration on any
                // previous one; registering null only removes the old observer.
                updateLiveDataRegistration(0, searchViewModelKeyboardVisible);


                if (searchViewModelKeyboardVisible != null) {
                    // read searchViewModel.getSoftKeyboardVisible().getValue()
                    searchViewModelKeyboardVisibleGetValue = searchViewModelKeyboardVisible.getValue();
                }


                ViewDataBinding.safeUnbox(searchViewModelKeyboardVisibleGetValue);
            }
            if ((dirtyFlags & 0x52L) != 0) {



                        if (searchViewModel != null) {
                            // read searchViewModel.getPostCodeState()
                            searchViewModelPostCodeState = searchViewModel.getPostCodeState();
                        }
                // Slot 1: a later change to this LiveData reaches onFieldChange with id 1 and sets
                // bit 0x2.
                updateLiveDataRegistration(1, searchViewModelPostCodeState);


                if (searchViewModelPostCodeState != null) {
                    // read searchViewModel.getPostCodeState().getValue()
                    searchViewModelPostCodeStateGetValue = searchViewModelPostCodeState.getValue();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {



                        if (searchViewModel != null) {
                            // read searchViewModel.getSearchEnabled()
                            searchViewModelSearchEnabled = searchViewModel.getSearchEnabled();
                        }
                // Slot 2, which maps to bit 0x4.
                updateLiveDataRegistration(2, searchViewModelSearchEnabled);


                // A missing view model, a missing LiveData or a null value leaves the Boolean
                // null, which safeUnbox turns into false, so the button is then disabled.
                if (searchViewModelSearchEnabled != null) {
                    // read searchViewModel.getSearchEnabled().getValue()
                    searchViewModelSearchEnabledJavaLangObjectNullableSearchViewModelSearchEnabledGetValue = searchViewModelSearchEnabled.getValue();
                }


                // read ViewDataBinding.safeUnbox(searchViewModel.getSearchEnabled().getValue())
                searchViewModelSearchEnabledGetValue = ViewDataBinding.safeUnbox(searchViewModelSearchEnabledJavaLangObjectNullableSearchViewModelSearchEnabledGetValue);
            }
            if ((dirtyFlags & 0x58L) != 0) {



                        if (searchViewModel != null) {
                            // read searchViewModel.getPostCode()
                            searchViewModelPostCode = searchViewModel.getPostCode();
                        }
                // Slot 3, which maps to bit 0x8.
                updateLiveDataRegistration(3, searchViewModelPostCode);


                if (searchViewModelPostCode != null) {
                    // read searchViewModel.getPostCode().getValue()
                    searchViewModelPostCodeGetValue = searchViewModelPostCode.getValue();
                }
            }
        }
        // Runs for a search-enabled change, a new search view model or full invalidation.
        if ((dirtyFlags & 0x54L) != 0) {

            this.button.setEnabled(searchViewModelSearchEnabledGetValue);
        }
        // Listeners and the formatter are attached only on full invalidation, so they are set once
        // per invalidateAll, not on every value change.
        if ((dirtyFlags & 0x40L) != 0) {
	            ViewClickCompat.setClickListenerCompat(this.button, (android.view.View.OnClickListener)clickListener2);
	            // The inverse listener is handed to the layout so keyboard changes flow back into
	            // softKeyboardVisible.
	            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.keyboardLayout, checkedListener);
	            EditTextKt.applyFormatter(this.postCodeInput, Formatter.PostCode);
	            // textListener is the only non-null callback passed, so typed text reaches the
	            // view model through it.
	            TextBindingAdapter.setTextWatcher(this.postCodeInput, null, null, null, textListener);
	            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.clickListener1);
        }
        if ((dirtyFlags & 0x51L) != 0) {
	            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.keyboardLayout, "<this>");
        }
        // Worked example: typing fires textListener, which sets the post-code LiveData. Its
        // observer sets 0x8, and this block then writes that value into the input.
        if ((dirtyFlags & 0x58L) != 0) {

            TextBindingAdapter.setText(this.postCodeInput, searchViewModelPostCodeGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Runs on post-code state changes; the current state, which may be null, is applied to
            // the layout together with the status text view.
            TextInputLayoutKt.observeInputState(this.postCodeLayout, searchViewModelPostCodeStateGetValue, this.statusText, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, because 0x40 alone already selects every block.
            dirtyFlags = 0x40L;
    }
        // requestRebind arranges for executeBindings to run later instead of calling it here.
        requestRebind();
}

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns
        // false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewModelKeyboardVisible((MutableLiveData<java.lang.Boolean>) variable, bindingComponent);
            case 1 :
                return onChangeSearchViewModelPostCodeState((LiveData<InputState>) variable, bindingComponent);
            case 2 :
                return onChangeSearchViewModelSearchEnabled((LiveData<java.lang.Boolean>) variable, bindingComponent);
            case 3 :
                return onChangeSearchViewModelPostCode((MutableLiveData<java.lang.String>) variable, bindingComponent);
        }
        return false;
    }
    /**
     * Only a field id of 0 marks the bit and reports the change as handled; any other id returns
     * false. The three handlers below follow the same rule for bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeSearchViewModelKeyboardVisible(MutableLiveData<java.lang.Boolean> SearchViewModelKeyboardVisible, int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelPostCodeState(LiveData<InputState> SearchViewModelPostCodeState, int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelSearchEnabled(LiveData<java.lang.Boolean> SearchViewModelSearchEnabled, int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelPostCode(MutableLiveData<java.lang.String> SearchViewModelPostCode, int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int callbackId, View view) {
        switch(callbackId) {
            case 1: {
                // updateViewModel
                jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel updateViewModel = this.mUpdateViewModel;
                // updateViewModel != null
                if ((updateViewModel) != (null)) {
                    // updateViewModel.navigateBack()
                    updateViewModel.navigateBack();
                }
                break;
            }
            case 2: {
                // searchViewModel
                jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel searchViewModel = this.mSearchViewModel;
                // searchViewModel != null
                if ((searchViewModel) != (null)) {
                    // searchViewModel.search()
                    searchViewModel.search();
                }
                break;
            }
        }
    }
    // writes the keyboard visibility back into the view model
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // softKeyboardVisible
            boolean softKeyboardVisible = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(AddressSearchBindingImpl.this.keyboardLayout);
            // searchViewModel
            SearchAddressViewModel searchViewModel = AddressSearchBindingImpl.this.mSearchViewModel;
            MutableLiveData<java.lang.Boolean> searchViewModelKeyboardVisible = null;


            if (searchViewModel != null) {
                // searchViewModel.getSoftKeyboardVisible()
                searchViewModelKeyboardVisible = searchViewModel.getSoftKeyboardVisible();
                if (searchViewModelKeyboardVisible != null) {
                    searchViewModelKeyboardVisible.setValue((softKeyboardVisible));
                }
            }
        }
    };
    // writes the entered post code back into the view model
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // postCodeInputTextString
            java.lang.String postCodeInputTextString = TextBindingAdapter.getTextString(AddressSearchBindingImpl.this.postCodeInput);
            // searchViewModel
            SearchAddressViewModel searchViewModel = AddressSearchBindingImpl.this.mSearchViewModel;
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;
            MutableLiveData<java.lang.String> searchViewModelPostCode = null;



            // The same flag is reused, first for the view-model check and then for the LiveData
            // check.
            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);

            if (searchViewModelJavaLangObjectNull) {


                // searchViewModel.getPostCode()
                searchViewModelPostCode = searchViewModel.getPostCode();


                searchViewModelJavaLangObjectNull = (searchViewModelPostCode) != (null);
                if (searchViewModelJavaLangObjectNull) {
                    // searchViewModel.getPostCode().setValue((postCodeInputTextString))
                    searchViewModelPostCode.setValue((postCodeInputTextString));
                }
            }
        }
    };

    @Override
    public void setUpdateViewModel(@Nullable UpdateAddressViewModel UpdateViewModel) {
        this.mUpdateViewModel = UpdateViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setSearchViewModel(@Nullable SearchAddressViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
}
