/*
 * Binds an email input form's views to an UpdateEmailAddressViewModel in both directions. View
 * model LiveData values reach the views in executeBindings, which uses the bits in dirtyFlags to
 * redo only the parts whose source changed; onFieldChange and setViewModel set those bits before a
 * rebind. Typed text and soft-keyboard visibility flow back into the view model's MutableLiveData
 * through the two inverse listeners. Clicks on the submit button and toolbar reach onIndexedClick
 * through IndexedClickListener. The listeners and text watcher are attached whenever bit 32 is
 * set, which invalidateAll does.
 */
package app.databinding4;

import androidx.databinding.adapters.TextViewBindingAdapter;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.EditTextKt;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressViewModel;

public class EmailAddressUpdateBinding extends SoftKeyInputFragmentBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps two view ids to slots 5 and 6 of the array built by mapBindings, so those views can be
     * found by id.
     */
    private static final SparseIntArray viewIdToIndex;
    private final TextInputLayout inputLayout;
    private final FloatingActionButton submitButton;
    /**
     * Each click listener carries the index that onIndexedClick switches on: back is 1, confirm is
     * 2 and submit is 3.
     */
    private final View.OnClickListener confirmListener;
    private final View.OnClickListener submitListener;
    private final View.OnClickListener backListener;

    /**
     * Inverse binding that copies soft-keyboard visibility into the view model's
     * reEmailValidInput.
     */
    private InverseBindingListener checkedListener;
    /**
     * Inverse binding that copies the edit text's current text into the view model's
     * reEmailAddressInput.
     */
    private InverseBindingListener textListener;
    // Bits 0-3: observed LiveData fields, bit 4: view model, bit 5: initial binding.
    private long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.progressIndicator, 5);
        viewIdToIndex.put(R.id.termsText, 6);
    }

    public EmailAddressUpdateBinding(DataBindingComponent component, View root) {
        // Collects seven view slots from the layout, then hands them to the private constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIdToIndex));
    }

    private EmailAddressUpdateBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots, matching indices 0 to 3 used in
        // updateLiveDataRegistration and onFieldChange.
        super(
                component, root, 4,
                (DetectableSoftKeyLayout) bindings[0],
                (TextInputEditText) bindings[3],
                (ProgressBar) bindings[5],
                (TextView) bindings[6],
                (Toolbar) bindings[1]
        );
        // Both inverse listeners read this.viewModel when they fire, so they work even if they
        // fire before setViewModel; a null model or null LiveData simply drops the value.
        checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean softKb = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(softKeyLayout);
                UpdateEmailAddressViewModel model = viewModel;
                if (model != null) {
                    MutableLiveData<Boolean> setter = model.getReEmailValidInput();
                    if (setter != null) {
                        setter.setValue(softKb);
                    }
                }
            }
        };
        this.textListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textValue = TextViewBindingAdapter.getTextString(inputEditText);
                UpdateEmailAddressViewModel model = viewModel;
                if (model != null) {
                    MutableLiveData<String> setter = model.getReEmailAddressInput();
                    if (setter != null) {
                        setter.setValue(textValue);
                    }
                }
            }
        };
        this.dirtyFlags = -1L;
        softKeyLayout.setTag(null);
        inputEditText.setTag(null);
        this.inputLayout = (TextInputLayout) bindings[2];
        this.inputLayout.setTag(null);
        this.submitButton = (FloatingActionButton) bindings[4];
        this.submitButton.setTag(null);
        toolbar.setTag(null);
        // Storing the binding under this tag lets data binding utilities look it up from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        this.confirmListener = new IndexedClickListener(this, 2);
        this.submitListener = new IndexedClickListener(this, 3);
        this.backListener = new IndexedClickListener(this, 1);
        // Replaces the temporary -1 flags with bit 32 alone; every mask in executeBindings
        // includes 32, so the first pass still binds everything.
        invalidateAll();
    }

    @Override
    public void setViewModel(UpdateEmailAddressViewModel emailAddressUpdateViewModel) {
        this.viewModel = emailAddressUpdateViewModel;
        synchronized (this) {
            // Bit 16 is part of every data mask, so a new view model re-reads all four LiveData
            // fields and the maximum length.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int viewId, View view) {
        UpdateEmailAddressViewModel viewModel;
        if (viewId != 1) {
            if (viewId != 2) {
                if (viewId == 3 && (viewModel = this.viewModel) != null) {
                    viewModel.triggerEmailError();
                    return;
                }
                return;
            }
            viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.triggerUpdateSuccess();
                return;
            }
            return;
        }
        viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.triggerNavigate();
        }
    }

    @Override
    protected void executeBindings() {
        InputState inputState;
        long dirtyFlags;
        String reEmailAddressInput;
        boolean reEmailMatches;
        int emailMaxLength;

        // The flags are copied and cleared under the lock, so a change arriving while bindings run
        // sets a fresh bit and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        UpdateEmailAddressViewModel viewModel = this.viewModel;
        reEmailAddressInput = null;
        inputState = null;

        if ((dirtyFlags & 63) != 0) {
            // Re-registering the observer slot follows the current view model; with a null model
            // the slot is given null and no value is read.
            if ((dirtyFlags & 49) != 0) {
                LiveData addressInput = viewModel != null ? viewModel.getReEmailAddressInput() : null;
                updateLiveDataRegistration(0, addressInput);
                if (addressInput != null) {
                    reEmailAddressInput = (String) addressInput.getValue();
                }
            }

            reEmailMatches = false;
            // Example: if reEmailMatches becomes true, onFieldChange sets bit 2 and the next pass
            // has flags 2; only masks 50 and 63 match, so just the submit button's enabled state
            // is set to true. A null value unboxes to false.
            if ((dirtyFlags & 50) != 0) {
                LiveData isEqual = viewModel != null ? viewModel.getReEmailMatches() : null;
                updateLiveDataRegistration(1, isEqual);
                reEmailMatches = ViewDataBinding.safeUnbox(isEqual != null ? (Boolean) isEqual.getValue() : null);
            }

            emailMaxLength = 0;
            // The limit is 256 characters with a view model and 0 without one.
            if ((dirtyFlags & 48) != 0 && viewModel != null) {
                emailMaxLength = 256;
            }

            if ((dirtyFlags & 52) != 0) {
                LiveData<InputState> reInputState = viewModel != null ? viewModel.getReInputState() : null;
                updateLiveDataRegistration(2, reInputState);
                if (reInputState != null) {
                    inputState = reInputState.getValue();
                }
            }

            if ((dirtyFlags & 56) != 0) {
                LiveData setter = viewModel != null ? viewModel.getReEmailValidInput() : null;
                updateLiveDataRegistration(3, setter);
                ViewDataBinding.safeUnbox(setter != null ? (Boolean) setter.getValue() : null);
            }
        } else {
            reEmailMatches = false;
            emailMaxLength = 0;
        }

        if ((dirtyFlags & 56) != 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(softKeyLayout, "<this>");
        }

        // Listeners and the text watcher are wired only on passes that carry bit 32.
        if ((dirtyFlags & 32) != 0) {
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, this.checkedListener);
            EditTextKt.configureActionMenu(this.inputEditText, true, false, false, false);
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, this.textListener);
            ViewClickCompat.setClickListenerCompat(this.submitButton, this.submitListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.backListener);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.confirmListener);
        }

        if ((48 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(inputEditText, emailMaxLength);
        }
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.inputEditText, reEmailAddressInput);
        }
        // A null inputState is passed through when the view model or its LiveData is absent.
        if ((52 & dirtyFlags) != 0) {
            TextInputLayoutKt.observeInputState(this.inputLayout, inputState, null, false);
        }
        if ((50 & dirtyFlags) != 0) {
            this.submitButton.setEnabled(reEmailMatches);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The constructor's brief -1 value also counts as pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 32 instead of adding to them; that is enough
            // because every mask tests bit 32.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localField, Object object, int dataBindVal) {
        switch (localField) {
            case 0:
                MutableLiveData<String> reEmailAddressInput = (MutableLiveData) object;
                if (dataBindVal == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                LiveData<Boolean> getReEmailMatches = (LiveData) object;
                if (dataBindVal == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;

            case 2:
                LiveData<InputState> getReInputState = (LiveData) object;
                if (dataBindVal == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;

            case 3:
                MutableLiveData<Boolean> reEmailValidInput = (MutableLiveData) object;
                if (dataBindVal == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;

            // Unknown slots leave the flags unchanged and request no rebind.
            default:
                return false;
        }
    }
}
