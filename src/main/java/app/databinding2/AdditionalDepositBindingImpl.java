/*
 * Connects the additional deposit screen to AdditionalSavingsDepositViewModel in both directions.
 * The model's valid flag, amount text and invalid flag are observed as LiveData slots 0 to 2. A
 * change sets one bit in mDirtyFlags, and executeBindings later reads only the flagged values and
 * writes them into the views. Typed text goes back through amountTextListener into the model's
 * amount LiveData, and taps on the step buttons, clear icon, confirm button and toolbar reach
 * onIndexedClick, keyed by the index each IndexedClickListener was built with. Listeners and the
 * yen formatter are installed only on a full pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import listeners.IndexedClickListener;
import app.adapters.TextBindingAdapter;
import app.binding3.EditTextKt;
import app.binding3.TextInputLayoutKt;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositViewModel;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.TlsHandshakeUtils;

public class AdditionalDepositBindingImpl extends AdditionalDepositBinding implements IndexedClickListener.OnIndexedClick {
  /**
   * Gives bindings slots 9 to 16 to views that mapBindings locates by id instead of by binding
   * tag.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Each listener carries the index that onIndexedClick switches on: 122 is index 2, 123 is 6, 124
   * is 5, 125 is 3, 126 is 1 and 127 is 4; executeBindings decides which view gets which.
   */
  private final View.OnClickListener mCallback122;

  private final View.OnClickListener mCallback123;

  private final View.OnClickListener mCallback124;

  private final View.OnClickListener mCallback125;

  private final View.OnClickListener mCallback126;

  private final View.OnClickListener mCallback127;

  /**
   * Pending-update bits are 0x1, 0x2 and 0x4 for LiveData slots 0 to 2, 0x8 for a new view model
   * and 0x10 for a full rebind. All bits start set, then the constructor's invalidateAll replaces
   * them with 0x10; every access holds the lock on this.
   */
  private long mDirtyFlags = -1L;

    /**
     * Reverse side of the two-way amount binding: on each text change it copies the field's string
     * into the model's amountInput LiveData, and it does nothing without a model or LiveData. That
     * write fires slot 1, so bit 0x2 is set and the value is later written back through setText.
     */
    private InverseBindingListener amountTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextBindingAdapter.getTextString(amountInput);
            AdditionalSavingsDepositViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> langs = viewModel.getAmountInput();
                if (langs != null){
                    langs.setValue(value);
                }
            }
        }
    };

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297308, 9);
    sViewsWithIds.put(2131297659, 10);
    sViewsWithIds.put(2131296716, 11);
    sViewsWithIds.put(2131297248, 12);
    sViewsWithIds.put(2131297247, 13);
    sViewsWithIds.put(2131297246, 14);
    sViewsWithIds.put(2131297353, 15);
    sViewsWithIds.put(2131296554, 16);
  }

  public AdditionalDepositBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                                      @androidx.annotation.NonNull View root) {
    // Collects the 17 views into one array, finding tagged views by tag and the others through
    // sViewsWithIds, and passes it on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private AdditionalDepositBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the count of observed LiveData slots; each cast takes a view from its fixed slot,
    // with slot 0 being the root soft-key layout.
    super(bindingComponent, root, 3
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (Button) bindings[8]
        , (TextInputEditText) bindings[3]
        , (TextInputLayout) bindings[2]
        , (FrameLayout) bindings[16]
        , (ImageView) bindings[7]
        , (DetectableSoftKeyLayout) bindings[0]
        , (TextView) bindings[11]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        , (ScrollView) bindings[9]
        , (View) bindings[15]
        , (Toolbar) bindings[1]
        , (ConstraintLayout) bindings[10]
        );
    this.add10kButton.setTag(null);
    this.add1kButton.setTag(null);
    this.add100Button.setTag(null);
    this.confirmButton.setTag(null);
    this.amountInput.setTag(null);
    this.amountLayout.setTag(null);
    this.clearIcon.setTag(null);
    this.softKeyLayout.setTag(null);
    this.toolbar.setTag(null);
    // Stores this binding on the root view under a tag key so it can be found again from the view.
    root.setTag(2131296689, this);
    // listeners
    mCallback122 = new IndexedClickListener(this, 2);
    mCallback123 = new IndexedClickListener(this, 6);
    mCallback124 = new IndexedClickListener(this, 5);
    mCallback125 = new IndexedClickListener(this, 3);
    mCallback126 = new IndexedClickListener(this, 1);
    mCallback127 = new IndexedClickListener(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
  public void setViewModel(@androidx.annotation.Nullable AdditionalSavingsDepositViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelConfirmEnabled((LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelAmountInput((MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelAmountError((LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelConfirmEnabled(LiveData<java.lang.Boolean> ViewModelConfirmEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAmountInput(MutableLiveData<java.lang.String> ViewModelAmountInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAmountError(LiveData<java.lang.Boolean> ViewModelAmountError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the bits under the lock, so a change during this pass sets new bits and
    // triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AdditionalSavingsDepositViewModel viewModel = mViewModel;
    java.lang.String viewModelAmountInputGetValue = null;
    LiveData<java.lang.Boolean> viewModelAmountError = null;
    DetectableSoftKeyLayout.SoftKeyListener viewModelSoftKeyListener = null;
    LiveData<java.lang.Boolean> viewModelConfirmEnabled = null;
    boolean viewModelConfirmEnabledGetValueBoolean = false;
    java.lang.Boolean viewModelConfirmEnabledGetValue = null;
    boolean viewModelAmountErrorGetValueBoolean = false;
    MutableLiveData<java.lang.String> viewModelAmountInput = null;
    java.lang.Boolean viewModelAmountErrorGetValue = null;
    java.lang.String viewModelAmountErrorGetValueViewModelAmountError1 = null;

    // Each inner mask is one value bit plus 0x8 and 0x10. Example: if only the amount text
    // changed, dirtyFlags is 0x2, so just the 0x1a block runs and only setText is called below.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmEnabled
                    viewModelConfirmEnabled = viewModel.getAmountValid();
                }
                // Points slot 0 at the current LiveData; with no model it passes null, so the old
                // model's LiveData no longer triggers updates.
                updateLiveDataRegistration(0, viewModelConfirmEnabled);


                // A missing LiveData or a null value unboxes to false, which keeps the confirm
                // button disabled until the model reports true.
                if (viewModelConfirmEnabled != null) {
                    // read viewModel.confirmEnabled.getValue()
                    viewModelConfirmEnabledGetValue = viewModelConfirmEnabled.getValue();
                }


                // read ViewModelConfirmEnabledGetValueBoolean
                viewModelConfirmEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelConfirmEnabledGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.amountInput
                    viewModelAmountInput = viewModel.getAmountInput();
                }
                updateLiveDataRegistration(1, viewModelAmountInput);


                if (viewModelAmountInput != null) {
                    // read viewModel.amountInput.getValue()
                    viewModelAmountInputGetValue = viewModelAmountInput.getValue();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.softKeyListener
                    viewModelSoftKeyListener = viewModel.getSoftKeyListener();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.amountError
                    viewModelAmountError = viewModel.getAmountInvalid();
                }
                updateLiveDataRegistration(2, viewModelAmountError);


                if (viewModelAmountError != null) {
                    // read viewModel.amountError.getValue()
                    viewModelAmountErrorGetValue = viewModelAmountError.getValue();
                }


                // read ViewModelAmountErrorGetValueBoolean
                viewModelAmountErrorGetValueBoolean = ViewDataBinding.safeUnbox(viewModelAmountErrorGetValue);
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelAmountErrorGetValueBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // A true invalid flag picks the error string from amountLayout's resources; false
                // or null yields null, and that is what setErrorText receives.
                if (viewModelAmountErrorGetValueBoolean) {
                        // error text shown while the amount is in error
                        viewModelAmountErrorGetValueViewModelAmountError1 = this.amountLayout.getResources().getString(2131886539);
                }
                else {
                        viewModelAmountErrorGetValueViewModelAmountError1 = null;
                }
        }
    }
    // Full pass only: wires the click listeners, the yen formatter and the text watcher that calls
    // amountTextListener. The toolbar gets a debounced listener and the clear icon a plain one.
    if ((dirtyFlags & 0x10L) != 0) {
        ViewClickCompat.setClickListenerCompat(this.add10kButton, this.mCallback122);
        ViewClickCompat.setClickListenerCompat(this.add1kButton, this.mCallback125);
        ViewClickCompat.setClickListenerCompat(this.add100Button, this.mCallback127);
        ViewClickCompat.setClickListenerCompat(this.confirmButton, this.mCallback123);
        EditTextKt.applyFormatter(this.amountInput, Formatter.Yen);
        TextBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.amountTextListener);
        this.clearIcon.setOnClickListener(this.mCallback124);
        ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback126);
    }
    // Each write runs under the same mask as its read, so a view is touched only when its value or
    // the model changed.
    if ((dirtyFlags & 0x19L) != 0) {
        this.confirmButton.setEnabled(viewModelConfirmEnabledGetValueBoolean);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        TextBindingAdapter.setText(this.amountInput, viewModelAmountInputGetValue);
    }
    if ((0x1cL & dirtyFlags) != 0) {
        TextInputLayoutKt.setErrorText(this.amountLayout, viewModelAmountErrorGetValueViewModelAmountError1);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // Passes the model's soft-key listener, or null without a model, to the root layout.
        TlsHandshakeUtils.attachKeyListener(this.softKeyLayout, (viewModelSoftKeyListener));
    }
  }
    // callback impls
    @Override
    public final void onIndexedClick(int i, android.view.View callbackArg_0) {
        // A tap with no model set is ignored; otherwise the index picks the action, for example
        // index 2 from add10kButton passes 10000 to adjustAmount.
        switch(i) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdditionalSavingsDepositViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.adjustAmount(10000);
                }
                break;
            }
            // Index 6 comes from the confirm button.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdditionalSavingsDepositViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickCompletePlacement();
                }
                break;
            }
            // Index 5 comes from the clear icon.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdditionalSavingsDepositViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clearAmount();
                }
                break;
            }
            // Index 3 comes from add1kButton and passes 1000.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdditionalSavingsDepositViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.adjustAmount(1000);
                }
                break;
            }
            // Index 1 comes from the toolbar.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdditionalSavingsDepositViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.notifyFinish();
                }
                break;
            }
            // Index 4 comes from add100Button and passes 100.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdditionalSavingsDepositViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.adjustAmount(100);
                }
                break;
            }
        }
    }
}
