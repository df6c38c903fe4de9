/*
 * Drives a deposit amount form from its view model in both directions. Three LiveData values,
 * validity, deposit amount and max length, are observed in local fields 0 to 2 and set bits 0x1,
 * 0x2 and 0x4; setViewModel sets 0x8 and a full invalidation 0x10. executeBindings re-reads only
 * the values whose own bit, the view model bit or the full-bind bit is set, enables the save
 * button and applies the max length and text. On a full bind it also installs click handlers, the
 * key listener and text watchers. Edits flow back through inputWatcher into depositAmount, and
 * clicks reach onIndexedClick by index.
 */
package app.databinding;

import android.text.method.DigitsKeyListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapters.TextBindingAdapter;
import app.binding3.FormattingTextWatcher;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public class DepositCardSettingBindingImpl extends DepositCardSettingBinding implements IndexedClickListener.OnIndexedClick {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // Views without binding expressions are placed in slots 5 to 8.
        viewIds = new SparseIntArray();
        viewIds.put(2131297305, 5);
        viewIds.put(2131297475, 6);
        viewIds.put(2131296955, 7);
        viewIds.put(2131297477, 8);
    }
    /**
     * Each listener carries the index that onIndexedClick switches on: onActionOne sends 3 from
     * the save button, onActionTwo sends 2 from the icon and onActionThree sends 1 from the
     * toolbar.
     */
    private final View.OnClickListener onActionOne;
    private final View.OnClickListener onActionTwo;
    private final View.OnClickListener onActionThree;
    // Inverse binding: writes the edited text back into viewModel.depositAmount
    private InverseBindingListener inputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextBindingAdapter.getTextString(input);
            DepositCardSettingViewModel viewModel = DepositCardSettingBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelInput = viewModel.getDepositAmount();
                if (viewModelInput != null) {
                    viewModelInput.setValue(text);
                }
            }
        }
    };

    /**
     * Starts with all bits set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;
    public DepositCardSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private DepositCardSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observer slots 0 to 2 for validity, deposit amount and
        // max length.
        super(bindingComponent, root, 3
            , (Button) bindings[4]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[7]
            , (ScrollView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (Toolbar) bindings[1]
            );
        this.saveButton.setTag(null);
        this.icon.setTag(null);
        this.root.setTag(null);
        this.input.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        this.onActionOne = new IndexedClickListener(this, 3);
        this.onActionTwo = new IndexedClickListener(this, 2);
        this.onActionThree = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Sets the variable value for viewModel to the new value.
     */
    @Override
    public void setViewModel(DepositCardSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in all three read masks, so a new view model re-reads and re-registers
            // every LiveData on the next pass.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number selects which bit is set; the casts match the types registered to each
        // slot in executeBindings.
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelValid((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelInput((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAlert((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValid(LiveData<java.lang.Boolean> ViewModelValid, int fieldId) {
        // Only a whole-object change, field id 0, is accepted, and returning true lets the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInput(MutableLiveData<java.lang.String> ViewModelInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlert(MutableLiveData<java.lang.Integer> ViewModelAlert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int clickRoot, android.view.View clickSource) {
        // Dispatches on the index fixed when each listener was built; every branch re-reads the
        // view model and does nothing while it is null, and other indexes match no case.
        switch(clickRoot) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                DepositCardSettingViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerClose();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                DepositCardSettingViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleSign();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                DepositCardSettingViewModel viewModel = this.viewModel;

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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        DepositCardSettingViewModel viewModel = this.viewModel;
        LiveData<java.lang.Boolean> viewModelValid = null;
        LiveData<java.lang.String> viewModelInput = null;
        LiveData<java.lang.Integer> viewModelAlert = null;
        boolean viewModelValidJavaLangBooleanUnbox = false;
        int viewModelAlertValue = 0;
        java.lang.String viewModelInputValue = null;

        // Mask 0x1f is every bit, so the read section runs when anything is dirty; each inner mask
        // pairs one LiveData bit with 0x8 and 0x10. For example, max length emitting gives 0x4:
        // 0x4 & 0x19 and 0x4 & 0x1a are zero and 0x4 & 0x1c is not, so only max length is re-read.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.isValid()
                viewModelValid = (viewModel != null) ? viewModel.isValid() : null;
                updateLiveDataRegistration(0, viewModelValid);

                // read viewModel.isValid().getValue()
                viewModelValidJavaLangBooleanUnbox = ViewDataBinding.safeUnbox(viewModelValid != null ? viewModelValid.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.getDepositAmount()
                viewModelInput = ((viewModel) != null) ? viewModel.getDepositAmount() : null;
                // Switching view models moves the slot-1 observer to the new depositAmount; a null
                // view model unregisters it and leaves the text null.
                updateLiveDataRegistration(1, viewModelInput);

                if (viewModelInput != null) {
                    // read viewModel.getDepositAmount().getValue()
                    viewModelInputValue = viewModelInput.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.getMaxLength()
                viewModelAlert = ((viewModel) != null) ? viewModel.getMaxLength() : null;
                updateLiveDataRegistration(2, viewModelAlert);

                // read viewModel.getMaxLength().getValue()
                viewModelAlertValue = ViewDataBinding.safeUnbox(viewModelAlert != null ? viewModelAlert.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.saveButton.setEnabled(viewModelValidJavaLangBooleanUnbox);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // This block runs only when bit 0x10 is set, that is, on the first pass and after each
            // invalidateAll.
            ViewClickCompat.setClickListenerCompat(this.saveButton, onActionOne);
            this.icon.setOnClickListener(onActionTwo);
            // accept digits plus the formatter's symbols and reformat the text while typing
            TextInputEditText input = this.input;
            Formatter formatter = Formatter.SignedYen;
            // DigitsKeyListener accepts only characters found in the string it is given: the ten
            // digits followed by the joined text of the formatter's allowed characters.
            input.setKeyListener(DigitsKeyListener.getInstance("0123456789"
                    + CollectionsKt.joinToString(formatter.getAllowedCharacters(), ", ", "", "", -1, "...", null)));
            Ref.BooleanRef booleanRef = new Ref.BooleanRef();
            booleanRef.element = true;
            input.addTextChangedListener(new FormattingTextWatcher(booleanRef, input, formatter));
            TextBindingAdapter.setTextWatcher(this.input, null, null, null, inputWatcher);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, onActionThree);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextBindingAdapter.setMaxLength(this.input, viewModelAlertValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Also runs for edits made in the field itself, since inputWatcher writes them to
            // depositAmount and its observer sets bit 0x2.
            TextBindingAdapter.setText(this.input, viewModelInputValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x10, which every mask in executeBindings includes, so a
            // full invalidation re-reads all values and re-runs the setup block.
            dirtyFlags = 0x10L;
        }
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.valid
        flag 1 (0x2L): viewModel.depositAmount
        flag 2 (0x4L): viewModel.maxLength
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
