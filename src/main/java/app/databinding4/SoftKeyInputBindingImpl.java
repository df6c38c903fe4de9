/*
 * Connects an email-input screen to UpdateEmailAddressViewModel in both directions. Four LiveData
 * values are read into the views: the entered address, the click-disable flag, the input state and
 * the validity flag. Typed text and keyboard visibility are written back through two inverse
 * listeners. Each source owns one bit of dirtyFlags; setViewModel, invalidateAll and onFieldChange
 * set bits and request a rebind. executeBindings then takes the bits and updates only the views
 * whose masks match. Toolbar navigation and next-button clicks arrive in onIndexedClick by index.
 */
package app.databinding4;

import androidx.databinding.adapters.TextViewBindingAdapter;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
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

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressViewModel;

import listeners.IndexedClickListener;

/**
 * Each IndexedClickListener created in the constructor calls back into onIndexedClick with its own
 * index.
 */
public class SoftKeyInputBindingImpl extends SoftKeyInputBinding implements IndexedClickListener.OnIndexedClick {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Installed on the soft key layout during a full rebind. Each call reads the current keyboard
     * visibility and copies it into disableClicksInput, and does nothing while the view model or
     * that LiveData is null.
     */
    private InverseBindingListener focusListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isSoftKeyboardVisible = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(SoftKeyInputBindingImpl.this.softKeyLayout);
            UpdateEmailAddressViewModel updateEmailAddressViewModel = SoftKeyInputBindingImpl.this.viewModel;
            boolean z = updateEmailAddressViewModel != null;
            if (z) {
                MutableLiveData<Boolean> disableClicksInput = updateEmailAddressViewModel.getDisableClicksInput();
                boolean z2 = disableClicksInput != null;
                if (z2) {
                    disableClicksInput.setValue(Boolean.valueOf(isSoftKeyboardVisible));
                }
            }
        }
    };
    /**
     * Installed as the input's text-watcher callback during a full rebind. It copies the current
     * text into emailAddressInput, skipping the copy when the view model or the LiveData is null.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(SoftKeyInputBindingImpl.this.inputEditText);
            UpdateEmailAddressViewModel updateEmailAddressViewModel = SoftKeyInputBindingImpl.this.viewModel;
            boolean z = updateEmailAddressViewModel != null;
            if (z) {
                MutableLiveData<String> emailAddressInput = updateEmailAddressViewModel.getEmailAddressInput();
                boolean z2 = emailAddressInput != null;
                if (z2) {
                    emailAddressInput.setValue(text);
                }
            }
        }
    };
    /**
     * Bits: 1 address text, 2 click-disable flag, 4 input state, 8 validity, 16 view model, 32
     * full setup. The constructor's invalidateAll replaces the -1 start with 32.
     */
    private long dirtyFlags = -1;
    private final TextInputLayout inputLayout;
    private final FloatingActionButton nextButton;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;

    public SoftKeyInputBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Uses 7 slots; the two ids in viewsWithIds land in slots 5 and 6, and mapBindings fills
        // the rest from the layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewsWithIds));
    }

    // Receives the views mapped once from the layout
    private SoftKeyInputBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 4 reserves observer slots 0 to 3 for the LiveData values registered in
        // executeBindings. Slot 2 is the TextInputLayout and slot 4 the next button, both kept
        // below.
        super(dataBindingComponent, view, 4, (DetectableSoftKeyLayout) bindings[0], (TextInputEditText) bindings[3], (ProgressBar) bindings[5], (TextView) bindings[6], (Toolbar) bindings[1]);
        this.softKeyLayout.setTag((Object) null);
        this.inputEditText.setTag((Object) null);
        this.inputLayout = (TextInputLayout) bindings[2];
        this.inputLayout.setTag((Object) null);
        this.nextButton = (FloatingActionButton) bindings[4];
        this.nextButton.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        view.setTag(2131296689, this);
        // During a full rebind, index 1 goes to toolbar navigation and index 2 to the next button.
        this.clickListener1 = new IndexedClickListener(this, 1);
        this.clickListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    static {
        // The progress bar and text view are found by id; they reach the base constructor but no
        // binding updates them.
        viewsWithIds.put(2131297251, 5);
        viewsWithIds.put(2131297601, 6);
    }

    @Override
    public void setViewModel(UpdateEmailAddressViewModel updateEmailAddressViewModel) {
        this.viewModel = updateEmailAddressViewModel;
        // Bit 16 is in every view-model mask (49, 50, 52, 56, 48), so a new model re-reads and
        // re-registers all four LiveData values. Bit 32 stays clear, so listeners are not attached
        // again.
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int i, View view) {
        // Index 1 calls triggerNavigate and index 2 calls triggerReEmailError. Both do nothing
        // without a view model, and other indexes do nothing.
        if (i == 1) {
            UpdateEmailAddressViewModel updateEmailAddressViewModel = this.viewModel;
            boolean z = updateEmailAddressViewModel != null;
            if (z) {
                updateEmailAddressViewModel.triggerNavigate();
            }
        } else if (i == 2) {
            UpdateEmailAddressViewModel updateEmailAddressViewModel2 = this.viewModel;
            boolean z2 = updateEmailAddressViewModel2 != null;
            if (z2) {
                updateEmailAddressViewModel2.triggerReEmailError();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        String str2;
        InputState inputState;
        boolean z;
        int i;
        synchronized (this) {
            // Copying and clearing under the lock means bits set during the update mark a new pass
            // instead of being wiped out.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UpdateEmailAddressViewModel updateEmailAddressViewModel = this.viewModel;
        // 63 covers all six bits; with none set, the defaults stay and every branch below is
        // skipped.
        if ((j & 63) != 0) {
            // 49 = 32|16|1: a full setup, a new model or a new address value re-reads
            // emailAddressInput. It also re-points observer slot 0, so a replaced LiveData is no
            // longer watched.
            if ((49 & j) != 0) {
                LiveData<String> emailAddressInput = updateEmailAddressViewModel != null ? updateEmailAddressViewModel.getEmailAddressInput() : null;
                updateLiveDataRegistration(0, emailAddressInput);
                if (emailAddressInput != null) {
                    str2 = (String) emailAddressInput.getValue();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            // 50 = 32|16|2 keeps observer slot 1 on the current disableClicksInput.
            if ((j & 50) != 0) {
                LiveData<Boolean> disableClicksInput = updateEmailAddressViewModel != null ? updateEmailAddressViewModel.getDisableClicksInput() : null;
                updateLiveDataRegistration(1, disableClicksInput);
                ViewDataBinding.safeUnbox(disableClicksInput != null ? (Boolean) disableClicksInput.getValue() : null);
            }
            // 52 = 32|16|4: slot 2 follows getInputState, and a null model or LiveData gives a
            // null state.
            if ((j & 52) != 0) {
                LiveData<InputState> inputState2 = updateEmailAddressViewModel != null ? updateEmailAddressViewModel.getInputState() : null;
                updateLiveDataRegistration(2, inputState2);
                if (inputState2 != null) {
                    inputState = (InputState) inputState2.getValue();
                } else {
                    inputState = null;
                }
            } else {
                inputState = null;
            }
            // 56 = 32|16|8: slot 3 follows emailValid. safeUnbox turns a null value into false,
            // which leaves the button disabled.
            if ((j & 56) != 0) {
                LiveData<Boolean> emailValid = updateEmailAddressViewModel != null ? updateEmailAddressViewModel.getEmailValid() : null;
                updateLiveDataRegistration(3, emailValid);
                z = ViewDataBinding.safeUnbox(emailValid != null ? emailValid.getValue() : null);
            } else {
                z = false;
            }
            // 48 = 32|16: the limit is 256 when a model is set and 0 when it is null.
            if ((j & 48) != 0 && updateEmailAddressViewModel != null) {
                i = 256;
            } else {
                i = 0;
            }
        } else {
            i = 0;
            z = false;
            str2 = null;
            inputState = null;
        }
        if ((j & 50) != 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.softKeyLayout, "<this>");
        }
        // Bit 32 comes from invalidateAll. The keyboard listener, action menu, text watcher and
        // both click listeners are therefore installed on the first bind and after a full
        // invalidate, not on value changes.
        if ((32 & j) != 0) {
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, this.focusListener);
            EditTextKt.configureActionMenu(this.inputEditText, true, false, false, false);
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, this.textListener);
            ViewClickCompat.setClickListenerCompat(this.nextButton, this.clickListener2);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.clickListener1);
        }
        if ((j & 48) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.inputEditText, i);
        }
        // Example: after setViewModel alone the flags are 16, 49 & 16 is nonzero, and the text is
        // pushed from the model again.
        if ((49 & j) != 0) {
            TextViewBindingAdapter.setText(this.inputEditText, str2);
        }
        // A missing model or LiveData passes a null state to the layout adapter.
        if ((j & 52) != 0) {
            InputState inputState3 = inputState;
            TextInputLayoutKt.observeInputState(this.inputLayout, inputState3, null, false);
        }
        // The button is enabled only while emailValid holds true.
        if ((56 & j) != 0) {
            this.nextButton.setEnabled(z);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops pending value bits; 32 alone matches every mask,
            // so nothing is skipped.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        boolean z;
        // Observer slot i maps to bit 1<<i (0→1, 1→2, 2→4, 3→8). Only field id 0 marks a bit.
        // Other ids and slots return false, which requests no rebind.
        if (i == 0) {
            MutableLiveData liveData = (MutableLiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
                z = true;
            }
            return z;
        } else if (i == 1) {
            MutableLiveData liveData2 = (MutableLiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
                z = true;
            }
            return z;
        } else if (i == 2) {
            LiveData liveData3 = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
                z = true;
            }
            return z;
        } else if (i != 3) {
            return false;
        } else {
            LiveData liveData4 = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 8;
                z = true;
            }
            return z;
        }
    }
}
