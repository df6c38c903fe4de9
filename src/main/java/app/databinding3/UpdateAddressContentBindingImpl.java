/*
 * Binds a form of four text inputs with their layouts, an action button, an error text and a
 * toolbar to an UpdateAddressViewModel in both directions. Each pass reads the LiveData values
 * whose bits are dirty, registers an observer on each under local field ids 0 to 9 and pushes the
 * values into the views. Observer changes come back through onFieldChange, which sets the matching
 * bit so the next pass refreshes just those views. Typed text flows the other way through inverse
 * listeners into the view model's MutableLiveData, and clicks reach onIndexedClick by listener
 * index.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.TextBindingAdapter;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel;

public class UpdateAddressContentBindingImpl extends UpdateAddressFieldsBinding implements IndexedClickListener.OnIndexedClick {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with these ids carry no binding expression; mapBindings places them in slots 12 to
        // 18, after the root in slot 0 and the bound views in slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296749, 12);
        sViewsWithIds.put(2131297310, 13);
        sViewsWithIds.put(2131297510, 14);
        sViewsWithIds.put(2131296655, 15);
        sViewsWithIds.put(2131297572, 16);
        sViewsWithIds.put(2131297574, 17);
        sViewsWithIds.put(2131297353, 18);
    }
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback1;
    // two-way binding listeners that write the edited text back to the view model
    private InverseBindingListener nameAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextBindingAdapter.getTextString(nameInput);
            // mViewModel is read when the edit happens, so text typed while no view model is set,
            // or while its LiveData is null, is not stored.
            UpdateAddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> name = viewModel.getName();
                if (name != null) {
                    // setValue notifies the observer registered under field 3, which sets bit 0x8,
                    // so the next pass hands the same text back to setText on the input.
                    name.setValue(newValue);
                }
            }
        }
    };
    private InverseBindingListener phoneAddresstelephoneNumberAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The phone input follows the same path: storing into the phone LiveData marks field
            // 1, bit 0x2.
            String newValue = TextBindingAdapter.getTextString(phoneInput);
            UpdateAddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> phone = viewModel.getPhone();
                if (phone != null) {
                    phone.setValue(newValue);
                }
            }
        }
    };
    private InverseBindingListener emailAddressemailAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Email edits land in field 7, bit 0x80.
            String newValue = TextBindingAdapter.getTextString(emailInput);
            UpdateAddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> email = viewModel.getEmail();
                if (email != null) {
                    email.setValue(newValue);
                }
            }
        }
    };
    private InverseBindingListener addressAddresszipcodeAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Address edits land in field 5, bit 0x20.
            String newValue = TextBindingAdapter.getTextString(addressInput);
            UpdateAddressViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> address = viewModel.getAddress();
                if (address != null) {
                    address.setValue(newValue);
                }
            }
        }
    };
    // bits 0-9 track the observed LiveData, 0x400 the view model, 0x800 a full rebind
    private long mDirtyFlags = -1;

    public UpdateAddressContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots cover the root, the eleven bound views and the seven views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private UpdateAddressContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 10 local fields, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 10
                , (Button) bindings[11]
                , (ConstraintLayout) bindings[15]
                , (View) bindings[12]
                , (ScrollView) bindings[13]
                , (View) bindings[18]
                , (TextView) bindings[14]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[10]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[8]
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[9]
                , (TextInputLayout) bindings[3]
                , (TextInputLayout) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.button.setTag(null);
        ((DetectableSoftKeyLayout) bindings[0]).setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.emailInput.setTag(null);
        this.addressInput.setTag(null);
        this.nameLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.emailLayout.setTag(null);
        this.addressLayout.setTag(null);
        this.errorText.setTag(null);
        this.toolbar.setTag(null);
        // Keyed tag that links the root view back to this binding.
        root.setTag(2131296689, this);
        // Go by the index, not the field name: mCallback2 sends 3, mCallback3 sends 2 and
        // mCallback1 sends 1 to onIndexedClick.
        mCallback2 = new IndexedClickListener(this, 3);
        mCallback3 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(UpdateAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x400 is part of every LiveData mask in executeBindings, so after a new view model
            // the next pass refetches and re-registers all ten LiveData, or registers null when
            // the view model is null.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        UpdateAddressViewModel viewModel;

        switch(sourceId) {
            // Index 3 comes from the button, 2 from the toolbar's navigation click and 1 from its
            // debounced click; any other index does nothing.
            case 3: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.proceedToConfirmation();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showDialog();
                }
                break;
            }
            case 1: {
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.navigateBack();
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
        UpdateAddressViewModel viewModel = mViewModel;
        // These defaults reach a view when the view model or a LiveData is null: the button is
        // disabled, and the texts and input states are null.
        boolean buttonEnabled = false;
        String phoneText = null;
        InputState emailState = null;
        String nameText = null;
        InputState nameState = null;
        String addressText = null;
        InputState addressState = null;
        String emailText = null;
        String errorMessage = null;
        InputState phoneState = null;

        // 0xfff covers every bit this binding uses; with none set, neither the reads nor the view
        // updates below run.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each read's mask is 0xc00 plus its field bit, 1 << id. For example, when only the
            // enable LiveData changes, mDirtyFlags is 0x1 and 0x1 & 0xc01 is non-zero, so just
            // this read and setEnabled run; 0x1 & 0xc02 is zero, so the phone text is left alone.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData<Boolean> enableLiveData = (viewModel != null) ? viewModel.getButtonEnabled() : null;
                // Ties field 0 to the LiveData just fetched, so its later changes arrive in
                // onFieldChange case 0.
                updateLiveDataRegistration(0, enableLiveData);
                // safeUnbox maps a null value to false, so the button stays disabled until the
                // LiveData holds true.
                buttonEnabled = ViewDataBinding.safeUnbox(enableLiveData != null ? enableLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                MutableLiveData<String> phoneLiveData = (viewModel != null) ? viewModel.getPhone() : null;
                updateLiveDataRegistration(1, phoneLiveData);
                if (phoneLiveData != null) {
                    phoneText = phoneLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData<InputState> emailStateLiveData = (viewModel != null) ? viewModel.getEmailState() : null;
                updateLiveDataRegistration(2, emailStateLiveData);
                if (emailStateLiveData != null) {
                    emailState = emailStateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                MutableLiveData<String> nameLiveData = (viewModel != null) ? viewModel.getName() : null;
                // Field 3, bit 0x8, is the name text; the input below reads it and the name
                // inverse listener writes it.
                updateLiveDataRegistration(3, nameLiveData);
                if (nameLiveData != null) {
                    nameText = nameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<InputState> nameStateLiveData = (viewModel != null) ? viewModel.getNameState() : null;
                updateLiveDataRegistration(4, nameStateLiveData);
                if (nameStateLiveData != null) {
                    nameState = nameStateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                MutableLiveData<String> addressLiveData = (viewModel != null) ? viewModel.getAddress() : null;
                updateLiveDataRegistration(5, addressLiveData);
                if (addressLiveData != null) {
                    addressText = addressLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<InputState> addressStateLiveData = (viewModel != null) ? viewModel.getAddressState() : null;
                updateLiveDataRegistration(6, addressStateLiveData);
                if (addressStateLiveData != null) {
                    addressState = addressStateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                MutableLiveData<String> emailLiveData = (viewModel != null) ? viewModel.getEmail() : null;
                updateLiveDataRegistration(7, emailLiveData);
                if (emailLiveData != null) {
                    emailText = emailLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData<String> errorLiveData = (viewModel != null) ? viewModel.getErrorText() : null;
                updateLiveDataRegistration(8, errorLiveData);
                if (errorLiveData != null) {
                    errorMessage = errorLiveData.getValue();
                }
            }
            // Field 9, bit 0x200, gives the mask 0xe00, which is 0x800 | 0x400 | 0x200.
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData<InputState> phoneStateLiveData = (viewModel != null) ? viewModel.getPhoneState() : null;
                updateLiveDataRegistration(9, phoneStateLiveData);
                if (phoneStateLiveData != null) {
                    phoneState = phoneStateLiveData.getValue();
                }
            }
        }
        // Views are updated only after every read, each under the same mask as the read that
        // produced its value, so an unread default never overwrites a view.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.button.setEnabled(buttonEnabled);
        }
        // Listeners and text watchers are attached only on a full pass; every callback reads
        // mViewModel when it fires, so a new view model needs no re-attach.
        if ((dirtyFlags & 0x800L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.button, mCallback2);
            // Each input gets its inverse listener once, on the full pass, and from then on every
            // edit runs it.
            TextBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameAddressandroidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneAddresstelephoneNumberAttrChanged);
            TextBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailAddressemailAttrChanged);
            TextBindingAdapter.setTextWatcher(this.addressInput, null, null, null, addressAddresszipcodeAttrChanged);
            // The toolbar gets two listeners: the debounced click sends index 1 and the navigation
            // click sends index 2.
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mCallback1);
            ToolbarUtils.setNavigationClickListener(this.toolbar, mCallback3);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextBindingAdapter.setText(this.nameInput, nameText);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextBindingAdapter.setText(this.phoneInput, phoneText);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextBindingAdapter.setText(this.emailInput, emailText);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextBindingAdapter.setText(this.addressInput, addressText);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // Only the name layout passes true as the last argument; the other three layouts pass
            // false.
            TextInputLayoutKt.observeInputState(this.nameLayout, nameState, null, true);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            TextInputLayoutKt.observeInputState(this.phoneLayout, phoneState, null, false);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextInputLayoutKt.observeInputState(this.emailLayout, emailState, null, false);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextInputLayoutKt.observeInputState(this.addressLayout, addressState, null, false);
        }
        // Receives null when there is no view model or the error LiveData holds no value.
        if ((dirtyFlags & 0xd00L) != 0) {
            TextBindingAdapter.setText(this.errorText, errorMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count, since it holds no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x800 alone is enough: it sits in every mask, so a full pass reads and
            // writes everything and other pending bits add nothing.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the registrations in executeBindings: 0 button enabled, 1 phone, 2
        // email state, 3 name, 4 name state, 5 address, 6 address state, 7 email, 8 error text, 9
        // phone state. Each handler sets bit 1 << id.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelEnable(object, fieldId);
        case 1 :
            return onChangeViewModelPhone(object, fieldId);
        case 2 :
            return onChangeViewModelEmail(object, fieldId);
        case 3 :
            return onChangeViewModelName(object, fieldId);
        case 4 :
            return onChangeViewModelNameNumber(object, fieldId);
        case 5 :
            return onChangeViewModelAddress(object, fieldId);
        case 6 :
            return onChangeViewModelAddressAddress(object, fieldId);
        case 7 :
            return onChangeViewModelEmailAddress(object, fieldId);
        case 8 :
            return onChangeViewModelTitle(object, fieldId);
        case 9 :
            return onChangeViewModelTitleAddress(object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnable(Object object, int fieldId) {
        // LiveData observers report field id 0, so only that id marks the bit. Returning true
        // makes the library schedule a rebind, while any other id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameNumber(Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailAddress(Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressAddress(Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 8 is the error text; its bit 0x100 plus 0xc00 gives the 0xd00 mask.
     */
    private boolean onChangeViewModelTitle(Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 9 is the phone state, whose bit pairs with the 0xe00 mask.
     */
    private boolean onChangeViewModelTitleAddress(Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
