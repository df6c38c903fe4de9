/*
 * Binds an amount entry screen to its view model with two-way links. The edit text shows and
 * writes back the string LiveData from getInputTitle. The soft-key layout writes keyboard
 * visibility into the LiveData from isAmountBlank. The button's enabled state follows
 * isTitleValid. Those three LiveData are observed in local slots 0 to 2, whose changes set bits
 * 0x1, 0x2 and 0x4; 0x8 marks a new view model and 0x10 a full refresh. Listeners are installed
 * only on the full-refresh pass and read mViewModel when they fire, so they keep working after
 * setViewModel.
 */
package app.databinding;

import app.adapters.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding3.DetectableSoftKeyLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;

import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingViewModel;

@SuppressWarnings("unchecked")
public class RemittanceCardSettingBindingImpl2 extends RemittanceCardSettingBinding2
    implements IndexedClickListener.OnIndexedClick {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding tags are located by id; each id maps to its slot in the bindings
     * array, 4 to 7.
     */
    private static final SparseIntArray sIdToIndex;

    static {
        sIdToIndex = new SparseIntArray();
        sIdToIndex.put(2131297251, 4);
        sIdToIndex.put(2131297305, 5);
        sIdToIndex.put(2131297547, 6);
        sIdToIndex.put(2131296959, 7);
    }
    // click listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    // runtime
    // writes the layout's soft keyboard state back into the view model
    private final InverseBindingListener isSoftKeyboardVisibleCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the layout's current keyboard state. If the view model or its LiveData is
            // missing, the value is dropped rather than stored.
            boolean visible = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(softKeyLayout);
            RemittanceCardSettingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelSoftKeyboard = viewModel.isAmountBlank();
                if (viewModelSoftKeyboard != null) {
                    // Storing the value fires slot 2's change handler, which sets bit 0x4 for the
                    // next pass.
                    viewModelSoftKeyboard.setValue(visible);
                }
            }
        }
    };
    // writes the edited amount text back into the view model
    private final InverseBindingListener textInverseAdapterTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edit text's content as a string. Like the keyboard callback, it does
            // nothing without a view model or LiveData.
            String text = TextBindingAdapter.getTextString(inputEditText);
            RemittanceCardSettingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelRemittanceAmount = viewModel.getInputTitle();
                if (viewModelRemittanceAmount != null) {
                    // Writing here triggers onChangeViewModelRemittanceAmount, so the next pass
                    // calls setText on the edit text with this same string.
                    viewModelRemittanceAmount.setValue(text);
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    public RemittanceCardSettingBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sIdToIndex));
    }

    /**
     * Index 0 is the soft-key root, 1 the toolbar, 2 the edit text and 3 the button; 4 to 7 come
     * from sIdToIndex. The count of 3 reserves the three LiveData slots.
     */
    private RemittanceCardSettingBindingImpl2(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (DetectableSoftKeyLayout) bindings[0]
            , (EmojiEditText) bindings[2]
            , (TextInputLayout) bindings[7]
            , (ProgressBar) bindings[4]
            , (ScrollView) bindings[5]
            , (TextView) bindings[6]
            , (Toolbar) bindings[1]
        );
        this.button.setTag(null);
        this.softKeyLayout.setTag(null);
        this.inputEditText.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Source ids select the action in onIndexedClick: 1 closes (toolbar), 3 submits (button,
        // via mCallback2) and 2 goes back (navigation icon, via mCallback3).
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 3);
        mCallback3 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0 is the
        // amount text, 1 the submit-enable flag and 2 the keyboard state.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRemittanceAmount((MutableLiveData<String>) object,
                    (int) fieldId);
            case 1:
                return onChangeViewModelSubmitEnable((LiveData<Boolean>) object, (int) fieldId);
            case 2:
                return onChangeViewModelSoftKeyboard((MutableLiveData<Boolean>) object,
                    (int) fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRemittanceAmount(MutableLiveData<String> ViewModel,
        int fieldId) {
        // Field id 0 is the LiveData value itself; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitEnable(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSoftKeyboard(MutableLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RemittanceCardSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three LiveData masks, so a new view model re-reads and
            // re-registers every LiveData on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // An unknown source id matches no case and does nothing. Each case checks for a view model
        // before calling it.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                RemittanceCardSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                RemittanceCardSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBack();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                RemittanceCardSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickSetMyCard();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        String viewModelRemittanceAmountGet = null;
        boolean viewModelSubmitEnableGetValue = false;

        // localize variables for thread safety
        // viewModel.remittanceAmount
        LiveData<String> viewModelRemittanceAmount = null;
        // viewModel
        RemittanceCardSettingViewModel viewModel = mViewModel;
        // viewModel.submitEnable
        LiveData<Boolean> viewModelSubmitEnable = null;
        // viewModel.softKeyboard
        MutableLiveData<Boolean> viewModelSoftKeyboard = null;

        // 0x1f covers every bit. Each inner mask combines one LiveData bit with the view model bit
        // (0x8) and the full-refresh bit (0x10).
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelRemittanceAmount = viewModel.getInputTitle();
                }
                // Moving slot 0 to the current LiveData detaches the old one, so a replaced view
                // model stops driving the edit text.
                updateLiveDataRegistration(0, viewModelRemittanceAmount);

                if (viewModelRemittanceAmount != null) {
                    viewModelRemittanceAmountGet = viewModelRemittanceAmount.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelSubmitEnable = viewModel.isTitleValid();
                }
                updateLiveDataRegistration(1, viewModelSubmitEnable);

                // read ViewDataBinding.safeUnbox(viewModel.submitEnable.getValue())
                viewModelSubmitEnableGetValue =
                        ViewDataBinding.safeUnbox(
                                viewModelSubmitEnable != null ? viewModelSubmitEnable.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelSoftKeyboard = viewModel.isAmountBlank();
                }
                // Keeps slot 2 pointed at the current keyboard LiveData, so values written by the
                // inverse callback mark bit 0x4.
                updateLiveDataRegistration(2, viewModelSoftKeyboard);

                // the value is read but no view consumes it
                ViewDataBinding.safeUnbox(
                        viewModelSoftKeyboard != null ? viewModelSoftKeyboard.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.button.setEnabled(viewModelSubmitEnableGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // These run only on a full refresh. They attach the submit click, the keyboard
            // listener with its write-back callback, the input limit, the text watcher and both
            // toolbar listeners.
            ViewClickCompat.setClickListenerCompat(this.button, this.mCallback2);
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, this.isSoftKeyboardVisibleCallback);
            // Caps the edit text at 15 characters.
            UtilsKt.setMaxLength(this.inputEditText, 15);
            // Only the inverse listener is passed; the other three hooks are null.
            TextBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, textInverseAdapterTextCallback);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback1);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.mCallback3);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // On the first pass this runs after the watcher is attached. A null value is passed on
            // as is.
            TextBindingAdapter.setText(this.inputEditText, viewModelRemittanceAmountGet);
        }
    }
    /*flag mapping
        flag 0 (0x1L): viewModel.remittanceAmount
        flag 1 (0x2L): viewModel.submitEnable
        flag 2 (0x4L): viewModel.softKeyboard
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll()
    flag mapping end*/
}
