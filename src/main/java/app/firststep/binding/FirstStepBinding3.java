/*
 * Data-binding class for a number-button screen that keeps its buttons, four indicator images and
 * toolbar in step with the view model's rePasscode LiveData. Changes arrive through setViewModel,
 * invalidateAll or the LiveData observer; each sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-tints the indicators by the entered length
 * and pushes the string to every button. Each button's inverse listener writes its string back
 * into rePasscode, which fires the observer again and closes the loop. Listeners are installed
 * only on a full invalidate.
 */
package app.firststep.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.binding3.ButtonKt;
import app.binding3.ImageButtonKt;
import app.dialog.ToolbarUtils;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.common.util.binding.NumberButtonType;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

/**
 * The instance is its own OnIndexedClick target, reached through mCallback100. The view fields and
 * viewModel come from FirstStepBinding2; this class fills them and drives their updates.
 */
public class FirstStepBinding3 extends FirstStepBinding2 implements IndexedClickListener.OnIndexedClick {

    /**
     * Lists views that have no binding expressions; they are found by id rather than by binding
     * tag, and each id maps to a slot in the array returned by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 17 to 20 become the ProgressBar, the two TextViews and the ConstraintLayout that
        // the private constructor passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297250, 17);
        sViewsWithIds.put(2131297617, 18);
        sViewsWithIds.put(2131296726, 19);
        sViewsWithIds.put(2131296672, 20);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback100;
    /**
     * Reads the string held by menuButton and stores it in viewModel.rePasscode. If the view model
     * or its LiveData is null, the value is dropped without error. MutableLiveData.setValue must
     * run on the main thread. The write fires the observer registered in executeBindings, which
     * sets bit 0x1 and rebinds, so every button then receives the new string.
     */
    private InverseBindingListener deleteCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ImageButtonKt.getTagString(menuButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                // The LiveData is looked up on every call, so a view model swapped in by
                // setViewModel receives the write.
                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    /**
     * Same write-back as deleteCallback, with emailButton as the source; executeBindings installs
     * it as a Number button.
     */
    private InverseBindingListener button1Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ButtonKt.getTagString(emailButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    /**
     * Same write-back, reading from phoneButton; if viewModel is null the value is discarded.
     */
    private InverseBindingListener button2Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ButtonKt.getTagString(phoneButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    /**
     * Same write-back, reading from signUpButton; a null rePasscode LiveData makes it a no-op.
     */
    private InverseBindingListener button3Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ButtonKt.getTagString(signUpButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    /**
     * Same write-back, reading from loginButton; installed only when bit 0x4 is set.
     */
    private InverseBindingListener button4Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ButtonKt.getTagString(loginButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    /**
     * Same write-back, reading from forgotButton into the shared rePasscode LiveData.
     */
    private InverseBindingListener button5Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ButtonKt.getTagString(forgotButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    /**
     * Same write-back, reading from skipButton; every button writes to the same LiveData, so the
     * last write wins.
     */
    private InverseBindingListener button6Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ButtonKt.getTagString(skipButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    /**
     * Same write-back, reading from helpButton.
     */
    private InverseBindingListener button7Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ButtonKt.getTagString(helpButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    /**
     * Same write-back, reading from termsButton.
     */
    private InverseBindingListener button8Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ButtonKt.getTagString(termsButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    /**
     * Same write-back, reading from continueButton.
     */
    private InverseBindingListener button9Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ButtonKt.getTagString(continueButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    /**
     * Same write-back, reading from submitButton; it is the last of the ten Number listeners bound
     * in executeBindings.
     */
    private InverseBindingListener button10Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: write the button's value back into viewModel.rePasscode
            java.lang.String rePasscodeInputText = ButtonKt.getTagString(submitButton);
            // localize variables for thread safety
            // viewModel
            FirstStepViewModel viewModel = FirstStepBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.rePasscode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePasscode = null;
            // viewModel.rePasscode != null
            boolean viewModelRePasscodeJavaLangObjectNull = false;
            if (viewModelJavaLangObjectNull) {

                viewModelRePasscode = viewModel.getRePasscode();

                viewModelRePasscodeJavaLangObjectNull = (viewModelRePasscode) != (null);
                if (viewModelRePasscodeJavaLangObjectNull) {


                    viewModelRePasscode.setValue(rePasscodeInputText);
                }
            }
        }
    };
    // Dirty Flags
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and fills a 21-slot array (indices 0 to 20). The
     * four sViewsWithIds entries fill slots 17 to 20, and the layout's binding tags fill the rest.
     */
    public FirstStepBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    /**
     * The 1 passed upward is the number of observable slots; slot 0 holds the rePasscode LiveData
     * that onFieldChange handles. Each array entry is cast to the type the superclass expects, so
     * a layout whose view types differ from these casts makes construction throw
     * ClassCastException.
     */
    private FirstStepBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (ConstraintLayout) bindings[20]
            , (ImageButton) bindings[16]
            , (TextView) bindings[19]
            , (Button) bindings[13]
            , (Button) bindings[10]
            , (Button) bindings[9]
            , (Button) bindings[14]
            , (Button) bindings[6]
            , (ProgressBar) bindings[17]
            , (Button) bindings[12]
            , (Button) bindings[11]
            , (Button) bindings[8]
            , (TextView) bindings[18]
            , (Toolbar) bindings[1]
            , (Button) bindings[7]
            , (Button) bindings[15]
            );
        // Clears the tags that mapBindings used to locate each view so they do not stay on the
        // views; bindings[0], the root layout, is cleared the same way.
        this.backImage.setTag(null);
        this.logoImage.setTag(null);
        this.closeImage.setTag(null);
        this.helpImage.setTag(null);
        this.menuButton.setTag(null);
        this.emailButton.setTag(null);
        this.phoneButton.setTag(null);
        this.signUpButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loginButton.setTag(null);
        this.forgotButton.setTag(null);
        this.skipButton.setTag(null);
        this.helpButton.setTag(null);
        this.termsButton.setTag(null);
        this.toolbar.setTag(null);
        this.continueButton.setTag(null);
        this.submitButton.setTag(null);
        // Stores this binding on the root view under that key, so the binding can be retrieved
        // from the view later.
        root.setTag(2131296689, this);
        // listeners
        this.mCallback100 = new IndexedClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings reads every value and installs all
        // listeners. Until this runs, dirtyFlags is -1, so hasPendingBindings already reports
        // pending work.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means executeBindings still has work to do.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FirstStepViewModel ViewModel) {
        // Only the dirty bit is guarded by the lock; the field is written outside it. Bit 0x2 lies
        // inside the 0x7 mask, so the next pass re-reads rePasscode from the new view model and
        // re-registers its LiveData.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Observers of this binding hear of the new view model first; requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x4 replaces any pending bits. Because it lies
                // inside the 0x7 mask, it still triggers every value update as well as the
                // listener setup that only 0x4 enables.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRePasscode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 and returns true so the base binding schedules a rebind; other field ids
     * report no change.
     */
    private boolean onChangeViewModelRePasscode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRePasscode, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations

    @Override
    public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        FirstStepViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Only the toolbar navigation click arrives here. With no view model set the click does
        // nothing; otherwise the view model emits its loading event.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.emitLoadingEvent();
        }
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared under the lock. A change that lands while views
        // are being updated sets fresh bits and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        FirstStepViewModel viewModel = this.viewModel;
        // viewModel.rePasscode
        MutableLiveData<java.lang.String> viewModelRePasscode = null;
        // viewModel.rePasscode.value
        java.lang.String viewModelRePasscodeValue = null;
        // viewModel.rePasscode.value.length()
        int viewModelRePasscodeValueLength = 0;
        // viewModel.rePasscode.value.length() > 0
        boolean viewModelRePasscodeValueLengthInt0 = false;
        // viewModel.rePasscode.value.length() > 1
        boolean viewModelRePasscodeValueLengthInt1 = false;
        // viewModel.rePasscode.value.length() > 2
        boolean viewModelRePasscodeValueLengthInt2 = false;
        // viewModel.rePasscode.value.length() > 3
        boolean viewModelRePasscodeValueLengthInt3 = false;
        // tint colors of the four entered-digit indicators
        int backImageTint = 0;
        int logoImageTint = 0;
        int closeImageTint = 0;
        int helpImageTint = 0;

        // Bits 0x1, 0x2 and 0x4 each mean the value may have changed, so any of them re-reads
        // rePasscode.
        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel.rePasscode
                viewModelRePasscode = viewModel != null ? viewModel.getRePasscode() : null;
                // Registers the current LiveData in slot 0 in place of any earlier one. A null
                // view model passes null, so no LiveData is observed.
                updateLiveDataRegistration(0, viewModelRePasscode);


                // Without a LiveData the value stays null, and the length step treats that as 0.
                if (viewModelRePasscode != null) {
                    // read viewModel.rePasscode.value
                    viewModelRePasscodeValue = viewModelRePasscode.getValue();
                }


                // read viewModel.rePasscode.value.length()
                viewModelRePasscodeValueLength = viewModelRePasscodeValue != null ? viewModelRePasscodeValue.length() : 0;
                // Example: the value "123" has length 3, so the more-than-0, more-than-1 and
                // more-than-2 flags are true and the more-than-3 flag is false. A null value gives
                // length 0, and all four flags are false.
                viewModelRePasscodeValueLengthInt3 = viewModelRePasscodeValueLength > 3;
                viewModelRePasscodeValueLengthInt2 = viewModelRePasscodeValueLength > 2;
                viewModelRePasscodeValueLengthInt1 = viewModelRePasscodeValueLength > 1;
                viewModelRePasscodeValueLengthInt0 = viewModelRePasscodeValueLength > 0;
            // Each pair of bits records which branch of one length test was taken, from 0x10/0x8
            // for more than 3 down to 0x400/0x200 for more than 0. They are set only in the local
            // copy, not in the field.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelRePasscodeValueLengthInt3) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelRePasscodeValueLengthInt2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelRePasscodeValueLengthInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelRePasscodeValueLengthInt0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // Each image gets the first colour id once its threshold is passed and the second
                // otherwise, resolved against that image's resources. With "123", the back, logo
                // and close images take the first colour and the help image the second.
                helpImageTint = getColorFromResource(this.helpImage, viewModelRePasscodeValueLengthInt3 ? 2131100269 : 2131099791);
                closeImageTint = getColorFromResource(this.closeImage, viewModelRePasscodeValueLengthInt2 ? 2131100269 : 2131099791);
                logoImageTint = getColorFromResource(this.logoImage, viewModelRePasscodeValueLengthInt1 ? 2131100269 : 2131099791);
                backImageTint = getColorFromResource(this.backImage, viewModelRePasscodeValueLengthInt0 ? 2131100269 : 2131099791);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // ImageView.setImageTintList exists from API 21; on older devices the tints are
            // skipped, but the button strings below are still pushed.
            if(getBuildSdkInt() >= 21) {

                    this.backImage.setImageTintList(ColorStateList.valueOf(backImageTint));
                    this.logoImage.setImageTintList(ColorStateList.valueOf(logoImageTint));
                    this.closeImage.setImageTintList(ColorStateList.valueOf(closeImageTint));
                    this.helpImage.setImageTintList(ColorStateList.valueOf(helpImageTint));
            }
                    // read (viewModelRePasscodeValue)
                    ImageButtonKt.setTagString(this.menuButton, viewModelRePasscodeValue);
                    // Every keypad button receives the same full string, which its inverse
                    // listener later reads back with getTagString.
                    ButtonKt.setTagString(this.emailButton, viewModelRePasscodeValue);
                    ButtonKt.setTagString(this.phoneButton, viewModelRePasscodeValue);
                    ButtonKt.setTagString(this.signUpButton, viewModelRePasscodeValue);
                    ButtonKt.setTagString(this.loginButton, viewModelRePasscodeValue);
                    ButtonKt.setTagString(this.forgotButton, viewModelRePasscodeValue);
                    ButtonKt.setTagString(this.skipButton, viewModelRePasscodeValue);
                    ButtonKt.setTagString(this.helpButton, viewModelRePasscodeValue);
                    ButtonKt.setTagString(this.termsButton, viewModelRePasscodeValue);
                    ButtonKt.setTagString(this.continueButton, viewModelRePasscodeValue);
                    ButtonKt.setTagString(this.submitButton, viewModelRePasscodeValue);
        }
        // Only a full invalidate installs the listeners, so they are attached once after
        // construction and not again on every value change. menuButton is bound as the Delete
        // button and the other ten as Number buttons, each paired with its own write-back
        // listener.
        if ((dirtyFlags & 0x4L) != 0) {

            ImageButtonKt.bindNumberButton(this.menuButton, NumberButtonType.Delete, deleteCallback);
            ButtonKt.bindNumberButton(this.emailButton, NumberButtonType.Number, button1Callback);
            ButtonKt.bindNumberButton(this.phoneButton, NumberButtonType.Number, button2Callback);
            ButtonKt.bindNumberButton(this.signUpButton, NumberButtonType.Number, button3Callback);
            ButtonKt.bindNumberButton(this.loginButton, NumberButtonType.Number, button4Callback);
            ButtonKt.bindNumberButton(this.forgotButton, NumberButtonType.Number, button5Callback);
            ButtonKt.bindNumberButton(this.skipButton, NumberButtonType.Number, button6Callback);
            ButtonKt.bindNumberButton(this.helpButton, NumberButtonType.Number, button7Callback);
            ButtonKt.bindNumberButton(this.termsButton, NumberButtonType.Number, button8Callback);
            // The toolbar navigation click goes through mCallback100 to onIndexedClick.
            ToolbarUtils.setNavigationClickListener(this.toolbar, mCallback100);
            ButtonKt.bindNumberButton(this.continueButton, NumberButtonType.Number, button9Callback);
            ButtonKt.bindNumberButton(this.submitButton, NumberButtonType.Number, button10Callback);
        }
        // batch finished
    }

}
