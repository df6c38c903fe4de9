/*
 * Binds a FirstStepViewModel to a form. emailEditText and passwordEditText stay in two-way sync
 * with the birthday and nameKana LiveData, the next button's enabled state follows canGoInputPin,
 * and three click listeners forward taps to view-model methods. setViewModel and onFieldChange
 * only set bits in mDirtyFlags and request a rebind; executeBindings then takes and clears those
 * bits and updates just the views they select. Edits flow back through the two
 * InverseBindingListener fields. The flag bits, the LiveData slot numbers and the click indices
 * must agree across all of these methods.
 */
package app.firststep.binding;

import listeners.IndexedClickListener;

import android.view.View;

public class FirstStepBindingImpl2 extends FirstStepSimpleFormBinding implements IndexedClickListener.OnIndexedClick {

    // view ids and their slots in the bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views land at slots 5 to 9, after the other views at 0 to 4, so the size 10 given
        // to mapBindings must exceed every slot listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297250, 5);
        sViewsWithIds.put(2131297308, 6);
        sViewsWithIds.put(2131297617, 7);
        sViewsWithIds.put(2131297121, 8);
        sViewsWithIds.put(2131296523, 9);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change once setTextWatcher has attached it in executeBindings, and
        // copies the text into viewModel.birthday; with a null view model or a null LiveData the
        // edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.birthday
            java.lang.String callbackArg_0 = app.adapters.TextBindingAdapter.getTextString(emailEditText);
            // localize variables for thread safety
            boolean viewModelBirthdayJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBirthday = null;
            jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel viewModel = mViewModel;

            viewModelBirthdayJavaLangObjectNull = (viewModel) != (null);
            if (viewModelBirthdayJavaLangObjectNull) {

                viewModelBirthday = viewModel.getBirthday();

                viewModelBirthdayJavaLangObjectNull = (viewModelBirthday) != (null);
                if (viewModelBirthdayJavaLangObjectNull) {

                    // The write is observed through slot 1, so it sets flag 0x2 and the next pass
                    // hands the same text back to setText.
                    viewModelBirthday.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for passwordEditText and viewModel.nameKana; a successful write comes back
        // as flag 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.nameKana
            java.lang.String callbackArg_0 = app.adapters.TextBindingAdapter.getTextString(passwordEditText);
            // localize variables for thread safety
            jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameKana = null;
            boolean viewModelNameKanaJavaLangObjectNull = false;

            viewModelNameKanaJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNameKanaJavaLangObjectNull) {

                viewModelNameKana = viewModel.getNameKana();

                viewModelNameKanaJavaLangObjectNull = (viewModelNameKana) != (null);
                if (viewModelNameKanaJavaLangObjectNull) {

                    viewModelNameKana.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Built in the constructor with indices that match onIndexedClick: 3 goes to the next button,
     * 1 to the toolbar's debounced click and 2 to its navigation click.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    @Override
    public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
        // A null view model makes any click a no-op, and an index other than 1, 2 or 3 matches no
        // case.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNextClicked();
                }

                break;
            }
            case 1: {
                // localize variables for thread safety
                jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.emitStartDemo();
                }

                break;
            }
            case 2: {
                // localize variables for thread safety
                jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.emitLoadingEvent();
                }

                break;
            }
        }
    }

    public FirstStepBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FirstStepBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of LiveData slots, 0 to 2, used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (jp.co.qualatro.rgra.common.DetectableSoftKeyLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.emailEditText.setTag(null);
        this.emailLayout.setTag(null);
        this.passwordEditText.setTag(null);
        this.nextButton.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view under a fixed key so it can be found from that view
        // later.
        root.setTag(2131296689, this);
        // listeners
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // Called last, after the listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x10 alone; every view-updating mask in executeBindings
                // includes 0x10, so all blocks run and every LiveData is re-read.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel ViewModel) {
        // Only 0x8 is added, so the next pass re-reads and re-registers the three LiveData but
        // skips the 0x10 setup block; property id 38 is announced to this binding's observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is canGoInputPin, 1 is birthday and 2 is
        // nameKana; other ids return false and request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanGoInputPin((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBirthday((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNameKana((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanGoInputPin(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanGoInputPin, int fieldId) {
        // Only field id 0, the whole-value change a LiveData reports, sets a bit; returning true
        // asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthday(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameKana(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNameKana, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock the setters use means a change arriving
            // mid-pass sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.canGoInputPin.getValue()
        boolean viewModelCanGoInputPinE = false;
        // viewModel.nameKana.getValue()
        java.lang.String viewModelNameKanaE = null;
        // viewModel
        jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel viewModel = mViewModel;
        // viewModel.birthday.getValue()
        java.lang.String viewModelBirthdayE = null;

        // Each read runs for its own bit, the view-model bit 0x8 or the full bit 0x10. A birthday
        // change alone leaves 0x2, so only 0x1a matches and only emailEditText is updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.canGoInputPin
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanGoInputPin = (viewModel != null) ? viewModel.getCanGoInputPin() : null;
                // Re-registering moves observation to the current LiveData, or drops it when that
                // is null, so a replaced view model stops driving the views.
                updateLiveDataRegistration(0, viewModelCanGoInputPin);
                // safeUnbox maps null to false, which keeps the next button disabled until
                // canGoInputPin holds true.
                viewModelCanGoInputPinE = safeUnbox((viewModelCanGoInputPin != null) ? viewModelCanGoInputPin.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.birthday
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBirthday = (viewModel != null) ? viewModel.getBirthday() : null;
                updateLiveDataRegistration(1, viewModelBirthday);
                viewModelBirthdayE = (viewModelBirthday != null) ? viewModelBirthday.getValue() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.nameKana
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameKana = (viewModel != null) ? viewModel.getNameKana() : null;
                updateLiveDataRegistration(2, viewModelNameKana);
                viewModelNameKanaE = (viewModelNameKana != null) ? viewModelNameKana.getValue() : null;
            }
        }
        // On the first pass the text is set before the 0x10 block attaches the watchers, so the
        // initial value is not written back into the view model.
        if ((dirtyFlags & 0x1aL) != 0) {
            app.adapters.TextBindingAdapter.setText(this.emailEditText, viewModelBirthdayE);
        }
        // Only invalidateAll sets 0x10, so this setup runs once per invalidation; the click
        // listeners read mViewModel at click time and keep working across setViewModel calls.
        if ((dirtyFlags & 0x10L) != 0) {
            app.binding3.EditTextKt.bindEditorActionView(this.emailEditText, this.nextButton);
            app.binding3.EditTextKt.applyFormatter(this.emailEditText, jp.co.qualatro.rgra.common.util.Formatter.Slash4_2_2);
            app.adapters.TextBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, emailEditTextandroidTextAttrChanged);
            app.adapters.TextBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, passwordEditTextandroidTextAttrChanged);
            this.nextButton.setOnClickListener(mCallback3);
            app.dialog.ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mCallback1);
            app.dialog.ToolbarUtils.setNavigationClickListener(this.toolbar, mCallback2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            app.adapters.TextBindingAdapter.setText(this.passwordEditText, viewModelNameKanaE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            app.binding3.ImageButtonKt.setButtonEnabled(this.nextButton, viewModelCanGoInputPinE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canGoInputPin
        flag 1 (0x2L): viewModel.birthday
        flag 2 (0x4L): viewModel.nameKana
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): set by invalidateAll
    flag mapping end*/
}
