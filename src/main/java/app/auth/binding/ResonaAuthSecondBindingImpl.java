/*
 * Keeps a PIN field, its TextInputLayout, a button and the toolbar's navigation icon in step with
 * a ResonaAuthViewModel, using the view fields and mViewModel declared in ResonaAuthFirstBinding.
 * A LiveData change or setViewModel sets bits in mDirtyFlags and requests a rebind.
 * executeBindings snapshots those bits, re-registers and reads only the affected LiveData, then
 * updates the views. Two inverse listeners write typed text and keyboard visibility back to
 * getPin() and getPinUi(), and three IndexedClickListener callbacks route toolbar, navigation and
 * button clicks through onIndexedClick.
 */
package app.auth.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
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
 * Extends ResonaAuthFirstBinding, so every view field and mViewModel used here are the ones that
 * class declares.
 */
public class ResonaAuthSecondBindingImpl extends ResonaAuthFirstBinding implements IndexedClickListener.OnIndexedClick {

    // view ids without binding expressions, mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private InverseBindingListener inputEditTextAttrChanged;
    private InverseBindingListener softKeyLayoutAttrChanged;

    private final View.OnClickListener navigationClickCallback;
    private final View.OnClickListener fabClickCallback;
    private final View.OnClickListener toolbarClickCallback;


    /**
     * Dirty bits: 1 getPinUi, 2 getPinShowNavIcon, 4 getPinValid, 8 getPinState, 16 getPin, 32
     * setViewModel, 64 full invalidation; each executeBindings block tests its own bit together
     * with 32 and 64.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131297251, 5);
        sViewsWithIds.put(2131296661, 6);
        sViewsWithIds.put(2131297622, 7);
    }

    public ResonaAuthSecondBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }
    private ResonaAuthSecondBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Array order matches the superclass constructor: 0 soft-key layout, 6 scroll view, 4
        // button, 3 text field, 2 input layout, 5 progress bar, 7 text view, 1 toolbar; 5 matches
        // LiveData slots 0–4.
        super(dataBindingComponent, view, 5, (DetectableSoftKeyLayout) objArr[0], (ScrollView) objArr[6], (FloatingActionButton) objArr[4], (TextInputEditText) objArr[3], (TextInputLayout) objArr[2], (ProgressBar) objArr[5], (TextView) objArr[7], (Toolbar) objArr[1]);
        // Two-way path for the field: each edit is written into getPin(), and a null view model or
        // LiveData drops it.
        this.inputEditTextAttrChanged  = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ResonaAuthSecondBindingImpl.this.inputEditText);
                ResonaAuthViewModel viewModel = ResonaAuthSecondBindingImpl.this.mViewModel;
                if (viewModel != null) {
                    MutableLiveData<String> inputText = viewModel.getPin();
                    if (inputText != null) {
                        inputText.setValue(text);
                    }
                }
            }
        };
        // Writes the soft-key layout's current keyboard visibility into getPinUi() each time the
        // layout reports a change; it is dropped when there is no view model or LiveData.
        this.softKeyLayoutAttrChanged  = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean visible = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(ResonaAuthSecondBindingImpl.this.softKeyLayout);
                ResonaAuthViewModel resonaAuthViewModel = ResonaAuthSecondBindingImpl.this.mViewModel;
                if (resonaAuthViewModel != null) {
                    MutableLiveData<Boolean> keyboardShown = resonaAuthViewModel.getPinUi();
                    if (keyboardShown != null) {
                        keyboardShown.setValue(Boolean.valueOf(visible));
                    }
                }
            }
        };
        // The invalidateAll call at the end of the constructor replaces this with 64.
        this.mDirtyFlags = -1;
        this.softKeyLayout.setTag(null);
        this.fab.setTag(null);
        this.inputEditText.setTag(null);
        this.inputLayout.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view under a keyed tag so it can be fetched from the
        // view later.
        view.setTag(2131296689, this);
        // Source ids: 2 for the navigation icon, 3 for the button, 1 for the toolbar;
        // onIndexedClick switches on them.
        this.navigationClickCallback = new IndexedClickListener(this, 2);
        this.fabClickCallback = new IndexedClickListener(this, 3);
        this.toolbarClickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Slot 0 callback: only fieldId 0 sets bit 1 and returns true so a rebind follows; the four
     * methods after it map slots 1–4 to bits 2, 4, 8 and 16 the same way.
     */
    private boolean onChangeKeyboardShown(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeNavigationIconShown(MutableLiveData<Boolean> mutable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeSubmitEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeInputState(LiveData<InputState> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeInputText(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Flags are copied and zeroed under the lock. Example: a getPinShowNavIcon change sets 2,
     * which meets only mask 98, so just the icon is reloaded and applied; setViewModel's 32 meets
     * all five masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {

            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResonaAuthViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 97) != 0) {
            MutableLiveData<Boolean> liveData = viewModel != null ? viewModel.getPinUi() : null;
            updateLiveDataRegistration(0, liveData);
            ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
        }

        // 98 is 64|32|2; a true value loads the drawable from the toolbar's context, while false
        // or null leaves drawable null.
        long iconFlags = dirtyFlags & 98;
        Drawable drawable = null;
        if (iconFlags != 0) {
            MutableLiveData<Boolean> liveData = viewModel != null ? viewModel.getPinShowNavIcon() : null;
            updateLiveDataRegistration(1, liveData);
            boolean iconShown = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            if (iconFlags != 0) {
                dirtyFlags |= iconShown ? 256 : 128;
            }

            drawable = iconShown ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.toolbar.getContext(), 2131231062) : null;
        }

        boolean isEnabled = false;
        // 100 is 64|32|4; a null value unboxes to false, disabling the button.
        if ((dirtyFlags & 100) != 0) {
            LiveData<Boolean> liveData = viewModel != null ? viewModel.getPinValid() : null;
            updateLiveDataRegistration(2, liveData);
            isEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
        }

        InputState inputState = null;
        // 104 is 64|32|8; a null model or LiveData passes a null state to the layout helper.
        if ((dirtyFlags & 104) != 0) {
            LiveData<InputState> liveData = viewModel != null ? viewModel.getPinState() : null;
            updateLiveDataRegistration(3, liveData);
            inputState = liveData != null ? liveData.getValue() : null;
        }

        String text = null;
        // 112 is 64|32|16; slot 4 is re-registered so later pin changes set bit 16.
        if ((dirtyFlags & 112) != 0) {
            MutableLiveData<String> liveData = viewModel != null ? viewModel.getPin() : null;
            updateLiveDataRegistration(4, liveData);
            text = liveData != null ? liveData.getValue() : null;
        }

        if ((dirtyFlags & 97) != 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.softKeyLayout, "<this>");
        }

        // Bit 64 comes from invalidateAll, so listeners are wired on a full rebind only; a new
        // view model needs no rewiring because the listeners read mViewModel when they fire.
        if ((dirtyFlags & 64) != 0) {
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, this.softKeyLayoutAttrChanged);
            ViewClickCompat.setClickListenerCompat(this.fab, this.fabClickCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, this.inputEditTextAttrChanged);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.toolbarClickCallback);
            // The navigation icon gets its own callback (id 2), apart from the toolbar's listener
            // (id 1).
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.navigationClickCallback);
        }

        if ((dirtyFlags & 100) != 0) {
            this.fab.setEnabled(isEnabled);
        }
        if ((dirtyFlags & 112) != 0) {
            // setText skips text equal to what is shown, so the value the watcher just wrote to
            // getPin() does not loop back.
            TextViewBindingAdapter.setText(this.inputEditText, text);
        }

        if ((dirtyFlags & 104) != 0) {
            TextInputLayoutKt.observeInputState(this.inputLayout, inputState, null, false);
        }

        // A null drawable makes setNavigationIcon remove the navigation icon.
        if ((dirtyFlags & 98) != 0) {
            this.toolbar.setNavigationIcon(drawable);
        }
    }

    /**
     * Replaces, not ORs, the flags with 64; each mask contains 64, so the next pass runs every
     * block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {

            this.mDirtyFlags = 64;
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
     * localFieldId is the slot given to updateLiveDataRegistration; slots above 4 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }

                        return this.onChangeInputText((MutableLiveData) object, fieldId);
                    }

                    return this.onChangeInputState((LiveData) object, fieldId);
                }

                return this.onChangeSubmitEnabled((LiveData) object, fieldId);
            }

            return this.onChangeNavigationIconShown((MutableLiveData) object, fieldId);
        }

        return this.onChangeKeyboardShown((MutableLiveData) object, fieldId);
    }

    /**
     * Bit 32 re-reads all five LiveData from the new model. A null model is accepted: nothing is
     * registered, the button is disabled, the text is cleared and the icon is removed.
     */
    @Override
    public void setViewModel(ResonaAuthViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * Source 1 calls onClickClose, 2 calls onClickBack and 3 calls onClickBtnOnPin; other ids, or
     * a null view model, do nothing.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    ResonaAuthViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        viewModel.onClickBtnOnPin();
                    }
                }
            } else {
                ResonaAuthViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickBack();
                }
            }
        } else {
            ResonaAuthViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onClickClose();
            }
        }
    }

}
