/*
 * Binds a passcode screen with four indicators to FirstStepViewModel in both directions.
 * executeBindings reads the passcode LiveData, tints one indicator per entered character, and
 * copies the passcode into the tag string of the delete button and each digit button. Each
 * button's InverseBindingListener reads that tag back and writes it into the passcode LiveData,
 * whose emission flags the binding dirty and starts the next pass. The title shows the biometrics
 * label LiveData, and the toolbar navigation click calls emitLoadingEvent. Setters and LiveData
 * callbacks set bits in dirtyFlags under a lock, and executeBindings consumes them.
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
import androidx.lifecycle.LiveData;

import app.binding3.ButtonKt;
import app.binding3.ImageButtonKt;
import app.dialog.ToolbarUtils;
import app.helpers.UtilsKt;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.common.util.binding.NumberButtonType;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

/**
 * Implements OnIndexedClick so one method serves the IndexedClickListener created here, which has
 * index 1.
 */
public class FirstStepBindingImpl extends FirstStepBinding implements IndexedClickListener.OnIndexedClick {
  
  /**
   * Ignores the index because the toolbar navigation listener is the only IndexedClickListener;
   * viewModel is read into a local once so the null check and the call see the same instance.
   */
  @Override
  public final void onIndexedClick(int type, View ignored) {
    FirstStepViewModel vm = viewModel;
    if (vm != null) {
      vm.emitLoadingEvent();
    }
  }
  
  /**
   * Maps three layout view ids to slots 18, 19 and 20 of the bindings array, which become the
   * progress bar, extra text view and input layout in the super constructor.
   */
  private static final SparseIntArray viewIdIndices;

  static {
    viewIdIndices = new SparseIntArray();
    viewIdIndices.put(2131297250, 18);
    viewIdIndices.put(2131297617, 19);
    viewIdIndices.put(2131296672, 20);
  }
  
  /**
   * Reverse path for the delete button: its current tag string replaces the whole passcode value.
   * Nothing happens if the view model or its passcode LiveData is null, and setValue must run on
   * the main thread, as MutableLiveData requires.
   */
  private InverseBindingListener deleteListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ImageButtonKt.getTagString(deleteButton);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Same reverse path for numberButton0; each digit listener below differs only in which button's
   * tag it reads, so each must stay paired with its own button in executeBindings.
   */
  private InverseBindingListener numberListener0 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ButtonKt.getTagString(numberButton0);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Writes numberButton1's tag string into the passcode LiveData.
   */
  private InverseBindingListener numberListener1 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ButtonKt.getTagString(numberButton1);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Writes numberButton2's tag string into the passcode LiveData.
   */
  private InverseBindingListener numberListener2 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ButtonKt.getTagString(numberButton2);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Writes numberButton3's tag string into the passcode LiveData.
   */
  private InverseBindingListener numberListener3 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ButtonKt.getTagString(numberButton3);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Writes numberButton4's tag string into the passcode LiveData.
   */
  private InverseBindingListener numberListener4 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ButtonKt.getTagString(numberButton4);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Writes numberButton5's tag string into the passcode LiveData.
   */
  private InverseBindingListener numberListener5 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ButtonKt.getTagString(numberButton5);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Writes numberButton6's tag string into the passcode LiveData.
   */
  private InverseBindingListener numberListener6 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ButtonKt.getTagString(numberButton6);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Writes numberButton7's tag string into the passcode LiveData.
   */
  private InverseBindingListener numberListener7 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ButtonKt.getTagString(numberButton7);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Writes numberButton8's tag string into the passcode LiveData.
   */
  private InverseBindingListener numberListener8 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ButtonKt.getTagString(numberButton8);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Writes numberButton9's tag string into the passcode LiveData.
   */
  private InverseBindingListener numberListener9 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String val = ButtonKt.getTagString(numberButton9);
      FirstStepViewModel viewModel = FirstStepBindingImpl.this.viewModel;

      boolean _androidDataBindingNotNullCheck = (viewModel) != null;
      if (_androidDataBindingNotNullCheck) {
        androidx.lifecycle.MutableLiveData<String> viewModelPasscode = viewModel.getPasscode();
        boolean _nitrogenLiveData1 = (viewModelPasscode) != null;

        if (_nitrogenLiveData1) {
          viewModelPasscode.setValue(val);
        }
      }

    }
  };
  /**
   * Toolbar navigation listener with index 1, which routes to onIndexedClick.
   */
  private final View.OnClickListener clickListener;
  
  /**
   * Bit 0x1 means the passcode changed, 0x2 the biometrics label changed, 0x4 the view model was
   * replaced and 0x8 a full rebind; bits 0x10 to 0x800 appear only in executeBindings' local copy.
   * The starting value of -1 is replaced by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1L;
  public FirstStepBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps the inflated tree into 21 slots, with slot 0 being the root ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIdIndices));
  }
  private FirstStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two observed fields are slot 0 for the passcode LiveData and slot 1 for the biometrics
    // label. Slot numbers do not follow digit order: numberButton0 is slot 14, numberButton4 slot
    // 7 and numberButton9 slot 16, so a layout change must keep these casts in step.
    super(bindingComponent, root, 2
            ,(AppCompatImageView) bindings[3]
            ,(AppCompatImageView) bindings[4]
            ,(AppCompatImageView) bindings[5]
            ,(AppCompatImageView) bindings[6]
            ,(ConstraintLayout) bindings[20]
            ,(ImageButton) bindings[17]
            ,(TextView) bindings[2]
            ,(Button) bindings[14]
            ,(Button) bindings[11]
            ,(Button) bindings[10]
            ,(Button) bindings[15]
            ,(Button) bindings[7]
            ,(ProgressBar) bindings[18]
            ,(Button) bindings[13]
            ,(Button) bindings[12]
            ,(Button) bindings[9]
            ,(TextView) bindings[19]
            ,(Toolbar) bindings[1]
            ,(Button) bindings[8]
            ,(Button) bindings[16]
            );
    // Clears the tags the mapping step read, for every mapped view the binding writes to.
    this.indicator1.setTag(null);
    this.indicator2.setTag(null);
    this.indicator3.setTag(null);
    this.indicator4.setTag(null);
    this.deleteButton.setTag(null);
    this.titleView.setTag(null);
    this.numberButton0.setTag(null);
    this.numberButton1.setTag(null);
    this.numberButton2.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.numberButton3.setTag(null);
    this.numberButton4.setTag(null);
    this.numberButton5.setTag(null);
    this.numberButton6.setTag(null);
    this.numberButton7.setTag(null);
    this.toolbar.setTag(null);
    this.numberButton8.setTag(null);
    this.numberButton9.setTag(null);
    // marks the root view as owned by this binding
    root.setTag(2131296689, this);
    // Must exist before invalidateAll, because the pass it schedules hands clickListener to the
    // toolbar.
    this.clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only 0x8, which counts as everything: 0x8 lies inside the 0xd, 0xe and 0xf masks and
      // alone gates the one-time button and toolbar wiring, so overwriting pending bits loses
      // nothing.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }
  
    @Override
    public boolean hasPendingBindings() {
      // True while any bit is set, that is, until executeBindings has taken the bits.
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits. localFieldId is the registration slot given to
        // updateLiveDataRegistration (0 for passcode, 1 for biometrics label); any other slot
        // returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasscode((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelBiometricsLabel((LiveData<AppString>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the passcode bit 0x1, and returning true asks for a rebind.
     */
    private boolean onChangeViewModelPasscode(androidx.lifecycle.MutableLiveData<String> ViewModelPasscode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the passcode handler but sets 0x2, so a label change refreshes only the title.
     */
    private boolean onChangeViewModelBiometricsLabel(LiveData<AppString> ViewModelBiometricsLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

  @Override
  public void setViewModel(FirstStepViewModel ViewModel) {
    // Bit 0x4 falls in both the 0xd and 0xe masks, so the next pass re-reads and re-registers both
    // LiveData objects of the new view model. Bit 0x8 is not set because the listeners read
    // viewModel when they fire, not when they are attached.
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }


  /**
   * Mask 0xd (passcode, view model or full) drives the indicators and button tags, 0xe (label,
   * view model or full) drives the title, and 0x8 alone drives listener wiring. Example: after the
   * passcode emits, the bits are 0x1. Then 0x1 & 0xd is non-zero, so indicators and tags update,
   * while 0x1 & 0xe and 0x1 & 0x8 are zero, so the title and listeners are left alone.
   */
  @Override
  protected void executeBindings() {
    // Takes and clears the bits under the lock first, so a change arriving during the pass sets
    // fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults of 0 and null reach views only through blocks that first overwrite them,
    // since each view-writing block uses the same mask as the block that computes its values.
    int localizedViewModelPasscodeIsNumber3 = 0;
    int localizedViewModelPasscodeIsNumber2 = 0;
    AppString viewModelBiometricsLabelE = null;
    LiveData<AppString> viewModelBiometricsLabel = null;
    FirstStepViewModel viewModel = this.viewModel;
    boolean viewModelPasscodeIsNumber1 = false;
    boolean viewModelPasscodeIsNumber0 = false;
    boolean viewModelPasscodeIsNumber3 = false;
    androidx.lifecycle.MutableLiveData<String> viewModelPasscode = null;
    String viewModelPasscodeE = null;
    int localizedViewModelPasscodeIsNumber0 = 0;
    int viewModelPasscodeE$int = 0;
    int localizedViewModelPasscodeIsNumber1 = 0;
    boolean viewModelPasscodeIsNumber2 = false;
    if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.passcode
                        viewModelPasscode = viewModel.getPasscode();
                    }
                    // Registers the passcode LiveData in observation slot 0, replacing any earlier
                    // one; with no view model it passes null, which drops the old observation.
                    updateLiveDataRegistration(0, viewModelPasscode);


                    if (viewModelPasscode != null) {
                        viewModelPasscodeE = viewModelPasscode.getValue();
                    }


                    // A null passcode counts as length 0, so all four indicators get the second
                    // color. Example: "12" has length 2, so the > 0 and > 1 tests are true and the
                    // > 2 and > 3 tests false.
                    viewModelPasscodeE$int = viewModelPasscodeE != null ? viewModelPasscodeE.length() : 0;
                    viewModelPasscodeIsNumber0 = (viewModelPasscodeE$int) > (0);
                    viewModelPasscodeIsNumber3 = (viewModelPasscodeE$int) > (3);
                    viewModelPasscodeIsNumber2 = (viewModelPasscodeE$int) > (2);
                    viewModelPasscodeIsNumber1 = (viewModelPasscodeE$int) > (1);
                // Each pair of bits records one threshold result in the local copy: 0x80 or 0x40
                // for length > 0, 0x800 or 0x400 for > 3, 0x200 or 0x100 for > 2, and 0x20 or 0x10
                // for > 1.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelPasscodeIsNumber0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelPasscodeIsNumber3) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelPasscodeIsNumber2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelPasscodeIsNumber1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // one indicator per entered digit: filled color or empty color
                    localizedViewModelPasscodeIsNumber0 = viewModelPasscodeIsNumber0
                        ? getColorFromResource(indicator1, 2131100269)
                        : getColorFromResource(indicator1, 2131099791);
                    // With "12", indicator1 and indicator2 resolve 2131100269 while indicator3 and
                    // indicator4 resolve 2131099791; lengths above 4 still fill only the four
                    // indicators.
                    localizedViewModelPasscodeIsNumber3 = viewModelPasscodeIsNumber3
                        ? getColorFromResource(indicator4, 2131100269)
                        : getColorFromResource(indicator4, 2131099791);
                    localizedViewModelPasscodeIsNumber2 = viewModelPasscodeIsNumber2
                        ? getColorFromResource(indicator3, 2131100269)
                        : getColorFromResource(indicator3, 2131099791);
                    localizedViewModelPasscodeIsNumber1 = viewModelPasscodeIsNumber1
                        ? getColorFromResource(indicator2, 2131100269)
                        : getColorFromResource(indicator2, 2131099791);
            }
                // Runs for a label change, a new view model or a full rebind, and registers the
                // label LiveData in slot 1 in the same way as the passcode.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.biometricsLabel
                            viewModelBiometricsLabel = viewModel.getBiometricsLabel();
                        }
                        updateLiveDataRegistration(1, viewModelBiometricsLabel);


                        if (viewModelBiometricsLabel != null) {
                            viewModelBiometricsLabelE = viewModelBiometricsLabel.getValue();
                        }
                }
        }
        // Uses the same mask as the computing block, so the tint values here are always the ones
        // just calculated; below API 21 only the tags are refreshed.
        if ((dirtyFlags & 0xdL) != 0) {
            if(getBuildSdkInt() >= 21) {
                // image tint lists need API 21

                this.indicator1.setImageTintList(ColorStateList.valueOf(localizedViewModelPasscodeIsNumber0));
                this.indicator2.setImageTintList(ColorStateList.valueOf(localizedViewModelPasscodeIsNumber1));
                this.indicator3.setImageTintList(ColorStateList.valueOf(localizedViewModelPasscodeIsNumber2));
                this.indicator4.setImageTintList(ColorStateList.valueOf(localizedViewModelPasscodeIsNumber3));
            }
            // Every button, including delete, gets the whole current passcode as its tag string,
            // or null if there is none, and its InverseBindingListener reads it back from there.
            ImageButtonKt.setTagString(this.deleteButton, viewModelPasscodeE);
            ButtonKt.setTagString(this.numberButton0, viewModelPasscodeE);
            ButtonKt.setTagString(this.numberButton1, viewModelPasscodeE);
            ButtonKt.setTagString(this.numberButton2, viewModelPasscodeE);
            ButtonKt.setTagString(this.numberButton3, viewModelPasscodeE);
            ButtonKt.setTagString(this.numberButton4, viewModelPasscodeE);
            ButtonKt.setTagString(this.numberButton5, viewModelPasscodeE);
            ButtonKt.setTagString(this.numberButton6, viewModelPasscodeE);
            ButtonKt.setTagString(this.numberButton7, viewModelPasscodeE);
            ButtonKt.setTagString(this.numberButton8, viewModelPasscodeE);
            ButtonKt.setTagString(this.numberButton9, viewModelPasscodeE);
        }
        // Runs only on a full rebind, which normally means once after construction. It pairs each
        // button with its NumberButtonType and its own InverseBindingListener, and the toolbar
        // navigation with clickListener.
        if ((dirtyFlags & 0x8L) != 0) {
            ImageButtonKt.bindNumberButton(this.deleteButton, NumberButtonType.Delete, this.deleteListener);
            ButtonKt.bindNumberButton(this.numberButton0, NumberButtonType.Number, this.numberListener0);
            ButtonKt.bindNumberButton(this.numberButton1, NumberButtonType.Number, this.numberListener1);
            ButtonKt.bindNumberButton(this.numberButton2, NumberButtonType.Number, this.numberListener2);
            ButtonKt.bindNumberButton(this.numberButton3, NumberButtonType.Number, this.numberListener3);
            ButtonKt.bindNumberButton(this.numberButton4, NumberButtonType.Number, this.numberListener4);
            ButtonKt.bindNumberButton(this.numberButton5, NumberButtonType.Number, this.numberListener5);
            ButtonKt.bindNumberButton(this.numberButton6, NumberButtonType.Number, this.numberListener6);
            ButtonKt.bindNumberButton(this.numberButton7, NumberButtonType.Number, this.numberListener7);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.clickListener);
            ButtonKt.bindNumberButton(this.numberButton8, NumberButtonType.Number, this.numberListener8);
            ButtonKt.bindNumberButton(this.numberButton9, NumberButtonType.Number, this.numberListener9);
        }
        // Shows the label value, or null when there is no view model or no label.
        if ((dirtyFlags & 0xeL) != 0) {
            UtilsKt.setAppText(this.titleView, viewModelBiometricsLabelE);
        }
    }
}
