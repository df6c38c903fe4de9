/*
 * Binds the deposit memo screen to a DepositMemoViewModel. Nine LiveData values from the view
 * model are observed under local field ids 0 to 8, and a change to id n sets dirty bit 1 << n.
 * setViewModel sets 0x200, invalidateAll sets 0x400, and every change ends in requestRebind.
 * executeBindings copies the bits, then re-reads and re-registers only the LiveData whose masks
 * match, then pushes the values into the views. The memo input is two-way: typed text flows back
 * through an inverse listener and a text watcher, and three indexed click listeners forward taps
 * to the view model.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import app.binding3.ViewKt;
import app.dialog.ToolbarUtils;
import listeners.IndexedClickListener;
import app.helpers.UtilsKt;
import deposit.memo.MemoState;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.top.deposit.MemoEmojiEditText;
import jp.co.qualatro.rgra.feature.top.deposit.memo.DepositMemoViewModel;
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail;

public class DepositMemoBinding2 extends DepositMemoBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Views without binding expressions are found by id. Each entry maps a view id to its slot, 16
     * to 24, in the bindings array that mapBindings fills.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131297378, 16);
        sViewIds.put(2131296750, 17);
        sViewIds.put(2131296504, 18);
        sViewIds.put(2131296505, 19);
        sViewIds.put(2131297379, 20);
        sViewIds.put(2131296751, 21);
        sViewIds.put(2131297057, 22);
        sViewIds.put(2131296911, 23);
        sViewIds.put(2131296510, 24);
    }
    // views
    private final Group mboundView12;
    private final Group mboundView13;
    private final Group mboundView7;
    // click callbacks
    private final View.OnClickListener mCallback23;
    /**
     * Index 1 (toolbar) calls showCompletion, index 2 (emoji text) calls startEditing, and index 3
     * (save text) calls onClickSave. They are dispatched in onIndexedClick and attached in the
     * full-refresh block at the end of executeBindings.
     */
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback22;
    // listeners
    private MemoTextWatcher mMemoWatcher;
    /**
     * Inverse side of the two-way memo binding: when memoInput's text changes, it is written into
     * viewModel.getMemoField(). That change marks bit 0x80 and rebinds, which sets the same text
     * back on memoInput. TextViewBindingAdapter.setText skips text equal to what is already shown,
     * so the round trip stops there. With no view model or a null field, the typed text is
     * dropped.
     */
    private InverseBindingListener mMemoCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.memoField
            String memoValue = TextViewBindingAdapter.getTextString(memoInput);
            DepositMemoViewModel viewModel = DepositMemoBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> ld = viewModel.getMemoField();
                if (ld != null) {
                    ld.setValue(memoValue);
                }
            }
        }
    };

    public DepositMemoBinding2(DataBindingComponent bindingComponent, View root) {
        // 25 slots: the tagged views plus the nine views found by id through sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewIds));
    }
    private DepositMemoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData fields this binding observes, matching local field ids 0 to
        // 8 in onFieldChange.
        super(bindingComponent, root, 9
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (Barrier) bindings[24]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (View) bindings[17]
            , (View) bindings[21]
            , (TextView) bindings[15]
            , (ImageView) bindings[23]
            , (MemoEmojiEditText) bindings[9]
            , (TextInputLayout) bindings[22]
            , (EmojiTextView) bindings[8]
            , (TextView) bindings[10]
            , (Space) bindings[16]
            , (Space) bindings[20]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.amountText.setTag(null);
        this.balanceText.setTag(null);
        this.hintText.setTag(null);
        this.dateText.setTag(null);
        this.counterText.setTag(null);
        this.cancelText.setTag(null);
        this.memoCountText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The groups in slots 12, 13 and 7 are kept because executeBindings toggles their
        // visibility. Group 12 shows while not editing, group 13 while editing, and group 7
        // follows the view model's getHasError.
        this.mboundView12 = (Group) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (Group) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView7 = (Group) bindings[7];
        this.mboundView7.setTag(null);
        this.memoInput.setTag(null);
        this.emojiText.setTag(null);
        this.saveText.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // listeners
        mCallback23 = new IndexedClickListener(this, 2);
        mCallback24 = new IndexedClickListener(this, 3);
        mCallback22 = new IndexedClickListener(this, 1);
        // Replaces the all-ones initial value with 0x400, which every mask in executeBindings
        // includes, so the first pass reads all nine LiveData and installs the listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(DepositMemoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x200 is part of every LiveData mask (0x601, 0x602, and so on up to 0x700). A new
            // view model therefore makes the next pass re-read each LiveData from it and move the
            // observers over.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed. 0x400 alone covers every block in executeBindings, including the
            // one-time setup that checks 0x400 only.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each handler sets bit
        // 1 << id; for example, id 7 (memo field) sets 0x80. An unknown id returns false and
        // requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadState((LiveData<MemoState>) object, fieldId);
            case 1 :
                return onChangeViewModelViewMode((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRegisterDate((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelMemoCount((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelMemoGroupVisible((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDateText((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelAmountText((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelMemoField((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelMemoError((LiveData<AppString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadState(LiveData<MemoState> ViewModelLoadState, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false, so no rebind follows. The
        // handlers below follow the same pattern with bits 0x2 to 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewMode(LiveData<Boolean> ViewModelViewMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegisterDate(LiveData<String> ViewModelRegisterDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemoCount(LiveData<Integer> ViewModelMemoCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemoGroupVisible(LiveData<Boolean> ViewModelMemoGroupVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateText(LiveData<String> ViewModelDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountText(LiveData<String> ViewModelAmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemoField(MutableLiveData<String> ViewModelMemoField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemoError(LiveData<AppString> ViewModelMemoError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // Each case reads the view model when the tap happens and does nothing when it is null. An
        // unknown index is ignored.
        switch(sourceId) {
            case 1: {
                DepositMemoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showCompletion();
                }
                break;
            }
            case 2: {
                DepositMemoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.startEditing();
                }
                break;
            }
            case 3: {
                DepositMemoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClickSave();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and then clears the bits under the lock, so a change that arrives during this
            // pass keeps its bits for the next one.
            mDirtyFlags = 0;
        }
        DepositMemoViewModel viewModel = this.viewModel;
        String noteTextValue = null;
        boolean noteTextVisible = false;
        String titleValue = null;
        boolean viewModeValue = false;
        boolean viewModeNot = false;
        String registerDateValue = null;
        String counterTextValue = null;
        boolean memoGroupVisible = false;
        String dateTextValue = null;
        String amountTextValue = null;
        MemoTextWatcher memoWatcher = null;
        int amountTextColor = 0;
        int amountUnitTextColor = 0;
        String memoFieldValue = null;
        boolean memoFieldEmpty = false;
        int memoTextColor = 0;
        AppString memoErrorValue = null;

        // 0x7ff is the union of bits 0x1 to 0x400: any LiveData, the view model or a full refresh.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Mask 0x601 is the loadState bit 0x1 plus view model 0x200 plus full refresh 0x400.
            // Every block below combines its own bit with 0x600 in the same way.
            if ((dirtyFlags & 0x601L) != 0) {
                // read viewModel.loadState
                LiveData<MemoState> viewModelLoadState = null;
                if (viewModel != null) {
                    viewModelLoadState = viewModel.getState();
                }
                // Registers this binding as an observer of the state LiveData under id 0,
                // replacing whatever was registered under that id before. A later emission reaches
                // onChangeViewModelLoadState.
                updateLiveDataRegistration(0, viewModelLoadState);
                MemoState loadStateValue = null;
                if (viewModelLoadState != null) {
                    loadStateValue = viewModelLoadState.getValue();
                }
                TransactionDetail detail = null;
                if (loadStateValue != null) {
                    // A null at any step (no view model, no LiveData, no value, no details) leaves
                    // both title and note null.
                    detail = loadStateValue.getDetails();
                }
                String noteValue = null;
                if (detail != null) {
                    titleValue = detail.getSummary();
                    noteValue = detail.getAuthCode();
                }
                noteTextVisible = noteValue != null;
                // The detail's summary becomes the title text and its auth code the hint's format
                // argument. The hint is formatted even when noteValue is null; in that case
                // noteTextVisible is false and the hint is hidden.
                noteTextValue = hintText.getResources().getString(2131886213, noteValue);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                // read viewModel.viewMode
                LiveData<Boolean> viewModelViewMode = null;
                if (viewModel != null) {
                    viewModelViewMode = viewModel.getEditing();
                }
                updateLiveDataRegistration(1, viewModelViewMode);
                viewModeValue = safeUnbox(viewModelViewMode != null ? viewModelViewMode.getValue() : null);
                // safeUnbox turns a null Boolean into false, so a missing editing value counts as
                // not editing: group 12 shows and group 13 hides.
                viewModeNot = safeUnbox(!viewModeValue);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                // read viewModel.registerDate
                LiveData<String> viewModelRegisterDate = null;
                if (viewModel != null) {
                    // The getBalanceText value is shown in cancelText further down.
                    viewModelRegisterDate = viewModel.getBalanceText();
                }
                updateLiveDataRegistration(2, viewModelRegisterDate);
                if (viewModelRegisterDate != null) {
                    registerDateValue = viewModelRegisterDate.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // read viewModel.memoCount
                LiveData<Integer> viewModelMemoCount = null;
                if (viewModel != null) {
                    viewModelMemoCount = viewModel.getMemoCount();
                }
                updateLiveDataRegistration(3, viewModelMemoCount);
                Integer memoCountValue = viewModelMemoCount != null ? viewModelMemoCount.getValue() : null;
                // The count, which may be null, and the fixed 50 are both format arguments; 50 is
                // the same limit later set as the memo's max length. For example, a count of 12
                // formats with 12 and 50.
                counterTextValue = counterText.getResources().getString(2131887092, memoCountValue, Integer.valueOf(50));
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // read viewModel.memoGroupVisible
                LiveData<Boolean> viewModelMemoGroupVisible = null;
                if (viewModel != null) {
                    // Driven by getHasError. A null value unboxes to false and hides group 7.
                    viewModelMemoGroupVisible = viewModel.getHasError();
                }
                updateLiveDataRegistration(4, viewModelMemoGroupVisible);
                memoGroupVisible = safeUnbox(viewModelMemoGroupVisible != null ? viewModelMemoGroupVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // read viewModel.dateText
                LiveData<String> viewModelDateText = null;
                if (viewModel != null) {
                    // The getTitleText value is shown in dateText.
                    viewModelDateText = viewModel.getTitleText();
                }
                updateLiveDataRegistration(5, viewModelDateText);
                if (viewModelDateText != null) {
                    dateTextValue = viewModelDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // read viewModel.amountText
                LiveData<String> viewModelAmountText = null;
                if (viewModel != null) {
                    viewModelAmountText = viewModel.getAmountText();
                }
                updateLiveDataRegistration(6, viewModelAmountText);
                if (viewModelAmountText != null) {
                    amountTextValue = viewModelAmountText.getValue();
                }
            }
            // The colors and the watcher depend only on the view model object. They are recomputed
            // only for bits 0x200 or 0x400, not when a LiveData changes.
            long viewModelFlags = dirtyFlags & 0x600L;
            if (viewModelFlags != 0) {
                boolean viewModelEmphasized = false;
                if (viewModel != null) {
                    // One watcher is created lazily and reused, and withViewModel points it at the
                    // current view model. With a null view model, memoWatcher stays null and no
                    // after-text watcher is installed.
                    MemoTextWatcher watcher = mMemoWatcher;
                    if (watcher == null) {
                        watcher = new MemoTextWatcher();
                        mMemoWatcher = watcher;
                    }
                    memoWatcher = watcher.withViewModel(viewModel);
                    viewModelEmphasized = viewModel.isSpecialDeposit();
                }
                if (viewModelFlags != 0) {
                    if (viewModelEmphasized) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                // isSpecialDeposit picks between two color resources for the amount and balance
                // texts. With no view model, the second color is used.
                amountTextColor = viewModelEmphasized ? getColorFromResource(this.amountText, 2131100304) : getColorFromResource(this.amountText, 2131100307);
                amountUnitTextColor = viewModelEmphasized ? getColorFromResource(this.balanceText, 2131100304) : getColorFromResource(this.balanceText, 2131100307);
            }
            long memoFieldFlags = dirtyFlags & 0x680L;
            if (memoFieldFlags != 0) {
                // read viewModel.memoField
                MutableLiveData<String> viewModelMemoField = null;
                if (viewModel != null) {
                    viewModelMemoField = viewModel.getMemoField();
                }
                updateLiveDataRegistration(7, viewModelMemoField);
                if (viewModelMemoField != null) {
                    memoFieldValue = viewModelMemoField.getValue();
                }
                // TextUtils.isEmpty treats both null and "" as empty, so a missing memo takes the
                // placeholder path.
                memoFieldEmpty = TextUtils.isEmpty(memoFieldValue);
                if (memoFieldFlags != 0) {
                    if (memoFieldEmpty) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                // When the memo is empty, the emoji text gets one color resource together with the
                // placeholder string. Otherwise it gets the other color and the memo itself.
                memoTextColor = memoFieldEmpty ? getColorFromResource(emojiText, 2131099778) : getColorFromResource(emojiText, 2131100304);
            }
            if ((dirtyFlags & 0x700L) != 0) {
                // read viewModel.memoError
                LiveData<AppString> viewModelMemoError = null;
                if (viewModel != null) {
                    // The getErrorMessage value is shown in memoCountText through setAppText.
                    viewModelMemoError = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(8, viewModelMemoError);
                if (viewModelMemoError != null) {
                    memoErrorValue = viewModelMemoError.getValue();
                }
            }
        }
        // Uses the same mask as the memo block above, so memoFieldEmpty and memoFieldValue are
        // fresh whenever this is non-zero.
        long memoTextFlags = dirtyFlags & 0x680L;
        // an empty memo shows a placeholder text instead
        String memoTextValue = null;
        if (memoTextFlags != 0) {
            if (memoFieldEmpty) {
                memoTextValue = emojiText.getResources().getString(2131886212);
            } else {
                memoTextValue = memoFieldValue;
            }
        }
        // Views are written only after every value has been read. Each write checks the same mask
        // that computed its value, so no view is set from an unread default.
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountTextValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.amountText.setTextColor(amountTextColor);
            this.balanceText.setTextColor(amountUnitTextColor);
            // Installs memoWatcher as the after-text callback and mMemoCallback as the inverse
            // listener, with no before-text or on-text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.memoInput, null, null, memoWatcher, mMemoCallback);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, noteTextValue);
            ViewKt.setVisible(this.hintText, noteTextVisible);
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateTextValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.counterText, counterTextValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.cancelText, registerDateValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            UtilsKt.setAppText(this.memoCountText, memoErrorValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ViewKt.setVisible(this.mboundView12, viewModeNot);
            ViewKt.setVisible(this.mboundView13, viewModeValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ViewKt.setVisible(this.mboundView7, memoGroupVisible);
        }
        if (memoTextFlags != 0) {
            // memoInput gets the raw value, possibly null, while emojiText gets the placeholder
            // when the memo is empty.
            TextViewBindingAdapter.setText(this.memoInput, memoFieldValue);
            TextViewBindingAdapter.setText(this.emojiText, memoTextValue);
            this.emojiText.setTextColor(memoTextColor);
        }
        // Runs only on a full refresh, because the 50-character limit and the click listeners
        // never change and need no re-applying on value changes. The toolbar listener goes through
        // a debounced setter.
        if ((dirtyFlags & 0x400L) != 0) {
            UtilsKt.setMaxLength(this.memoInput, 50);
            this.emojiText.setOnClickListener(mCallback23);
            this.saveText.setOnClickListener(mCallback24);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mCallback22);
        }
    }

    /**
     * Shared after-text callback that forwards each edited memo to the current view model's
     * onMemoChanged. mViewModel is used without a null check; executeBindings installs the watcher
     * only after withViewModel has received a non-null view model.
     */
    public static class MemoTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private DepositMemoViewModel mViewModel;
        public MemoTextWatcher withViewModel(DepositMemoViewModel value) {
            // Returns this rather than a new object, so the binding keeps a single watcher
            // instance.
            this.mViewModel = value;
            return this;
        }
        @Override
        public void afterTextChanged(Editable memo) {
            mViewModel.onMemoChanged(memo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
