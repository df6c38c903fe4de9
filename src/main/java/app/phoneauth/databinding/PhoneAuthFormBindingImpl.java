/*
 * Keeps the form's views and a PhoneAuthViewModel in step in both directions. Five LiveData fields
 * of the model are observed in slots 0 to 4; each change sets one bit in dirtyFlags, and
 * executeBindings later re-reads only fields whose masks match, updating the input text, input
 * state, submit button enabled state and status text. Two InverseBindingListeners copy keyboard
 * visibility and typed text back into the model, while three indexed click callbacks forward
 * toolbar, navigation and submit clicks. After construction, dirtyFlags is read and written under
 * synchronized (this).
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

public class PhoneAuthFormBindingImpl extends PhoneAuthFormBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Two views are located by view id rather than by binding tag; mapBindings puts them in slots
     * 6 and 7, which become contentView and titleText.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bits: 1 authCodeState, 2 authCodeShowKeyboard, 4 authCodeInput, 8 authCodeValid, 16
     * telAuthAvailable, 32 a new viewModel, 64 a full invalidation. Each per-field mask in
     * executeBindings is that field's bit plus 32 and 64, e.g. 0x61 = 64 + 32 + 1 for
     * authCodeState.
     */
    private long dirtyFlags = -1;
    private InverseBindingListener softKeyListener;
    private InverseBindingListener phoneInputListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297310, 6);
        sViewsWithIds.put(2131297601, 7);
    }

    public PhoneAuthFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 8 view slots, which the private constructor casts into the
        // superclass's view parameters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PhoneAuthFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 softKeyLayout, 1 toolbar, 2 statusText, 3 phoneInputLayout, 4 phoneInput,
        // 5 submitButton, 6 contentView, 7 titleText. The 5 passed here is the number of observed
        // LiveData slots used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 5, (FloatingActionButton) bindings[5],
                (DetectableSoftKeyLayout) bindings[0], (TextInputEditText) bindings[4],
                (TextInputLayout) bindings[3], (ScrollView) bindings[6], (TextView) bindings[2],
                (TextView) bindings[7], (Toolbar) bindings[1]);
        // Reverse half of the keyboard binding: reads visibility from softKeyLayout and writes it
        // into authCodeShowKeyboard, doing nothing when the model or that LiveData is null. It is
        // attached only in the full-invalidation pass.
        this.softKeyListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final boolean softKeyVisible =
                        DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(softKeyLayout);
                final PhoneAuthViewModel viewModel = PhoneAuthFormBindingImpl.this.viewModel;
                if ((viewModel != null)) {
                    final MutableLiveData<Boolean> authCodeShowKeyboard =
                            viewModel.getAuthCodeShowKeyboard();
                    if ((authCodeShowKeyboard != null)) {
                        authCodeShowKeyboard.setValue((softKeyVisible) ? true : false);
                    }
                }
            }
        };
        // Copies the current phoneInput text into authCodeInput; that write can come back through
        // observer slot 2 as bit 4 and reapply the same text to phoneInput.
        this.phoneInputListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String phoneInputTextString = TextBindingAdapter.getTextString(phoneInput);
                final PhoneAuthViewModel viewModel = PhoneAuthFormBindingImpl.this.viewModel;
                if ((viewModel != null)) {
                    final MutableLiveData<String> authCodeInput = viewModel.getAuthCodeInput();
                    if ((authCodeInput != null)) {
                        authCodeInput.setValue(phoneInputTextString);
                    }
                }
            }
        };
        // Tags used to locate the views are cleared, and the root is tagged with this binding
        // under a fixed key.
        submitButton.setTag(null);
        softKeyLayout.setTag(null);
        phoneInput.setTag(null);
        phoneInputLayout.setTag(null);
        statusText.setTag(null);
        toolbar.setTag(null);
        root.setTag(2131296689, this);
        // The id given to each IndexedClickListener picks the branch in onIndexedClick: 1 is the
        // debounced toolbar click, 2 the navigation click, 3 the submit button.
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 64; because every mask in executeBindings contains 0x40, the next pass
            // re-reads every field and attaches the listeners.
            dirtyFlags = 64;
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
        // localFieldId is the slot given to updateLiveDataRegistration, and each case turns a
        // change in that slot into its dirty bit; ids outside 0 to 4 report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAuthCodeState((LiveData) variable, bindingType);
            case 1:
                return onChangeViewModelAuthCodeShowKeyboard((MutableLiveData) variable,
                        bindingType);
            case 2:
                return onChangeViewModelAuthCodeInput((MutableLiveData) variable,
                        bindingType);
            case 3:
                return onChangeViewModelAuthCodeValid((LiveData) variable, bindingType);
            case 4:
                return onChangeViewModelTelAuthAvailable((MutableLiveData) variable,
                        bindingType);
        }
        return false;
    }

    private boolean onChangeViewModelAuthCodeState(LiveData<InputState> ViewModelAuthCodeState,
                                                   int fieldId) {
        // Only bindingType 0 marks the field dirty, the same rule in each handler below.
        if ((fieldId) == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthCodeShowKeyboard(
            MutableLiveData<Boolean> ViewModelAuthCodeShowKeyboard, int fieldId) {
        if ((fieldId) == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthCodeInput(
            MutableLiveData<String> ViewModelAuthCodeInput, int fieldId) {
        if ((fieldId) == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthCodeValid(LiveData<Boolean> ViewModelAuthCodeValid,
                                                   int fieldId) {
        if ((fieldId) == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTelAuthAvailable(
            MutableLiveData<Boolean> ViewModelTelAuthAvailable, int fieldId) {
        if ((fieldId) == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PhoneAuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 32 is in every per-field mask, so all five LiveData fields are re-read and
            // observers move to the new model's objects; listeners are not re-attached because
            // 0x40 stays clear.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while views update sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhoneAuthViewModel viewModel = this.viewModel;
        LiveData<InputState> viewModelAuthCodeState = null;
        InputState viewModelAuthCodeStateValue = null;
        MutableLiveData<Boolean> viewModelAuthCodeShowKeyboard = null;
        MutableLiveData<String> viewModelAuthCodeInput1 = null;
        String viewModelAuthCodeInput = null;
        LiveData<Boolean> viewModelAuthCodeValid = null;
        boolean viewModelAuthCodeValidValue = false;
        MutableLiveData<Boolean> viewModelTelAuthAvailable = null;
        String statusTextString = null;

        // Example: on a settled binding authCodeValid changes, giving 8. 8 & 0x7f is non-zero,
        // only the 0x68 block matches, so authCodeValid alone is re-read and, below, only
        // submitButton.setEnabled runs.
        if (((dirtyFlags & 0x7fL) != 0)) {
            if (((dirtyFlags & 0x61L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.authCodeState
                    viewModelAuthCodeState = viewModel.getAuthCodeState();
                }
                // Runs even when viewModel is null; registering null in slot 0 drops any observer
                // left on a previous model's LiveData.
                updateLiveDataRegistration(0, viewModelAuthCodeState);

                if (viewModelAuthCodeState != null) {
                    // read viewModel.authCodeState.getValue()
                    viewModelAuthCodeStateValue = viewModelAuthCodeState.getValue();
                }
            }
            if (((dirtyFlags & 0x62L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.authCodeShowKeyboard
                    viewModelAuthCodeShowKeyboard = viewModel.getAuthCodeShowKeyboard();
                }
                updateLiveDataRegistration(1, viewModelAuthCodeShowKeyboard);

                safeUnbox(viewModelAuthCodeShowKeyboard != null ? viewModelAuthCodeShowKeyboard.getValue() : null);
            }
            if (((dirtyFlags & 0x64L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.authCodeInput
                    viewModelAuthCodeInput1 = viewModel.getAuthCodeInput();
                }
                updateLiveDataRegistration(2, viewModelAuthCodeInput1);

                if (viewModelAuthCodeInput1 != null) {
                    // read viewModel.authCodeInput.getValue()
                    viewModelAuthCodeInput = viewModelAuthCodeInput1.getValue();
                }
            }
            if (((dirtyFlags & 0x68L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.authCodeValid
                    viewModelAuthCodeValid = viewModel.getAuthCodeValid();
                }
                updateLiveDataRegistration(3, viewModelAuthCodeValid);

                // safeUnbox turns a null LiveData value into false, so submit stays disabled until
                // authCodeValid holds true.
                viewModelAuthCodeValidValue = safeUnbox(viewModelAuthCodeValid != null ? viewModelAuthCodeValid.getValue() : null);
            }
            if (((dirtyFlags & 0x70L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.telAuthAvailable
                    viewModelTelAuthAvailable = viewModel.getTelAuthAvailable();
                }
                updateLiveDataRegistration(4, viewModelTelAuthAvailable);

                boolean telAuthAvailable = safeUnbox(viewModelTelAuthAvailable != null ? viewModelTelAuthAvailable.getValue() : null);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (telAuthAvailable) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // Picks one of two string resources by telAuthAvailable; a null or missing value
                // counts as false.
                statusTextString = ((telAuthAvailable) ? (statusText.getResources().getString(2131886882)) : (statusText.getResources().getString(2131886883)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {
            this.submitButton.setEnabled(viewModelAuthCodeValidValue);
        }
        // Listeners and click callbacks are attached only in a full-invalidation pass, i.e. the
        // first pass after construction or after invalidateAll, not on each model change.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.submitButton, mCallback3);
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, softKeyListener);
            TextBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputListener);
            ToolbarUtils.setOnClickListenerDebounced(toolbar, mCallback1);
            ToolbarUtils.setNavigationClickListener(toolbar, mCallback2);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Pushes the model's text into phoneInput on bit 4, 32 or 64.
            TextBindingAdapter.setText(this.phoneInput, viewModelAuthCodeInput);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextInputLayoutKt.observeInputState(this.phoneInputLayout, viewModelAuthCodeStateValue, null, false);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextBindingAdapter.setText(this.statusText, statusTextString);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel is read once into a local; with no model set, the click does nothing. Case 1
        // calls dismiss, 2 resetState, 3 validateAuthCode.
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
                    viewModel1.resetState();
                }
                break;
            case 3:
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel
                PhoneAuthViewModel viewModel2 = this.viewModel;

                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel2.validateAuthCode();
                }
                break;
        }
    }
}
