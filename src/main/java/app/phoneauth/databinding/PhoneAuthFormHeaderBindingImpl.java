/*
 * Keeps this form's views and a PhoneAuthViewModel in step around the pin fields. Four LiveData
 * fields, pinShowKeyboard, pinValid, pinState and pin, are observed in slots 0 to 3. Each change
 * sets one dirtyFlags bit, and executeBindings re-reads only fields whose masks match before
 * updating the input text, input state and submit button. Two InverseBindingListeners copy
 * keyboard visibility and typed text back into the model, and two indexed click callbacks send
 * toolbar clicks to dismiss and submit clicks to checkPin.
 */
package app.phoneauth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapters.TextBindingAdapter;
import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthViewModel;

public class PhoneAuthFormHeaderBindingImpl extends PhoneAuthFormHeaderBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * The view ids match the form binding, but here they map to slots 5 and 6 (contentView and
     * titleText) because this layout has one view fewer.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Bits: 1 pinShowKeyboard, 2 pinValid, 4 pinState, 8 pin, 16 a new viewModel, 32 a full
     * invalidation. Masks add 0x30 to a field's bit, e.g. 0x34 = 32 + 16 + 4 for pinState.
     */
    private long dirtyFlags = -1;
    private InverseBindingListener softKeyListener;
    private InverseBindingListener phoneInputListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297310, 5);
        sViewsWithIds.put(2131297601, 6);
    }

    public PhoneAuthFormHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PhoneAuthFormHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 softKeyLayout, 1 toolbar, 2 phoneInputLayout, 3 phoneInput, 4 submitButton, 5
        // contentView, 6 titleText; the 4 is the count of observed LiveData slots.
        super(bindingComponent, root, 4, (FloatingActionButton) bindings[4], (DetectableSoftKeyLayout) bindings[0],
                (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (ScrollView) bindings[5],
                (TextView) bindings[6], (Toolbar) bindings[1]);
        // Writes keyboard visibility into pinShowKeyboard, skipping silently when the model or
        // that LiveData is null.
        this.softKeyListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final boolean softKeyVisible = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(softKeyLayout);
                final PhoneAuthViewModel viewModel = PhoneAuthFormHeaderBindingImpl.this.viewModel;
                if ((viewModel != null)) {
                    final MutableLiveData<Boolean> pinShowKeyboard = viewModel.getPinShowKeyboard();
                    if ((pinShowKeyboard != null)) {
                        pinShowKeyboard.setValue((softKeyVisible) ? true : false);
                    }
                }
            }
        };
        // Writes the typed text into pin. Example: the user types, pin is set, a change reported
        // on slot 3 sets bit 8, 8 & 0x38 matches, and phoneInput is given the same value back.
        this.phoneInputListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String phoneInputTextString = TextBindingAdapter.getTextString(phoneInput);
                final PhoneAuthViewModel viewModel = PhoneAuthFormHeaderBindingImpl.this.viewModel;
                if ((viewModel != null)) {
                    final MutableLiveData<String> pin = viewModel.getPin();
                    if ((pin != null)) {
                        pin.setValue(phoneInputTextString);
                    }
                }
            }
        };
        submitButton.setTag(null);
        softKeyLayout.setTag(null);
        phoneInput.setTag(null);
        phoneInputLayout.setTag(null);
        toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Id 2 is the submit button and id 1 the debounced toolbar click; this layout attaches no
        // navigation click listener.
        mCallback5 = new IndexedClickListener(this, 2);
        mCallback4 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone; every mask below includes 0x20, so the next pass rebinds every field
            // and attaches the listeners.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags) != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingType) {
        // Maps observer slots 0 to 3 to bits 1, 2, 4 and 8; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPinShowKeyboard((MutableLiveData) variable, bindingType);
            case 1:
                return onChangeViewModelPinValid((LiveData) variable, bindingType);
            case 2:
                return onChangeViewModelPinState((LiveData) variable, bindingType);
            case 3:
                return onChangeViewModelPin((MutableLiveData) variable, bindingType);
        }
        return false;
    }

    private boolean onChangeViewModelPinShowKeyboard(MutableLiveData<Boolean> ViewModelPinShowKeyboard, int fieldId) {
        // Only bindingType 0 marks the field dirty, the same rule in each handler.
        if ((fieldId) == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPinValid(LiveData<Boolean> ViewModelPinValid, int fieldId) {
        if ((fieldId) == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPinState(LiveData<InputState> ViewModelPinState, int fieldId) {
        if ((fieldId) == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPin(MutableLiveData<String> ViewModelPin, int fieldId) {
        if ((fieldId) == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PhoneAuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 16 sits in every per-field mask, so a new model re-reads and re-registers all
            // four LiveData fields, while listeners stay as they were because 0x20 is not set.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags together keeps changes made during the update for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhoneAuthViewModel viewModel = this.viewModel;
        MutableLiveData<Boolean> viewModelPinShowKeyboard = null;
        LiveData<Boolean> viewModelPinValid = null;
        boolean viewModelPinValidValue = false;
        LiveData<InputState> viewModelPinState = null;
        InputState viewModelPinStateValue = null;
        MutableLiveData<String> viewModelPin1 = null;
        String viewModelPinInput = null;

        // Example: setViewModel on a settled binding gives 16; 16 & 0x3f is non-zero and each of
        // 0x31, 0x32, 0x34 and 0x38 matches, so all four fields are read, but 16 & 0x20 is zero.
        if (((dirtyFlags & 0x3fL) != 0)) {
            if (((dirtyFlags & 0x31L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.pinShowKeyboard
                    viewModelPinShowKeyboard = viewModel.getPinShowKeyboard();
                }
                // Registering even when the model is null clears the observer in slot 0.
                updateLiveDataRegistration(0, viewModelPinShowKeyboard);

                safeUnbox(viewModelPinShowKeyboard != null ? viewModelPinShowKeyboard.getValue() : null);
            }
            if (((dirtyFlags & 0x32L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.pinValid
                    viewModelPinValid = viewModel.getPinValid();
                }
                updateLiveDataRegistration(1, viewModelPinValid);

                // A null pinValid or a null value unboxes to false, which disables submit.
                viewModelPinValidValue = safeUnbox(viewModelPinValid != null ? viewModelPinValid.getValue() : null);
            }
            if (((dirtyFlags & 0x34L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.pinState
                    viewModelPinState = viewModel.getPinState();
                }
                updateLiveDataRegistration(2, viewModelPinState);

                if (viewModelPinState != null) {
                    // read viewModel.pinState.getValue()
                    viewModelPinStateValue = viewModelPinState.getValue();
                }
            }
            if (((dirtyFlags & 0x38L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.pin
                    viewModelPin1 = viewModel.getPin();
                }
                updateLiveDataRegistration(3, viewModelPin1);

                if (viewModelPin1 != null) {
                    // read viewModel.pin.getValue()
                    viewModelPinInput = viewModelPin1.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            this.submitButton.setEnabled(viewModelPinValidValue);
        }
        // Listeners and click callbacks are attached only on full invalidation, so they are wired
        // after construction rather than on each model change.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.submitButton, mCallback5);
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, softKeyListener);
            TextBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mCallback4);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Pushes the model's pin text into phoneInput on bit 8, 16 or 32.
            TextBindingAdapter.setText(this.phoneInput, viewModelPinInput);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextInputLayoutKt.observeInputState(this.phoneInputLayout, viewModelPinStateValue, null, false);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
        // With no view model the click does nothing; 1 calls dismiss and 2 checkPin.
        switch (sourceId) {
            case 1:
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PhoneAuthViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.dismiss();
                }
                break;
            case 2:
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                PhoneAuthViewModel viewModel1 = this.viewModel;

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.checkPin();
                }
                break;
        }
    }
}
