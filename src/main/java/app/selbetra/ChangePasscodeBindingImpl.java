/*
 * Implements the passcode binding by keeping four indicator dots and the keypad in step with the
 * view model's passcodeText LiveData. mDirtyFlags records why a rebind is due: 0x1 means the
 * LiveData changed, 0x2 means a new view model and 0x4 means a full refresh. executeBindings
 * snapshots and clears those bits, then redraws. The length of the current text decides how many
 * dots take the first color, and every key receives that text through setTagString. On a full
 * refresh the keys are wired to watchers that write a key's tag string back into passcodeText, and
 * a toolbar click calls onPasscodeChanged.
 */
package app.selbetra;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding3.ButtonKt;
import app.binding3.ImageButtonKt;
import app.dialog.ToolbarUtils;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.util.binding.NumberButtonType;
import jp.co.qualatro.rgra.feature.settings.changepasscode.PasscodeInputState;

import listeners.IndexedClickListener;

public class ChangePasscodeBindingImpl extends ChangePasscodeBinding implements IndexedClickListener.OnIndexedClick {

  /**
   * Gives views that have no binding expression their slot in the array built by mapBindings. They
   * fill slots 17 to 24, after slots 0 to 16, which hold the root and the bound views.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.number_button_9_guideline, 17);
    sViewsWithIds.put(R.id.number_button_11_guideline, 18);
    sViewsWithIds.put(R.id.number_button_12_guideline, 19);
    sViewsWithIds.put(R.id.subtitle_text, 20);
    sViewsWithIds.put(R.id.number_button_space, 21);
    sViewsWithIds.put(R.id.number_button_bottom_guideline, 22);
    sViewsWithIds.put(R.id.number_button_top_guideline, 23);
    sViewsWithIds.put(R.id.container, 24);
  }

  // Each watcher writes the pressed button's tag text back into viewModel.passcodeText()
  private InverseBindingListener deleteButtonWatcher = new InverseBindingListener() {
    // Reads the tag string currently stored on deleteButton and makes it passcodeText's new value.
    // Nothing happens while no view model is set or while passcodeText() returns null.
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ImageButtonKt.getTagString(deleteButton);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        // Fetched anew on every call, so a view model swapped in after wiring is the one that gets
        // written.
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          // MutableLiveData.setValue must be called on the main thread and throws otherwise. The
          // change reaches this binding's registration on field 0, which marks 0x1 and redraws the
          // dots.
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  /**
   * Same steps as deleteButtonWatcher, except that it reads the tag of numberButton1.
   */
  private InverseBindingListener numberButton1Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ButtonKt.getTagString(numberButton1);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  /**
   * The digit watchers differ only in which button's tag they read; all of them write to the same
   * passcodeText.
   */
  private InverseBindingListener numberButton2Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ButtonKt.getTagString(numberButton2);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  private InverseBindingListener numberButton3Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ButtonKt.getTagString(numberButton3);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  private InverseBindingListener numberButton4Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ButtonKt.getTagString(numberButton4);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  private InverseBindingListener numberButton5Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ButtonKt.getTagString(numberButton5);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  private InverseBindingListener numberButton6Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ButtonKt.getTagString(numberButton6);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  private InverseBindingListener numberButton7Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ButtonKt.getTagString(numberButton7);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  private InverseBindingListener numberButton8Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ButtonKt.getTagString(numberButton8);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  private InverseBindingListener numberButton9Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ButtonKt.getTagString(numberButton9);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  /**
   * Last of the eleven watchers (the delete key plus ten digits). Each is handed to
   * bindNumberButton only in the full-refresh pass.
   */
  private InverseBindingListener numberButton0Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // androidCallbackAttrValue
      final java.lang.String androidCallbackAttrValue = ButtonKt.getTagString(numberButton0);
      // localize variables for thread safety
      // viewModel
      final PasscodeInputState viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passcodeText()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText2;
      // viewModel.passcodeText() != null
      boolean viewModelPasscodeTextJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPasscodeText2 = viewModel.passcodeText();

        viewModelPasscodeTextJavaLangObjectNull1 = (viewModelPasscodeText2) != (null);
        if (viewModelPasscodeTextJavaLangObjectNull1) {
          viewModelPasscodeText2.setValue(androidCallbackAttrValue);
        }
      }
    }
  };
  /**
   * Starts with every bit set. The constructor's invalidateAll replaces that value with 0x4 before
   * the first binding pass. Every later read or write of this field happens under
   * synchronized(this).
   */
  private long mDirtyFlags = -1L;
  /**
   * The toolbar's click listener, created in the constructor and attached in the full-refresh
   * pass.
   */
  private final View.OnClickListener mCallback5;

  public ChangePasscodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree into a 25-slot array. The private constructor then casts
    // each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
  }

  private ChangePasscodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count: one observed value, passcodeText, which executeBindings
    // registers as field 0.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[23]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (ConstraintLayout) bindings[22]
        , (ImageButton) bindings[16]
        , (TextView) bindings[21]
        , (Button) bindings[13]
        , (Button) bindings[10]
        , (Button) bindings[9]
        , (Guideline) bindings[17]
        , (Guideline) bindings[19]
        , (Guideline) bindings[18]
        , (Button) bindings[14]
        , (Button) bindings[6]
        , (Button) bindings[12]
        , (Button) bindings[11]
        , (Space) bindings[24]
        , (Button) bindings[8]
        , (TextView) bindings[20]
        , (Toolbar) bindings[1]
        , (Button) bindings[7]
        , (Button) bindings[15]
        );
    // Clears the tags left on the bound views once they have been mapped into the array.
    this.dot1.setTag(null);
    this.dot2.setTag(null);
    this.dot3.setTag(null);
    this.dot4.setTag(null);
    this.deleteButton.setTag(null);
    this.numberButton1.setTag(null);
    this.numberButton2.setTag(null);
    this.numberButton3.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.numberButton4.setTag(null);
    this.numberButton5.setTag(null);
    this.numberButton6.setTag(null);
    this.numberButton7.setTag(null);
    this.numberButton8.setTag(null);
    this.toolbar.setTag(null);
    this.numberButton9.setTag(null);
    this.numberButton0.setTag(null);
    // Stores this binding on the root view under a fixed key, so the binding can later be found
    // from the view.
    root.setTag(2131296689, this);
    // onIndexedClick ignores the index, because this binding has a single click action.
    mCallback5 = new IndexedClickListener(this, 1);
    // Required for the listeners to exist at all. Only the 0x4 pass wires the keys and the
    // toolbar, and setViewModel sets only 0x2.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable PasscodeInputState viewModel) {
    // The field is written before the flag, so the pass that requestRebind schedules sees the new
    // model.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies property-change listeners that the view model property changed.
    notifyPropertyChanged(38);
    // Schedules executeBindings for later instead of running it now.
    super.requestRebind();
  }

  @Override
  public final void onIndexedClick(int sourceId, View callbackArg) {
    // localize variables for thread safety
    // viewModel
    final PasscodeInputState viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // Handles the toolbar click. sourceId and the clicked view are ignored, and a click arriving
    // before any view model is set is dropped.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onPasscodeChanged();
    }
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the pending bits under the lock. A change arriving while this method runs
    // therefore sets fresh bits and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelPasscodeTextFlag = 0;
    int viewModelPasscodeTextViewAppCompatImageViewDrawableDot3AndroidGraphicsColorI = 0;
    int viewModelPasscodeTextViewAppCompatImageViewDrawableDot2AndroidGraphicsColorI = 0;
    int viewModelPasscodeTextViewAppCompatImageViewDrawableDot4AndroidGraphicsColorI = 0;
    int viewModelPasscodeTextViewAppCompatImageViewDrawableDot1AndroidGraphicsColorI = 0;
    int viewModelPasscodeTextLength0 = 0;
    java.lang.String viewModelPasscodeTextGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasscodeText = null;
    // Read once, so every branch below works on the same model.
    PasscodeInputState viewModel = mViewModel;
    int viewModelPasscodeTextLength3Int1 = 0;
    int viewModelPasscodeTextLength1Int1 = 0;
    int viewModelPasscodeTextLength02Int1 = 0;

    // Any of the three reasons requires re-reading passcodeText and recomputing the four dot
    // colors.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.passcodeText
        viewModelPasscodeText = viewModel.passcodeText();
      }
      // Done on every pass because a new view model may return a different LiveData. Registering
      // it as field 0 routes its value changes to onFieldChange.
      updateLiveDataRegistration(0, viewModelPasscodeText);

      // Only the value is read here; the LiveData is never written during binding.
      if (viewModelPasscodeText != null) {
        // read viewModel.passcodeText.getValue()
        viewModelPasscodeTextGetValue = viewModelPasscodeText.getValue();
      }

      // A null value, a missing view model or a missing LiveData leaves the length at 0. In that
      // case all four dots take the second color.
      if (viewModelPasscodeTextGetValue != null) {
        // read viewModelPasscodeText.length()
        viewModelPasscodeTextLength0 = viewModelPasscodeTextGetValue.length();
      }

      // Dot n is lit when the length exceeds n-1. For example, "12" has length 2, giving 1, 1, 0,
      // 0, so dots 1 and 2 take the first color and dots 3 and 4 the second. A length above 4, say
      // 6, lights all four.
      viewModelPasscodeTextFlag = (viewModelPasscodeTextLength0 > 0) ? 1 : 0;
      viewModelPasscodeTextLength1Int1 = (viewModelPasscodeTextLength0 > 1) ? 1 : 0;
      viewModelPasscodeTextLength02Int1 = (viewModelPasscodeTextLength0 > 2) ? 1 : 0;
      viewModelPasscodeTextLength3Int1 = (viewModelPasscodeTextLength0 > 3) ? 1 : 0;
      // These four blocks OR bits only into the local copy of the flags, never into mDirtyFlags,
      // so they schedule no further pass.
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelPasscodeTextFlag != 0) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelPasscodeTextLength1Int1 != 0) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelPasscodeTextLength3Int1 != 0) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelPasscodeTextLength02Int1 != 0) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
        // each dot is tinted with the "filled" color once enough digits have been entered
        viewModelPasscodeTextViewAppCompatImageViewDrawableDot1AndroidGraphicsColorI = viewModelPasscodeTextFlag != 0 ? ViewDataBinding.getColorFromResource(this.dot1
        , 2131100269) : ViewDataBinding.getColorFromResource(this.dot1
        , 2131099791);
        // getColorFromResource resolves the color against dot4's context. The first resource is
        // chosen once more than three characters are present.
        viewModelPasscodeTextViewAppCompatImageViewDrawableDot4AndroidGraphicsColorI = viewModelPasscodeTextLength3Int1 != 0 ? ViewDataBinding.getColorFromResource(this.dot4
        , 2131100269) : ViewDataBinding.getColorFromResource(this.dot4
        , 2131099791);
        // dot3 is lit from three characters on, and dot2 (below) from two.
        viewModelPasscodeTextViewAppCompatImageViewDrawableDot3AndroidGraphicsColorI = viewModelPasscodeTextLength02Int1 != 0 ? ViewDataBinding.getColorFromResource(this.dot3
        , 2131100269) : ViewDataBinding.getColorFromResource(this.dot3
        , 2131099791);
        viewModelPasscodeTextViewAppCompatImageViewDrawableDot2AndroidGraphicsColorI = viewModelPasscodeTextLength1Int1 != 0 ? ViewDataBinding.getColorFromResource(this.dot2
        , 2131100269) : ViewDataBinding.getColorFromResource(this.dot2
        , 2131099791);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // ImageView.setImageTintList exists from API 21 on, so builds below that skip tinting
        // entirely.
        if (getBuildSdkInt() >= 21) {
            this.dot1.setImageTintList(ColorStateList.valueOf(viewModelPasscodeTextViewAppCompatImageViewDrawableDot1AndroidGraphicsColorI));
            this.dot2.setImageTintList(ColorStateList.valueOf(viewModelPasscodeTextViewAppCompatImageViewDrawableDot2AndroidGraphicsColorI));
            this.dot3.setImageTintList(ColorStateList.valueOf(viewModelPasscodeTextViewAppCompatImageViewDrawableDot3AndroidGraphicsColorI));
            this.dot4.setImageTintList(ColorStateList.valueOf(viewModelPasscodeTextViewAppCompatImageViewDrawableDot4AndroidGraphicsColorI));
        }
        // Every key receives the same current text, null included. Each watcher later reads back
        // its own key's value through getTagString.
        ImageButtonKt.setTagString(this.deleteButton, viewModelPasscodeTextGetValue);
        ButtonKt.setTagString(this.numberButton1, viewModelPasscodeTextGetValue);
        ButtonKt.setTagString(this.numberButton2, viewModelPasscodeTextGetValue);
        ButtonKt.setTagString(this.numberButton3, viewModelPasscodeTextGetValue);
        ButtonKt.setTagString(this.numberButton4, viewModelPasscodeTextGetValue);
        ButtonKt.setTagString(this.numberButton5, viewModelPasscodeTextGetValue);
        ButtonKt.setTagString(this.numberButton6, viewModelPasscodeTextGetValue);
        ButtonKt.setTagString(this.numberButton7, viewModelPasscodeTextGetValue);
        ButtonKt.setTagString(this.numberButton8, viewModelPasscodeTextGetValue);
        ButtonKt.setTagString(this.numberButton9, viewModelPasscodeTextGetValue);
        ButtonKt.setTagString(this.numberButton0, viewModelPasscodeTextGetValue);
    }
    // Runs only on a full refresh, so listeners are attached once per invalidateAll. The watchers
    // and mCallback5 read mViewModel only when they fire, so they pick up a later view model
    // without being re-wired.
    if ((dirtyFlags & 0x4L) != 0) {
        // The delete key uses the Delete type and the ImageButton helper; every digit key uses the
        // Number type and the Button helper.
        ImageButtonKt.bindNumberButton(this.deleteButton, NumberButtonType.Delete
            , this.deleteButtonWatcher);
        ButtonKt.bindNumberButton(this.numberButton1, NumberButtonType.Number
            , this.numberButton1Watcher);
        ButtonKt.bindNumberButton(this.numberButton2, NumberButtonType.Number
            , this.numberButton2Watcher);
        ButtonKt.bindNumberButton(this.numberButton3, NumberButtonType.Number
            , this.numberButton3Watcher);
        ButtonKt.bindNumberButton(this.numberButton4, NumberButtonType.Number
            , this.numberButton4Watcher);
        ButtonKt.bindNumberButton(this.numberButton5, NumberButtonType.Number
            , this.numberButton5Watcher);
        ButtonKt.bindNumberButton(this.numberButton6, NumberButtonType.Number
            , this.numberButton6Watcher);
        ButtonKt.bindNumberButton(this.numberButton7, NumberButtonType.Number
            , this.numberButton7Watcher);
        ButtonKt.bindNumberButton(this.numberButton8, NumberButtonType.Number
            , this.numberButton8Watcher);
        // Wires the toolbar through the debounced helper; its clicks reach onIndexedClick.
        ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback5);
        ButtonKt.bindNumberButton(this.numberButton9, NumberButtonType.Number
            , this.numberButton9Watcher);
        ButtonKt.bindNumberButton(this.numberButton0, NumberButtonType.Number
            , this.numberButton0Watcher);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, including the all-ones start value before the constructor's
      // invalidateAll runs.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing: the 0x4 pass covers the 0x1 and 0x2 work as well, so a full
      // refresh replaces whatever was pending.
      mDirtyFlags = 0x4L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the passcodeText registration made in executeBindings; any other id is
        // ignored.
        return onChangePasscodeTextPasscodeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangePasscodeTextPasscodeText(androidx.lifecycle.MutableLiveData<java.lang.String> PasscodeTextObj, int fieldId) {
    // Only fieldId 0, the LiveData's own value change, marks 0x1. Returning true asks the base
    // binding to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
