/*
 * Binds the auth-code form to the view model in both directions. Five view-model LiveData values
 * are observed in slots 0 to 4, and each marks its own dirty bit (0x1 to 0x10) through
 * onFieldChange; setViewModel sets 0x20 and invalidateAll sets 0x40. executeBindings uses those
 * bits to push the code text, input state, error text and fab enabled state into the views. Two
 * InverseBindingListeners carry text edits and keyboard visibility back into the view model.
 * Clicks on the toolbar, its navigation control and the fab reach onIndexedClick through listeners
 * attached on the 0x40 pass.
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
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

public class AuthFormBinding extends ResonaAuthSecondBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Only the progress bar, scroll view and caption (indexes 6 to 8) are located through this
     * map. Indexes 0 to 5 are filled without it.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;
    /**
     * Copies the EditText's current text into getAuthCode. Slot 1 observes that LiveData, so while
     * it is registered the write marks 0x2 and the next pass writes the text back into the
     * EditText. It does nothing while the view model or the LiveData is null.
     */
    private InverseBindingListener inputTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextBindingAdapter.getTextString(AuthFormBinding.this.inputEditText);
            ResonaAuthViewModel viewModel = AuthFormBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> data = viewModel.getAuthCode();
                if (data != null) {
                    data.setValue(input);
                }
            }
        }
    };
    /**
     * Copies softKeyLayout's keyboard visibility into getAuthCodeUi, the LiveData observed in slot
     * 3 (bit 0x8). It is skipped when there is no view model or LiveData.
     */
    private InverseBindingListener checkedWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean visible = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(AuthFormBinding.this.softKeyLayout);
            ResonaAuthViewModel viewModel = AuthFormBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> data = viewModel.getAuthCodeUi();
                if (data != null) {
                    data.setValue(visible);
                }
            }
        }
    };
    // Bit flags of the bindings that still have to be executed.
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.progress_bar, 6);
        viewIdMap.put(R.id.scroll_view, 7);
        viewIdMap.put(R.id.caption_text, 8);
    }

    public AuthFormBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, indexes 0 to 8, cover the highest index (8) in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private AuthFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields are the LiveData slots 0 to 4 that executeBindings registers and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 5,
                (TextInputEditText) bindings[4],
                (TextInputLayout) bindings[3],
                (DetectableSoftKeyLayout) bindings[0],
                (ScrollView) bindings[7],
                (TextView) bindings[2],
                (FloatingActionButton) bindings[5],
                (ProgressBar) bindings[6],
                (TextView) bindings[8],
                (Toolbar) bindings[1]);
        this.inputEditText.setTag(null);
        this.inputLayout.setTag(null);
        this.softKeyLayout.setTag(null);
        this.textView.setTag(null);
        this.fab.setTag(null);
        this.toolbar.setTag(null);
        // The root is tagged with this binding under R.id.dataBinding; the bound views' own tags
        // are cleared just above.
        root.setTag(R.id.dataBinding, this);
        this.secondClickListener = new IndexedClickListener(this, 2);
        this.thirdClickListener = new IndexedClickListener(this, 3);
        this.firstClickListener = new IndexedClickListener(this, 1);
        // Sets bit 0x40, so the first pass both reads every LiveData and attaches listeners and
        // watchers.
        invalidateAll();
    }

    @Override
    public void setViewModel(ResonaAuthViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of every read mask (0x61, 0x62, 0x64, 0x68, 0x70). A new view model
            // therefore makes the next pass re-read and re-register all five LiveData values, but
            // the listeners, gated by 0x40, are not attached again.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // sourceId is the listener id: 1 is the toolbar, 2 its navigation control, 3 the fab. Each
        // case is a no-op without a view model.
        switch (sourceId) {
            case 1: {
                ResonaAuthViewModel viewModel = this.mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onClickClose();
                }
                break;
            }
            case 2: {
                ResonaAuthViewModel viewModel = this.mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onClickBack();
                }
                break;
            }
            case 3: {
                ResonaAuthViewModel viewModel = this.mViewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.onClickBtnOnAuthCode();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flagSet;
        LiveData stateData, inputData;
        InputState inputState;
        String inputText;
        ResonaAuthViewModel viewModel;
        AppString errorMessage;
        boolean tmpIsEnabled0 = false;
        synchronized (this) {
            flagSet = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x7f covers bits 0x1 to 0x40. If none is set, no LiveData is read and the else branch
        // nulls the locals.
        long j = flagSet & 0x7f;
        if (j != 0) {
            viewModel = this.mViewModel;
            // Each read mask is one slot bit plus 0x20 and 0x40. A slot is re-read when its own
            // LiveData changed, the view model was replaced, or everything was invalidated.
            // Example: authCode alone changing gives flags 0x2, which passes only the 0x62 test.
            if ((flagSet & 0x61L) != 0L) {
                stateData = (viewModel != null ? viewModel.getAuthCodeState() : null);
                // Registers slot 0 on the current LiveData, or on null when there is no view
                // model, so replacing the model moves the observation to the new object.
                updateLiveDataRegistration(0, stateData);
                // A missing view model, LiveData or value leaves inputState null.
                inputState = (stateData != null ? (InputState) stateData.getValue() : null);
            } else {
                inputState = null;
            }
            if ((flagSet & 0x62L) != 0L) {
                inputData = (viewModel != null ? viewModel.getAuthCode() : null);
                updateLiveDataRegistration(1, inputData);
                inputText = (inputData != null ? (String) inputData.getValue() : null);
            } else {
                inputText = null;
            }
            if ((flagSet & 0x64L) != 0L) {
                LiveData stateData2 = (viewModel != null ? viewModel.getAuthCodeValid() : null);
                updateLiveDataRegistration(2, stateData2);
                // safeUnbox maps a missing Boolean to false, so with no view model or no value the
                // fab is later disabled.
                tmpIsEnabled0 = ViewDataBinding.safeUnbox(stateData2 != null ? (Boolean) stateData2.getValue() : null);
            }
            if ((flagSet & 0x68L) != 0L) {
                LiveData stateData3 = (viewModel != null ? viewModel.getAuthCodeUi() : null);
                updateLiveDataRegistration(3, stateData3);
                ViewDataBinding.safeUnbox(stateData3 != null ? (Boolean) stateData3.getValue() : null);
            }
            if ((flagSet & 0x70L) != 0L) {
                LiveData<AppString> messageData = (viewModel != null ? viewModel.getMessageText() : null);
                // Slot 4 watches the error message, so a new message marks 0x10 and refreshes
                // textView.
                updateLiveDataRegistration(4, messageData);
                errorMessage = (messageData != null ? messageData.getValue() : null);
            } else {
                errorMessage = null;
            }
        } else {
            // Every write below tests a mask inside 0x7f, so all of them are skipped too when this
            // branch runs.
            errorMessage = null;
            inputText = null;
            tmpIsEnabled0 = false;
            inputState = null;
        }
        // Each write uses the same mask as its read, so a local reset to null in a skipped read
        // branch is never written to a view.
        if ((flagSet & 0x62L) != 0L) {
            TextBindingAdapter.setText(inputEditText, inputText);
        }
        // Watchers and click listeners are attached only on the invalidateAll pass, not on data or
        // view-model changes.
        if ((flagSet & 0x40L) != 0L) {
            TextBindingAdapter.setTextWatcher(inputEditText, null, null, null, inputTextWatcher);
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(softKeyLayout, checkedWatcher);
            ViewClickCompat.setClickListenerCompat(fab, thirdClickListener);
            ToolbarUtils.setOnClickListenerDebounced(toolbar, firstClickListener);
            ToolbarUtils.setNavigationClickListener(toolbar, secondClickListener);
        }
        if ((flagSet & 0x61L) != 0L) {
            // A null state is passed on unchanged when the view model or its value is missing.
            TextInputLayoutKt.observeInputState(inputLayout, inputState, null, false);
        }
        if ((flagSet & 0x70L) != 0L) {
            // A null AppString is passed as well, for example when no view model is set.
            UtilsKt.setAppText(textView, errorMessage);
        }
        if ((flagSet & 0x64L) != 0L) {
            // Example: authCodeValid holding true enables the fab; false, null or no view model
            // disables it.
            fab.setEnabled(tmpIsEnabled0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending slot or view-model bits with 0x40
            // alone.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Slots outside 0 to
        // 4 return false, and nothing is marked dirty.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelInputState((LiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelInputText((MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSubmitButtonEnable((LiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelIsSoftKeyChecked((MutableLiveData) object, fieldId);
            }
            case 4: {
                return onChangeViewModelInputErrorMessage((LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelInputState(LiveData object, int fieldId) {
        // Only fieldId 0 marks the slot; returning true asks the runtime for a rebind, and any
        // other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 feeds the 0x61 read and the observeInputState write.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputText(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 triggers the 0x62 read and the setText write, including after the text
                // watcher's own write.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitButtonEnable(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 drives the 0x64 read of authCodeValid and the fab's enabled state.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSoftKeyChecked(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 selects the 0x68 branch that re-reads getAuthCodeUi.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputErrorMessage(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 re-reads messageText and rewrites textView.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

}
