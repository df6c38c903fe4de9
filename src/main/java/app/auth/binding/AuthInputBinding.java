/*
 * Binds the auth input screen to the view model in both directions. Four LiveData values are
 * observed in slots 0 to 3: keyboard visibility, input state, submit enabled and input text. Each
 * marks its own dirty bit (0x1 to 0x8) through onFieldChange, while setViewModel sets 0x10 and
 * invalidateAll sets 0x20. executeBindings turns those bits into text, state and enabled updates.
 * Two InverseBindingListeners write text edits and keyboard visibility back, and clicks on the
 * toolbar, its navigation control and the submit fab reach onIndexedClick.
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

import app.adapters.TextBindingAdapter;
import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.EditTextKt;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

public class AuthInputBinding extends AuthInputBaseBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Only the progress bar, scroll view and caption (indexes 5 to 7) are located through this
     * map. Indexes 0 to 4 are filled without it.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Copies keyboardLayout's keyboard visibility into getInputKeyboardVisible, the LiveData slot
     * 0 observes (bit 0x1). It does nothing without a view model or LiveData.
     */
    private InverseBindingListener checkedWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean visible = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(AuthInputBinding.this.keyboardLayout);
            ResonaAuthViewModel viewModel = AuthInputBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> data = viewModel.getInputKeyboardVisible();
                if (data != null) {
                    data.setValue(visible);
                }
            }
        }
    };
    /**
     * Copies the EditText's text into getInputText, observed in slot 3. While registered, the
     * write marks 0x8 and the next pass writes the text back into the field.
     */
    private InverseBindingListener inputTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextBindingAdapter.getTextString(AuthInputBinding.this.inputEditText);
            ResonaAuthViewModel viewModel = AuthInputBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> data = viewModel.getInputText();
                if (data != null) {
                    data.setValue(input);
                }
            }
        }
    };
    // Bit flags of the bindings that still have to be executed.
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.progress_bar, 5);
        viewIdMap.put(R.id.scroll_view, 6);
        viewIdMap.put(R.id.caption_text, 7);
    }

    public AuthInputBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7, reach the highest index (7) in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private AuthInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are the LiveData slots 0 to 3 used by executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 4,
                (DetectableSoftKeyLayout) bindings[0],
                (ScrollView) bindings[6],
                (TextInputEditText) bindings[3],
                (TextInputLayout) bindings[2],
                (FloatingActionButton) bindings[4],
                (ProgressBar) bindings[5],
                (TextView) bindings[7],
                (Toolbar) bindings[1]);
        this.keyboardLayout.setTag(null);
        this.inputEditText.setTag(null);
        this.inputLayout.setTag(null);
        this.submitButton.setTag(null);
        this.toolbar.setTag(null);
        // The root is tagged with this binding under R.id.dataBinding; the bound views' own tags
        // are cleared just above.
        root.setTag(R.id.dataBinding, this);
        this.thirdClickListener = new IndexedClickListener(this, 3);
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Sets bit 0x20, so the first pass attaches watchers and listeners and reads all four
        // LiveData values.
        invalidateAll();
    }

    @Override
    public void setViewModel(ResonaAuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is inside every read mask (0x31, 0x32, 0x34, 0x38). A new view model makes the
            // next pass re-read and re-register all four slots, while the listeners, gated by
            // 0x20, stay as they are.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // sourceId is the listener id: 1 is the toolbar, 2 its navigation control, 3 the submit
        // fab. A click does nothing without a view model.
        switch (sourceId) {
            case 1: {
                ResonaAuthViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onToolbarClicked();
                }
                break;
            }
            case 2: {
                ResonaAuthViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onInputNavigationClicked();
                }
                break;
            }
            case 3: {
                ResonaAuthViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onInputSubmitClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flagSet;
        LiveData stateData, submitButtonEnable;
        InputState inputState;
        String inputText;
        ResonaAuthViewModel viewModel;
        boolean tmpIsEnabled0 = false;
        synchronized (this) {
            flagSet = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x3f covers bits 0x1 to 0x20. With none set, no LiveData is read and every write below
        // is skipped.
        long j = flagSet & 0x3f;
        if (j != 0) {
            viewModel = this.viewModel;
            // Each read mask is one slot bit plus 0x10 and 0x20. Example: only inputText changing
            // gives flags 0x8, which passes the 0x38 test alone. The field's text is rewritten,
            // and the state and enabled writes are skipped.
            if ((flagSet & 0x31L) != 0L) {
                stateData = (viewModel != null ? viewModel.getInputKeyboardVisible() : null);
                // Registering slot 0 keeps keyboard changes marking bit 0x1; with no view model,
                // null is registered.
                updateLiveDataRegistration(0, stateData);
                ViewDataBinding.safeUnbox(stateData != null ? (Boolean) stateData.getValue() : null);
            }
            if ((flagSet & 0x32L) != 0L) {
                LiveData stateData2 = (viewModel != null ? viewModel.getInputState() : null);
                updateLiveDataRegistration(1, stateData2);
                // A missing view model, LiveData or value leaves inputState null.
                inputState = (stateData2 != null ? (InputState) stateData2.getValue() : null);
            } else {
                inputState = null;
            }
            if ((flagSet & 0x34L) != 0L) {
                submitButtonEnable = (viewModel != null ? viewModel.getInputSubmitEnabled() : null);
                updateLiveDataRegistration(2, submitButtonEnable);
                // safeUnbox turns a null Boolean into false, so a missing value disables the
                // submit fab.
                tmpIsEnabled0 = ViewDataBinding.safeUnbox(submitButtonEnable != null ? (Boolean) submitButtonEnable.getValue() : null);
            } else {
                tmpIsEnabled0 = false;
            }
            if ((flagSet & 0x38L) != 0L) {
                LiveData stateData3 = (viewModel != null ? viewModel.getInputText() : null);
                updateLiveDataRegistration(3, stateData3);
                inputText = (stateData3 != null ? (String) stateData3.getValue() : null);
            } else {
                inputText = null;
            }
        } else {
            // Every later write tests a mask inside 0x3f, so these defaults are never written to a
            // view.
            inputText = null;
            inputState = null;
            tmpIsEnabled0 = false;
        }
        if ((flagSet & 0x20L) != 0L) {
            // Watchers, the action-menu setup and click listeners are installed only on the
            // invalidateAll pass.
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(keyboardLayout, checkedWatcher);
            EditTextKt.configureActionMenu(inputEditText, true, false, false, false);
            TextBindingAdapter.setTextWatcher(inputEditText, null, null, null, inputTextWatcher);
            ViewClickCompat.setClickListenerCompat(submitButton, thirdClickListener);
            ToolbarUtils.setOnClickListenerDebounced(toolbar, firstClickListener);
            ToolbarUtils.setNavigationClickListener(toolbar, secondClickListener);
        }
        // The write mask equals the read mask, so inputText is used only on a pass that actually
        // read it.
        if ((flagSet & 0x38L) != 0L) {
            TextBindingAdapter.setText(inputEditText, inputText);
        }
        if ((flagSet & 0x32L) != 0L) {
            // A null state is passed on unchanged when the view model or its value is missing.
            TextInputLayoutKt.observeInputState(inputLayout, inputState, null, false);
        }
        if ((flagSet & 0x34L) != 0L) {
            // Example: getInputSubmitEnabled holding true enables the fab; false, null or no view
            // model disables it.
            submitButton.setEnabled(tmpIsEnabled0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether a slot change, a new view model or an invalidation, reports
            // pending work until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing pending slot and view-model bits with 0x20.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slots other than 0 to 3
        // return false and leave the flags alone.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelIsSoftKeyChecked((MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelInputState((LiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSubmitButtonEnable((LiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelInputText((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsSoftKeyChecked(MutableLiveData object, int fieldId) {
        // Only fieldId 0 marks the slot; returning true asks the runtime to rebind. Bit 0x1 feeds
        // the 0x31 read.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputState(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 drives the 0x32 read and the observeInputState write.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitButtonEnable(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 drives the 0x34 read and the submit fab's enabled state.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputText(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 drives the 0x38 read and the setText write, including after
                // inputTextWatcher's own update.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

}
