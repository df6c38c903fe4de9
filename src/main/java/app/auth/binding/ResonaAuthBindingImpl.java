/*
 * Connects the auth screen's views to its view model through the data binding cycle: setters and
 * LiveData callbacks set bits in mDirtyFlags, requestRebind schedules executeBindings, and
 * executeBindings takes and clears those bits to decide which views to refresh. Four view-model
 * LiveData values are observed under registration ids 0 to 3, and their changes come back through
 * onFieldChange as bits 1, 2, 4 and 8. The view model itself is bit 16 and the one-time listener
 * setup is bit 32. Two InverseBindingListeners push user edits and keyboard visibility back into
 * the view model, and clicks reach it through onIndexedClick.
 */
package app.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import app.adapters.TextBindingAdapter;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

public class ResonaAuthBindingImpl extends ResonaAuthBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Click listener for the toolbar; it carries index 1, which onIndexedClick maps to
     * onClickClose.
     */
    private final View.OnClickListener mboundView2androidViewViewOnClickListener;
    /**
     * Click listener for the submit button despite its name; index 2 leads to onRetypeMailAddress.
     */
    private final View.OnClickListener mboundView7androidViewViewOnClickListener;
    /**
     * Maps view ids to slots 5, 6 and 7 of the array mapBindings fills, so views with no binding
     * expression still land at known indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit set of pending work: 1, 2, 4 and 8 mark changed LiveData, 16 a new view model, 32 the
     * first full bind. Every read and write happens under the instance lock because setters, field
     * callbacks and executeBindings all touch it.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131297251, 5);
        sViewsWithIds.put(2131296661, 6);
        sViewsWithIds.put(2131297622, 7);
    }

    public ResonaAuthBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the inflated view tree into an 8-slot array that the private
        // constructor unpacks by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    private ResonaAuthBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 4 passed up is the count of observable fields this binding registers, matching
        // registration ids 0 to 3 in executeBindings.
        super(dataBindingComponent, view, 4, (DetectableSoftKeyLayout) objArr[0], (ScrollView) objArr[6], (TextInputEditText) objArr[3], (TextInputLayout) objArr[2], (FloatingActionButton) objArr[4], (ProgressBar) objArr[5], (TextView) objArr[7], (Toolbar) objArr[1]);
        this.mDirtyFlags = -1L;
        // Tags are cleared on the bound views so only the root view keeps a tag, which points back
        // at this binding.
        this.softKeyLayout.setTag(null);
        this.passwordField.setTag(null);
        this.passwordLayout.setTag(null);
        this.submitButton.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(2131296689, this);
        this.mboundView2androidViewViewOnClickListener = new IndexedClickListener(this, 1);
        this.mboundView7androidViewViewOnClickListener = new IndexedClickListener(this, 2);
        // invalidateAll overwrites the -1 set above with 32, so the first executeBindings installs
        // listeners and also refreshes every value, since every value mask below includes bit 32.
        invalidateAll();
    }

    @Override
    public void setViewModel(ResonaAuthViewModel resonaAuthViewModel) {
        this.viewModel = resonaAuthViewModel;
        synchronized (this) {
            // Bit 16 is part of every value mask (48, 49, 50, 52, 56) but is not the setup bit 32,
            // so a new view model re-reads all four LiveData values and the max length without
            // reinstalling listeners.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int i, View view) {
        if (i != 1) {
            if (i != 2) {
                return;
            }
            ResonaAuthViewModel resonaAuthViewModel = this.viewModel;
            if (!(resonaAuthViewModel != null)) {
                return;
            }
            resonaAuthViewModel.onRetypeMailAddress();
            return;
        }
        ResonaAuthViewModel resonaAuthViewModel2 = this.viewModel;
        if (!(resonaAuthViewModel2 != null)) {
            return;
        }
        resonaAuthViewModel2.onClickClose();
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean z;
        InputState inputState;
        String str;
        int i;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a bit set during this pass is
            // kept for the next pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ResonaAuthViewModel resonaAuthViewModel = this.viewModel;
        // 63 is the union of all six bits; when none is set, every local keeps its default and
        // none of the blocks below run.
        if ((j & 63) != 0) {
            // The max length is 256 when the view-model or setup bit is set and a view model
            // exists, otherwise 0; for example flags 16 with a view model give 256, while flags 32
            // before setViewModel give 0.
            i = ((j & 48) != 0 && resonaAuthViewModel != null) ? 256 : 0;
            if ((j & 49) != 0) {
                // Mask 49 covers this LiveData's own bit 1 plus the view-model and setup bits;
                // with no view model the registration is cleared by passing null and safeUnbox
                // turns the missing value into false.
                LiveData<Boolean> submitEnabled = resonaAuthViewModel != null ? resonaAuthViewModel.getMailAddressValid() : null;
                updateLiveDataRegistration(0, submitEnabled);
                z = ViewDataBinding.safeUnbox(submitEnabled != null ? submitEnabled.getValue() : null);
            } else {
                z = false;
            }
            if ((j & 50) != 0) {
                MutableLiveData<Boolean> softKeyVisible = resonaAuthViewModel != null ? resonaAuthViewModel.getMailAddressUi() : null;
                // Registering this LiveData under id 1 makes its later changes set bit 2 through
                // onFieldChange.
                updateLiveDataRegistration(1, softKeyVisible);
                ViewDataBinding.safeUnbox(softKeyVisible != null ? softKeyVisible.getValue() : null);
            }
            if ((j & 52) != 0) {
                LiveData<InputState> inputStateData = resonaAuthViewModel != null ? resonaAuthViewModel.getMailAddressState() : null;
                updateLiveDataRegistration(2, inputStateData);
                inputState = inputStateData != null ? inputStateData.getValue() : null;
            } else {
                inputState = null;
            }
            if ((j & 56) != 0) {
                // The text field is fed from getMailAddress, the same LiveData that
                // passwordWatcher writes to, so user edits and view-model updates meet in one
                // value.
                MutableLiveData<String> passwordInput = resonaAuthViewModel != null ? resonaAuthViewModel.getMailAddress() : null;
                updateLiveDataRegistration(3, passwordInput);
                str = passwordInput != null ? passwordInput.getValue() : null;
            } else {
                str = null;
            }
        } else {
            i = 0;
            z = false;
            str = null;
            inputState = null;
        }
        // first pass after invalidateAll(): listeners and fixed attributes
        if ((j & 32) != 0) {
            // This block runs only when bit 32 is set, which only invalidateAll and the
            // constructor's -1 ever do; the two InverseBindingListeners attached here carry
            // changes back to the view model.
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, this.layoutWatcher);
            EditTextKt.configureActionMenu(this.passwordField, true, false, false, false);
            TextBindingAdapter.setTextWatcher(this.passwordField, null, null, null, this.passwordWatcher);
            ViewClickCompat.setClickListenerCompat(this.submitButton, this.mboundView7androidViewViewOnClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mboundView2androidViewViewOnClickListener);
        }
        if ((j & 48) != 0) {
            // Runs on bits 16 and 32 only, so LiveData changes never touch the length limit.
            TextBindingAdapter.setMaxLength(this.passwordField, i);
        }
        if ((j & 56) != 0) {
            // Runs when the text LiveData, the view model or setup changed; str is null when no
            // view model is attached.
            TextBindingAdapter.setText(this.passwordField, str);
        }
        if ((j & 52) != 0) {
            // With no view model, inputState is null and is passed to the layout helper as is.
            TextInputLayoutKt.observeInputState(this.passwordLayout, inputState, null, false);
        }
        if ((j & 49) != 0) {
            this.submitButton.setEnabled(z);
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeSubmitEnabled((LiveData) obj, i2);
        }
        if (i == 1) {
            return onChangeSoftKeyVisible((MutableLiveData) obj, i2);
        }
        if (i == 2) {
            return onChangeInputState((LiveData) obj, i2);
        }
        if (i != 3) {
            return false;
        }
        return onChangePasswordInput((MutableLiveData) obj, i2);
    }

    private boolean onChangeSubmitEnabled(LiveData<Boolean> liveData, int i) {
        // Only change id 0, a change to the whole value, marks the field dirty; other ids return
        // false and leave the flags alone.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSoftKeyVisible(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeInputState(LiveData<InputState> liveData, int i) {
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
     * Reads the field's current text and writes it into the view model's getMailAddress LiveData;
     * with no view model or a null LiveData the edit is dropped.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(ResonaAuthBindingImpl.this.passwordField);
            ResonaAuthViewModel resonaAuthViewModel = ResonaAuthBindingImpl.this.viewModel;
            if ((resonaAuthViewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> passwordInput = resonaAuthViewModel.getMailAddress();
                if ((passwordInput != null ? 1 : 0) != 0) {
                    passwordInput.setValue(text);
                }
            }
        }
    };
    /**
     * Copies whether the soft keyboard is showing into getMailAddressUi, the LiveData
     * executeBindings registers under id 1.
     */
    private InverseBindingListener layoutWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isSoftKeyboardVisible = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(ResonaAuthBindingImpl.this.softKeyLayout);
            ResonaAuthViewModel resonaAuthViewModel = ResonaAuthBindingImpl.this.viewModel;
            if ((resonaAuthViewModel != null ? 1 : 0) != 0) {
                MutableLiveData<Boolean> softKeyVisible = resonaAuthViewModel.getMailAddressUi();
                if ((softKeyVisible != null ? 1 : 0) != 0) {
                    softKeyVisible.setValue(Boolean.valueOf(isSoftKeyboardVisible));
                }
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs bit 32, dropping pending bits; nothing is lost because every
            // block in executeBindings also runs under bit 32.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings still has work to do.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
