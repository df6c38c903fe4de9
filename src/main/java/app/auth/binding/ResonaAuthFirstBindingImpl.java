/*
 * Keeps a password field, a submit button, a TextInputLayout and the toolbar in step with a
 * ResonaAuthViewModel. A LiveData change or setViewModel sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then snapshots the bits, re-registers and reads only the LiveData whose
 * bits are set, and pushes their values into the views. Two inverse listeners carry typed text and
 * keyboard visibility back into the view model, and IndexedClickListener callbacks route clicks to
 * onIndexedClick by source id.
 */
package app.auth.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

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

import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.EditTextKt;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

/**
 * Implements OnIndexedClick so the IndexedClickListener callbacks built in the constructor report
 * their source id back here.
 */
public class ResonaAuthFirstBindingImpl extends ResonaAuthFabBinding implements IndexedClickListener.OnIndexedClick {

    // view ids without binding expressions, mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private InverseBindingListener inputEditTextAttrChanged;
    private InverseBindingListener softKeyLayoutAttrChanged;

    private final View.OnClickListener fabClickCallback;
    private final View.OnClickListener toolbarClickCallback;
    /**
     * Dirty bits: 1 getPasswordValid, 2 getPasswordState, 4 getPasswordUi, 8 getPassword, 16
     * setViewModel, 32 full invalidation; each executeBindings block tests its own bit together
     * with 16 and 32.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131297251, 5);
        sViewsWithIds.put(2131296661, 6);
        sViewsWithIds.put(2131297622, 7);
    }

    public ResonaAuthFirstBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }
    private ResonaAuthFirstBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Array order handed to the superclass: 0 soft-key layout, 6 scroll view, 4 button, 3 text
        // field, 2 input layout, 5 progress bar, 7 text view, 1 toolbar; 4 matches the LiveData
        // slots 0–3 registered in executeBindings.
        super(dataBindingComponent, view, 4, (DetectableSoftKeyLayout) objArr[0], (ScrollView) objArr[6], (FloatingActionButton) objArr[4], (TextInputEditText) objArr[3], (TextInputLayout) objArr[2], (ProgressBar) objArr[5], (TextView) objArr[7], (Toolbar) objArr[1]);
        // Two-way path for the text field: the edited text is pushed into getPassword().
        // With no view model, or a null LiveData, the edit is dropped.
        this.inputEditTextAttrChanged  = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ResonaAuthFirstBindingImpl.this.passwordField);
                ResonaAuthViewModel viewModel = ResonaAuthFirstBindingImpl.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> inputText = viewModel.getPassword();
                    if (inputText != null) {
                        inputText.setValue(text);
                    }
                }
            }
        };
        // Reverse path for the keyboard: each change the soft-key layout reports is written to
        // getPasswordUi() as the current visibility.
        this.softKeyLayoutAttrChanged  = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isShown = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(ResonaAuthFirstBindingImpl.this.softKeyLayout);
                ResonaAuthViewModel resonaAuthViewModel = ResonaAuthFirstBindingImpl.this.viewModel;

                if (resonaAuthViewModel != null) {
                    MutableLiveData<Boolean> keyboardShown = resonaAuthViewModel.getPasswordUi();

                    if (keyboardShown != null) {
                        keyboardShown.setValue(Boolean.valueOf(isShown));
                    }
                }
            }
        };
        // The invalidateAll call at the end of the constructor overwrites this with 32, which
        // every executeBindings block tests, so the first bind runs all of them.
        this.mDirtyFlags = -1;
        this.softKeyLayout.setTag(null);
        this.submitButton.setTag(null);
        this.passwordField.setTag(null);
        this.passwordLayout.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view under a keyed tag so it can be fetched from the
        // view later.
        view.setTag(2131296689, this);
        // Source id 2 belongs to the button and 1 to the toolbar; onIndexedClick switches on these
        // numbers.
        this.fabClickCallback = new IndexedClickListener(this, 2);
        this.toolbarClickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Slot 0 callback: only fieldId 0 marks bit 1 and returns true, which lets a rebind follow;
     * the next three methods map slots 1, 2 and 3 to bits 2, 4 and 8 the same way.
     */
    private boolean onChangeSubmitEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeInputState(LiveData<InputState> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeKeyboardShown(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeInputText(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Flags are copied and zeroed under the lock, so a change arriving mid-bind marks a fresh
     * pass. Example: setViewModel leaves 16, which meets masks 49, 50, 52 and 56, so all four
     * LiveData are re-read; a later getPassword change sets only 8 and reruns just the 56 blocks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResonaAuthViewModel viewModel = this.viewModel;
        boolean isEnabled = false;
        InputState inputState = null;
        String text = null;

        // 49 is 32|16|1; updateLiveDataRegistration points slot 0 at the current LiveData (none if
        // null), and a null value unboxes to false, disabling the button.
        if ((dirtyFlags & 49) != 0) {
            LiveData<Boolean> liveData = viewModel != null ? viewModel.getPasswordValid() : null;
            updateLiveDataRegistration(0, liveData);
            isEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
        }

        if ((dirtyFlags & 50) != 0) {
            LiveData<InputState> liveData = viewModel != null ? viewModel.getPasswordState() : null;
            updateLiveDataRegistration(1, liveData);
            inputState = liveData != null ? liveData.getValue() : null;
        }

        if ((dirtyFlags & 52) != 0) {
            MutableLiveData<Boolean> liveData = viewModel != null ? viewModel.getPasswordUi() : null;
            updateLiveDataRegistration(2, liveData);
            ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
        }

        // 56 is 32|16|8; a missing view model or LiveData leaves text null.
        if ((dirtyFlags & 56) != 0) {
            MutableLiveData<String> liveData = viewModel != null ? viewModel.getPassword() : null;
            updateLiveDataRegistration(3, liveData);
            text = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 52) != 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.softKeyLayout, "<this>");
        }
        // Bit 32 comes from invalidateAll, so listeners and field options are wired on a full
        // rebind; setViewModel alone does not rewire them, and the listeners read viewModel only
        // when they fire.
        if ((dirtyFlags & 32) != 0) {
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, this.softKeyLayoutAttrChanged);
            ViewClickCompat.setClickListenerCompat(this.submitButton, this.fabClickCallback);
            EditTextKt.configureActionMenu(this.passwordField, false, true, false, true);
            // Only the inverse listener is passed, so every text change reaches
            // inputEditTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, this.inputEditTextAttrChanged);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.toolbarClickCallback);
        }
        if ((dirtyFlags & 49) != 0) {
            this.submitButton.setEnabled(isEnabled);
        }
        // TextViewBindingAdapter.setText skips text equal to what is shown, so the value just
        // pushed by the watcher does not loop back.
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.passwordField, text);
        }
        if ((dirtyFlags & 50) != 0) {
            TextInputLayoutKt.observeInputState(this.passwordLayout, inputState, null, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration; slots above 3 return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return localFieldId != 3 ? false : this.onChangeInputText((MutableLiveData) object, fieldId);
                }
                return this.onChangeKeyboardShown((MutableLiveData) object, fieldId);
            }

            return this.onChangeInputState((LiveData) object, fieldId);
        }

        return this.onChangeSubmitEnabled((LiveData) object, fieldId);
    }

    /**
     * Bit 16 re-reads every LiveData from the new model on the next bind. A null model is
     * accepted: nothing is registered, the button is disabled and the text and state become null.
     */
    @Override
    public void setViewModel(ResonaAuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * Source 1 calls onClickClose and source 2 calls onRetypePassword; other ids, or a null view
     * model, do nothing.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                ResonaAuthViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRetypePassword();
                }
            }
        } else {
            ResonaAuthViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onClickClose();
            }
        }
    }

}
