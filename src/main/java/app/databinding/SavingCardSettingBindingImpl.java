/*
 * Binds the saving amount screen to SavingCardSettingViewModel. The amount LiveData fills a
 * yen-formatted input, a minimum-amount flag enables the submit button, and a button state drives
 * the input layout. Typing and soft keyboard changes are written back through two
 * InverseBindingListener fields. Submit, toolbar and navigation taps reach the view model through
 * onIndexedClick. Bits 0x1, 0x2, 0x4 and 0x8 stand for the four observed LiveData, 0x10 for the
 * view model and 0x20 for one-time setup. Each view update runs only when its mask matches.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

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
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.EditTextKt;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingViewModel;

public class SavingCardSettingBindingImpl extends SavingCardSettingBinding implements IndexedClickListener.OnIndexedClick {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions sit in slots 5 to 8 of the bindings
        // array.
        sViewsWithIds.put(jp.co.qualatro.rgra.feature.top.R.id.progress_bar, 5);
        sViewsWithIds.put(jp.co.qualatro.rgra.feature.top.R.id.scroll_view, 6);
        sViewsWithIds.put(jp.co.qualatro.rgra.feature.top.R.id.text2, 7);
        sViewsWithIds.put(jp.co.qualatro.rgra.feature.top.R.id.text3, 8);
    }
    // listeners
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;

    public SavingCardSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private SavingCardSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: slots 0 to 3 hold the button state, the above-minimum flag, the
        // amount input and the amount validity LiveData, in that order.
        super(bindingComponent, root, 4
            , (Button) bindings[4]
            , (DetectableSoftKeyLayout) bindings[0]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (ProgressBar) bindings[5]
            , (ScrollView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (Toolbar) bindings[1]
            );
        this.submitButton.setTag(null);
        this.softKeyLayout.setTag(null);
        this.amountInput.setTag(null);
        this.inputLayout.setTag(null);
        this.toolbar.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296689, this);
        // listeners
        mClickListener3 = new IndexedClickListener(this, 3);
        mClickListener1 = new IndexedClickListener(this, 1);
        mClickListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask that executeBindings tests, so this single bit refreshes
                // all views and installs the setup listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SavingCardSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in the masks 0x31, 0x32, 0x34 and 0x38. A new view model therefore re-reads
            // all four LiveData and re-registers on them, while the setup listeners stay as they
            // are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id matches the slot passed to updateLiveDataRegistration, and the casts
        // depend on that pairing. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonState((LiveData<InputState>) object, fieldId);
            case 1 :
                return onChangeViewModelIsAmountAboveMinimum((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAmountInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsAmountValid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonState(LiveData<InputState> ViewModelButtonState, int fieldId) {
        // A value change (fieldId 0) sets 0x1, which only the button state masks 0x31 and 0x3f
        // contain.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAmountAboveMinimum(LiveData<java.lang.Boolean> ViewModelIsAmountAboveMinimum, int fieldId) {
        // 0x2 reaches only the above-minimum read and the submit button's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmountInput, int fieldId) {
        // 0x4 re-reads the amount and writes it back into the input.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAmountValid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAmountValid, int fieldId) {
        // 0x8 matches only mask 0x38, which re-reads the validity LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock; bits set during this pass wait for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAmountInputGet = null;
        // Starts false, and safeUnbox turns a null Boolean into false as well, so the submit
        // button ends up disabled without a view model or value.
        boolean viewModelIsAmountAboveMinimumGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountInput = null;
        InputState viewModelButtonStateGet = null;
        SavingCardSettingViewModel viewModel = mViewModel;
        LiveData<InputState> viewModelButtonState = null;
        LiveData<java.lang.Boolean> viewModelIsAmountAboveMinimum = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Mask 0x31: a null view model gives observeInputState a null state.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel != null ? viewModel.getButtonState() : null
                    viewModelButtonState = (viewModel != null) ? viewModel.getButtonState() : null;
                    updateLiveDataRegistration(0, viewModelButtonState);

                    // read viewModel.getButtonState().getValue()
                    viewModelButtonStateGet = (viewModelButtonState != null) ? viewModelButtonState.getValue() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel != null ? viewModel.isAmountAboveMinimum() : null
                    viewModelIsAmountAboveMinimum = (viewModel != null) ? viewModel.isAmountAboveMinimum() : null;
                    updateLiveDataRegistration(1, viewModelIsAmountAboveMinimum);

                    // read safeUnbox(viewModel.isAmountAboveMinimum().getValue())
                    viewModelIsAmountAboveMinimumGet = ViewDataBinding.safeUnbox((viewModelIsAmountAboveMinimum != null) ? viewModelIsAmountAboveMinimum.getValue() : null);
            }
            // Mask 0x34 covers an amount change, a new view model or setup. The value read here is
            // written to the input at the matching check below.
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel != null ? viewModel.getAmountInput() : null
                    viewModelAmountInput = (viewModel != null) ? viewModel.getAmountInput() : null;
                    updateLiveDataRegistration(2, viewModelAmountInput);

                    // read viewModel.getAmountInput().getValue()
                    viewModelAmountInputGet = (viewModelAmountInput != null) ? viewModelAmountInput.getValue() : null;
            }
            // Slot 3 is pointed at the validity LiveData, so writes from mSwitchCallback come back
            // as bit 0x8.
            if ((dirtyFlags & 0x38L) != 0) {

                        LiveData<java.lang.Boolean> viewModelIsAmountValidGetValue = null;
                        // read viewModel != null ? viewModel.isAmountValid() : null
                        viewModelIsAmountValidGetValue = (viewModel != null) ? viewModel.isAmountValid() : null;
                        updateLiveDataRegistration(3, viewModelIsAmountValidGetValue);
                        // read viewModel.isAmountValid().getValue()
                        java.lang.Boolean viewModelIsAmountValidGet = (viewModelIsAmountValidGetValue != null) ? viewModelIsAmountValidGetValue.getValue() : null;
                        ViewDataBinding.safeUnbox(viewModelIsAmountValidGet);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Enabled only when the amount is above the minimum. False also covers a null view
            // model or a null value.
            this.submitButton.setEnabled(viewModelIsAmountAboveMinimumGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Setup pass, reached only through the 0x20 bit that invalidateAll sets. Click,
            // soft-key and text listeners and the yen formatter are installed once here.
            ViewClickCompat.setClickListenerCompat(this.submitButton, mClickListener3);
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, this.mSwitchCallback);
            EditTextKt.applyFormatter(this.amountInput, Formatter.Yen);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.mTextCallback);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mClickListener1);
            ToolbarUtils.setNavigationClickListener(this.toolbar, mClickListener2);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.softKeyLayout, "<this>");
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null view model or a null amount clears the input.
            TextViewBindingAdapter.setText(this.amountInput, viewModelAmountInputGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The input layout follows the button state. The trailing null and false arguments are
            // the same on every update.
            TextInputLayoutKt.observeInputState(this.inputLayout, viewModelButtonStateGet, null, false);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at tap time, and each branch is skipped while it is null. Id 3
        // calls onClickSetMyCard, id 1 onBackRequested and id 2 onDismissRequested.
        SavingCardSettingViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickSetMyCard();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackRequested();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDismissRequested();
                }
                break;
            }
        }
    }
    // two-way binding: writes the soft-key layout state back to the view model
    private InverseBindingListener mSwitchCallback= new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes soft keyboard visibility into isAmountValid, so keyboard changes return as
            // bit 0x8 through slot 3. The write is skipped when the view model or that LiveData is
            // null.
            final boolean newValue = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(softKeyLayout);

            SavingCardSettingViewModel viewModel = mViewModel;
            boolean javaLangObjectNull = false;
            javaLangObjectNull = (viewModel) != (null);
            if (javaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> isAmountValid = viewModel.isAmountValid();
                javaLangObjectNull = (isAmountValid) != (null);
                if (javaLangObjectNull) {
                    isAmountValid.setValue(newValue);
                }
            }
        }
    };
    // two-way binding: writes the edited text back to the view model
    private InverseBindingListener mTextCallback= new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the raw input string into amountInput. That sets bit 0x4 and rebinds the
            // input with the same value.
            final java.lang.String newValue = TextViewBindingAdapter.getTextString(amountInput);

            SavingCardSettingViewModel viewModel = mViewModel;
            boolean javaLangObjectNull = false;
            javaLangObjectNull = (viewModel) != (null);
            if (javaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> amountInput = viewModel.getAmountInput();
                javaLangObjectNull = (amountInput) != (null);
                if (javaLangObjectNull) {
                    amountInput.setValue(newValue);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
