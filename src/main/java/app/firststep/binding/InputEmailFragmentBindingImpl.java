/*
 * Binds the confirmation properties of an InputEmailViewModel to an email layout. emailEditText is
 * two-way bound to confirmEmail, the input layout shows confirmEmailInputState, and the submit
 * button's enabled state follows confirmButtonEnabled. The soft-keyboard layout reports visibility
 * back to confirmSoftKeyboardVisible. Changes only set bits in mDirtyFlags; executeBindings takes
 * and clears them and updates only the views they select. Two click listeners send the submit tap
 * to onConfirmClicked and the toolbar navigation to onNavigationClicked.
 */
package app.firststep.binding;

import listeners.IndexedClickListener;

import android.view.View;

public class InputEmailFragmentBindingImpl extends InputEmailFragmentBinding implements IndexedClickListener.OnIndexedClick {

    // view ids and their slots in the bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two views get slots 5 and 6, after the other views at 0 to 4, inside the 7-slot
        // array built by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297308, 5);
        sViewsWithIds.put(2131297617, 6);
    }
    /**
     * Holds bindings[0] here because the parent constructor takes no parameter for it; the
     * soft-keyboard listener reads from it.
     */
    private final jp.co.qualatro.rgra.common.DetectableSoftKeyLayout mboundView5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on text changes once setTextWatcher attaches it, and writes the text into
        // confirmEmail; a null view model or LiveData drops the edit. A successful write is
        // observed in slot 2, which sets 0x4 and returns the same text through setText.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmEmail
            java.lang.String callbackArg_0 = app.adapters.TextBindingAdapter.getTextString(emailEditText);
            // localize variables for thread safety
            boolean viewModelEmailJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel viewModel = mViewModel;

            viewModelEmailJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEmailJavaLangObjectNull) {

                viewModelEmail = viewModel.getConfirmEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidVisibilityAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Attached by bindSoftKeyListener; it copies the layout's keyboard visibility into
        // confirmSoftKeyboardVisible and skips the write when the view model or LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmSoftKeyboardVisible
            boolean callbackArg_0 = app.binding3.DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(mboundView5);
            // localize variables for thread safety
            boolean viewModelIsSoftKeyboardVisibleJavaLangObjectNull = false;
            jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSoftKeyboardVisible = null;

            viewModelIsSoftKeyboardVisibleJavaLangObjectNull = (viewModel) != (null);
            if (viewModelIsSoftKeyboardVisibleJavaLangObjectNull) {

                viewModelIsSoftKeyboardVisible = viewModel.getConfirmSoftKeyboardVisible();

                viewModelIsSoftKeyboardVisibleJavaLangObjectNull = (viewModelIsSoftKeyboardVisible) != (null);
                if (viewModelIsSoftKeyboardVisibleJavaLangObjectNull) {

                    viewModelIsSoftKeyboardVisible.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * The indices match onIndexedClick: 1 is the toolbar navigation and 2 is the submit button.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    @Override
    public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
        // A null view model makes the click a no-op; indices other than 1 and 2 match no case.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onConfirmClicked();
                }

                break;
            }
            case 1: {
                // localize variables for thread safety
                jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNavigationClicked();
                }

                break;
            }
        }
    }

    public InputEmailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private InputEmailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots, 0 to 3, used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.emailEditText.setTag(null);
        this.emailLayout.setTag(null);
        this.mboundView5 = (jp.co.qualatro.rgra.common.DetectableSoftKeyLayout) bindings[0];
        this.mboundView5.setTag(null);

        this.submitFab.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view under a fixed key so it can be found from that
        // view.
        root.setTag(2131296689, this);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // Runs after the listeners are assigned, so the first pass with flag 0x20 can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x20 alone; every view-updating mask in executeBindings
                // includes 0x20, so all views refresh and the one-time setup repeats.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public void setViewModel(jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel ViewModel) {
        // Adds only 0x10, so the next pass re-reads and re-registers the four LiveData but does
        // not reattach the listeners from the 0x20 block.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots are 0 confirmEmailInputState, 1 confirmButtonEnabled, 2 confirmEmail and 3
        // confirmSoftKeyboardVisible; an unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailInputState((androidx.lifecycle.LiveData<app.binding3.InputState>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSendEmailButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSoftKeyboardVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailInputState(androidx.lifecycle.LiveData<app.binding3.InputState> ViewModelEmailInputState, int fieldId) {
        // Only field id 0, the whole-value change a LiveData reports, sets a bit; returning true
        // requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSendEmailButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSendEmailButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSoftKeyboardVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSoftKeyboardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the setters' lock, so a change during this
            // pass sets a fresh bit and is handled next time.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        jp.co.qualatro.rgra.feature.firststep.email.InputEmailViewModel viewModel = mViewModel;
        // viewModel.confirmEmailInputState.getValue()
        app.binding3.InputState viewModelEmailInputStateE = null;
        // viewModel.confirmButtonEnabled.getValue()
        boolean viewModelIsSendEmailButtonEnabledE = false;
        // viewModel.confirmEmail.getValue()
        java.lang.String viewModelEmailE = null;

        // Each read runs for its own bit, the view-model bit 0x10 or the full bit 0x20. For
        // example, a confirmEmail change alone leaves 0x4, so only 0x34 matches and only the edit
        // text's content is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.confirmEmailInputState
                androidx.lifecycle.LiveData<app.binding3.InputState> viewModelEmailInputState = (viewModel != null) ? viewModel.getConfirmEmailInputState() : null;
                // Re-registering moves observation to the current LiveData, or drops it when that
                // is null, so a replaced view model stops driving the views.
                updateLiveDataRegistration(0, viewModelEmailInputState);
                viewModelEmailInputStateE = (viewModelEmailInputState != null) ? viewModelEmailInputState.getValue() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.confirmButtonEnabled
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSendEmailButtonEnabled = (viewModel != null) ? viewModel.getConfirmButtonEnabled() : null;
                updateLiveDataRegistration(1, viewModelIsSendEmailButtonEnabled);
                // safeUnbox turns null into false, so the submit button stays disabled until
                // confirmButtonEnabled holds true.
                viewModelIsSendEmailButtonEnabledE = safeUnbox((viewModelIsSendEmailButtonEnabled != null) ? viewModelIsSendEmailButtonEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.confirmEmail
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = (viewModel != null) ? viewModel.getConfirmEmail() : null;
                updateLiveDataRegistration(2, viewModelEmail);
                viewModelEmailE = (viewModelEmail != null) ? viewModelEmail.getValue() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.confirmSoftKeyboardVisible
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSoftKeyboardVisible = (viewModel != null) ? viewModel.getConfirmSoftKeyboardVisible() : null;
                // Registering keeps slot 3 observed, so keyboard changes still reach onFieldChange
                // as flag 0x8.
                updateLiveDataRegistration(3, viewModelIsSoftKeyboardVisible);
                // the value is read but not applied to any view
                safeUnbox((viewModelIsSoftKeyboardVisible != null) ? viewModelIsSoftKeyboardVisible.getValue() : null);
            }
        }
        // The text is set before the 0x20 block attaches the watcher, so the first pass does not
        // echo the initial value back into confirmEmail.
        if ((dirtyFlags & 0x34L) != 0) {
            app.adapters.TextBindingAdapter.setText(this.emailEditText, viewModelEmailE);
        }
        // Only invalidateAll sets 0x20. The click listeners read mViewModel at click time, so they
        // follow later setViewModel calls without reattaching.
        if ((dirtyFlags & 0x20L) != 0) {
            app.binding3.EditTextKt.bindEditorActionView(this.emailEditText, this.submitFab);
            app.binding3.EditTextKt.configureActionMenu(this.emailEditText, true, false, false, false);
            app.adapters.TextBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, emailEditTextandroidTextAttrChanged);
            app.binding3.DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.mboundView5, mboundView5androidVisibilityAttrChanged);
            this.submitFab.setOnClickListener(mCallback2);
            app.dialog.ToolbarUtils.setNavigationClickListener(this.toolbar, mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null view model or LiveData passes a null state to observeInputState.
            app.binding3.TextInputLayoutKt.observeInputState(this.emailLayout, viewModelEmailInputStateE, null, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            app.binding3.ImageButtonKt.setButtonEnabled(this.submitFab, viewModelIsSendEmailButtonEnabledE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmEmailInputState
        flag 1 (0x2L): viewModel.confirmButtonEnabled
        flag 2 (0x4L): viewModel.confirmEmail
        flag 3 (0x8L): viewModel.confirmSoftKeyboardVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): set by invalidateAll
    flag mapping end*/
}
