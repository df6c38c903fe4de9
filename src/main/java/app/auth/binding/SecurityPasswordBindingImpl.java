/*
 * Drives the security-password screen through the data binding cycle: setViewModel and four
 * observed LiveData values set bits in mDirtyFlags, and executeBindings takes and clears those
 * bits to refresh only the affected views. The LiveData values are registered under ids 0 to 3 and
 * map to bits 1, 2, 4 and 8; the view model is bit 16 and the one-time listener setup is bit 32.
 * Text edits and soft-keyboard changes flow back into the view model through two
 * InverseBindingListeners. Clicks on the toolbar, the message text and the submit button go
 * through onIndexedClick.
 */
package app.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.EditTextKt;
import app.binding3.ImageButtonKt;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import app.adapters.TextBindingAdapter;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordViewModel;

public class SecurityPasswordBindingImpl extends SecurityPasswordBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Toolbar listener with index 1, routed to requestFinish.
     */
    private final View.OnClickListener mboundView1androidViewViewOnClickListener;
    /**
     * Message-text listener with index 2, routed to complete.
     */
    private final View.OnClickListener mboundView11androidViewViewOnClickListener;
    /**
     * Root layout kept privately; it is the view whose keyboard visibility layoutWatcher reports.
     */
    private final DetectableSoftKeyLayout mboundView7;
    /**
     * Submit-button listener with index 3, routed to submitPassword.
     */
    private final View.OnClickListener mboundView9androidViewViewOnClickListener;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // Only one view id is pinned, to slot 6 of the binding array, which the constructor hands
        // up as the unstored second TextView.
        sViewsWithIds.put(2131297601, 6);
    }

    public SecurityPasswordBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Seven slots, 0 to 6, are filled from the view tree and unpacked by index in the private
        // constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private SecurityPasswordBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order differs from parameter order: slot 5 is the button, 3 the field, 2 its
        // layout, 4 the message text and 1 the toolbar, while slot 0 is the root kept as
        // mboundView7.
        super(dataBindingComponent, view, 4, (FloatingActionButton) objArr[5], (TextInputEditText) objArr[3], (TextInputLayout) objArr[2], (TextView) objArr[4], (TextView) objArr[6], (Toolbar) objArr[1]);
        this.mDirtyFlags = -1L;
        this.submitButton.setTag(null);
        this.passwordField.setTag(null);
        this.passwordLayout.setTag(null);
        this.mboundView7 = (DetectableSoftKeyLayout) objArr[0];
        this.mboundView7.setTag(null);
        this.messageText.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(2131296689, this);
        this.mboundView1androidViewViewOnClickListener = new IndexedClickListener(this, 1);
        this.mboundView9androidViewViewOnClickListener = new IndexedClickListener(this, 3);
        this.mboundView11androidViewViewOnClickListener = new IndexedClickListener(this, 2);
        // Replaces the -1 flags with 32 and schedules the first bind, which installs every
        // listener and fills every value because each value mask includes 32.
        invalidateAll();
    }

    @Override
    public void setViewModel(SecurityPasswordViewModel securityPasswordViewModel) {
        this.viewModel = securityPasswordViewModel;
        synchronized (this) {
            // Bit 16 appears in masks 49, 50, 52 and 56, so a new view model re-reads all four
            // LiveData values while the listener setup under bit 32 is left as it was.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int i, View view) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return;
                }
                SecurityPasswordViewModel securityPasswordViewModel = this.viewModel;
                if (!(securityPasswordViewModel != null)) {
                    return;
                }
                securityPasswordViewModel.submitPassword();
                return;
            }
            SecurityPasswordViewModel securityPasswordViewModel2 = this.viewModel;
            if (!(securityPasswordViewModel2 != null)) {
                return;
            }
            securityPasswordViewModel2.complete();
            return;
        }
        SecurityPasswordViewModel securityPasswordViewModel3 = this.viewModel;
        if (!(securityPasswordViewModel3 != null)) {
            return;
        }
        securityPasswordViewModel3.requestFinish();
    }

    @Override
    protected void executeBindings() {
        long j;
        InputState inputState;
        String str;
        boolean z;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Taking and clearing the flags together under the lock keeps any bit set during this
            // pass for the next one.
            this.mDirtyFlags = 0L;
        }
        SecurityPasswordViewModel securityPasswordViewModel = this.viewModel;
        if ((63 & j) != 0) {
            // Mask 49 is bit 1 for uiState plus the view-model and setup bits; without a view
            // model the registration is removed and the layout gets a null state.
            if ((j & 49) != 0) {
                LiveData<InputState> uiState = securityPasswordViewModel != null ? securityPasswordViewModel.getUiState() : null;
                updateLiveDataRegistration(0, uiState);
                inputState = uiState != null ? uiState.getValue() : null;
            } else {
                inputState = null;
            }
            if ((j & 50) != 0) {
                LiveData<Boolean> passwordValid = securityPasswordViewModel != null ? securityPasswordViewModel.getPasswordValid() : null;
                updateLiveDataRegistration(1, passwordValid);
                // safeUnbox turns a missing value into false, so the submit button starts disabled
                // until passwordValid holds true.
                z = ViewDataBinding.safeUnbox(passwordValid != null ? passwordValid.getValue() : null);
            } else {
                z = false;
            }
            if ((j & 52) != 0) {
                MutableLiveData<Boolean> busyState = securityPasswordViewModel != null ? securityPasswordViewModel.getBusyState() : null;
                // Registration 2 ties busyState to bit 4; layoutWatcher below writes into this
                // same LiveData.
                updateLiveDataRegistration(2, busyState);
                ViewDataBinding.safeUnbox(busyState != null ? busyState.getValue() : null);
            }
            if ((j & 56) != 0) {
                MutableLiveData<String> passwordInput = securityPasswordViewModel != null ? securityPasswordViewModel.getPasswordInput() : null;
                updateLiveDataRegistration(3, passwordInput);
                str = passwordInput != null ? passwordInput.getValue() : null;
            } else {
                str = null;
            }
        } else {
            z = false;
            str = null;
            inputState = null;
        }
        // first pass after invalidateAll(): listeners and fixed attributes
        if ((j & 32) != 0) {
            // Unlike the other clickable views, the submit button gets a plain setOnClickListener
            // rather than the compat or debounced helpers.
            this.submitButton.setOnClickListener(this.mboundView9androidViewViewOnClickListener);
            EditTextKt.configureActionMenu(this.passwordField, false, true, false, true);
            TextBindingAdapter.setTextWatcher(this.passwordField, null, null, null, this.passwordWatcher);
            // The keyboard watcher is attached to the root layout, which is not exposed as a
            // public field.
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.mboundView7, this.layoutWatcher);
            ViewClickCompat.setClickListenerCompat(this.messageText, this.mboundView11androidViewViewOnClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mboundView1androidViewViewOnClickListener);
        }
        if ((j & 50) != 0) {
            // Runs on bits 2, 16 or 32, so the button follows passwordValid and is refreshed
            // whenever the view model changes.
            ImageButtonKt.setButtonEnabled(this.submitButton, z);
        }
        if ((56 & j) != 0) {
            TextBindingAdapter.setText(this.passwordField, str);
        }
        if ((j & 49) != 0) {
            // With no view model, inputState is null and is passed to the layout helper as is.
            TextInputLayoutKt.observeInputState(this.passwordLayout, inputState, (TextView) null, false);
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeUiState((LiveData) obj, i2);
        }
        if (i == 1) {
            return onChangePasswordValid((LiveData) obj, i2);
        }
        if (i == 2) {
            return onChangeBusyState((MutableLiveData) obj, i2);
        }
        if (i != 3) {
            return false;
        }
        return onChangePasswordInput((MutableLiveData) obj, i2);
    }

    private boolean onChangeUiState(LiveData<InputState> liveData, int i) {
        // Only change id 0 counts as a change to the whole LiveData; any other id is ignored.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangePasswordValid(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeBusyState(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangePasswordInput(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Copies the field's text into getPasswordInput, the LiveData that executeBindings reads back
     * into the same field under bit 8; a missing view model or LiveData drops the edit.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(SecurityPasswordBindingImpl.this.passwordField);
            SecurityPasswordViewModel securityPasswordViewModel = SecurityPasswordBindingImpl.this.viewModel;
            if ((securityPasswordViewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> passwordInput = securityPasswordViewModel.getPasswordInput();
                if ((passwordInput != null ? 1 : 0) != 0) {
                    passwordInput.setValue(text);
                }
            }
        }
    };
    /**
     * Writes the root layout's keyboard visibility into getBusyState, the LiveData registered
     * under id 2.
     */
    private InverseBindingListener layoutWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isSoftKeyboardVisible = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(SecurityPasswordBindingImpl.this.mboundView7);
            SecurityPasswordViewModel securityPasswordViewModel = SecurityPasswordBindingImpl.this.viewModel;
            if ((securityPasswordViewModel != null ? 1 : 0) != 0) {
                MutableLiveData<Boolean> busyState = securityPasswordViewModel.getBusyState();
                if ((busyState != null ? 1 : 0) != 0) {
                    busyState.setValue(Boolean.valueOf(isSoftKeyboardVisible));
                }
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 instead of OR-ing discards earlier bits, which loses nothing because
            // every block in executeBindings also runs under bit 32.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a bind is still due.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
