/*
 * Keeps the fragment_remittance_limit views in step with a ResonaAuthViewModel using a dirty-bit
 * scheme: setters and LiveData callbacks set bits in mDirtyFlags and request a rebind, and
 * executeBindings reads only the LiveData whose bits are set, re-registers their observers and
 * updates the views. Four LiveData are observed: getRemittanceLimitState in slot 0,
 * getRemittanceLimitUi in slot 1, getRemittanceLimitValid in slot 2 and getRemittanceLimit in slot
 * 3, and each slot number is also its dirty bit. Edits and keyboard changes go back through two
 * InverseBindingListener fields, and fab and toolbar clicks reach the view model through
 * onIndexedClick.
 */
package app.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.EditTextKt;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import kotlin.jvm.internal.Intrinsics;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

/**
 * Implementing OnIndexedClick lets one method serve both click listeners, told apart by the index
 * each was built with.
 */
public class ResonaAuthInputBindingImpl extends ResonaAuthInputBinding2 implements IndexedClickListener.OnIndexedClick {

  /**
   * Maps ids of views that carry no binding expression to positions 5 to 8 of the array
   * mapBindings fills, which the private constructor then casts.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.editText, 5);
    sViewsWithIds.put(R.id.scrollView, 6);
    sViewsWithIds.put(R.id.senderName, 7);
    sViewsWithIds.put(R.id.view23, 8);
  }

  /**
   * Index 2, attached to the floating action button; dispatched to onClickBtnOnRemittanceLimit.
   */
  @NonNull
  private final View.OnClickListener clickListener2;

  /**
   * Index 1, set as the toolbar's debounced click listener and dispatched to onClickClose; this
   * binding sets no navigation icon listener.
   */
  @NonNull
  private final View.OnClickListener clickListener1;


  public ResonaAuthInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots, one more than in ResonaAuthBindingImpl2, because the label view sits in slot 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ResonaAuthInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four LiveData slots, 0 to 3, matching the four registrations in executeBindings.
    super(bindingComponent, root, 4
        , (DetectableSoftKeyLayout) bindings[0]
        , (ScrollView) bindings[6]
        , (TextView) bindings[8]
        , (TextInputEditText) bindings[3]
        , (TextInputLayout) bindings[2]
        , (FloatingActionButton) bindings[4]
        , (ProgressBar) bindings[5]
        , (TextView) bindings[7]
        , (Toolbar) bindings[1]
        );
    // The layout's binding tags were needed only by mapBindings to find these views, so they are
    // cleared once mapping is done.
    this.softKeyLayout.setTag(null);
    this.editText.setTag(null);
    this.inputLayout.setTag(null);
    this.fab.setTag(null);
    this.toolbar.setTag(null);
    // data binding root tag
    root.setTag(2131296689, this);
    // listeners
    this.clickListener2 = new IndexedClickListener(this, 2);
    this.clickListener1 = new IndexedClickListener(this, 1);
    // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit, scheduling a
    // first pass that reads all four LiveData and attaches the listeners built above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, since 0x20 is part of every mask in executeBindings and so alone
      // forces a complete pass.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot order here differs from ResonaAuthBindingImpl2: 0 state, 1 keyboard, 2 valid, 3
    // text, and dirty bits 0x1 to 0x8 follow that order.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelState((LiveData<InputState>) object, fieldId);
      case 1 :
        return onChangeViewModelKeyboardShown((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelFabEnabled((LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelInput((MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 is BR._all
  private boolean onChangeViewModelState(LiveData<InputState> ViewModelState, int fieldId) {
    // Only a whole-value change (fieldId 0) sets the bit and returns true to request a rebind; the
    // three handlers below repeat this with bits 0x2, 0x4 and 0x8.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelKeyboardShown(MutableLiveData<java.lang.Boolean> ViewModelKeyboardShown, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFabEnabled(LiveData<java.lang.Boolean> ViewModelFabEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelInput(MutableLiveData<java.lang.String> ViewModelInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ResonaAuthViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in all four read masks, so a new view model has every LiveData fetched and
      // re-observed on the next pass.
      mDirtyFlags |= 0x10L;
    }
    // BR id of the bound view model
    notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot, then clear under the lock, so a change that lands mid-pass sets fresh bits and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<java.lang.Boolean> viewModelFabEnabled = null;
    java.lang.String viewModelInputGet = null;
    InputState viewModelStateGetValue = null;
    LiveData<InputState> viewModelState = null;
    MutableLiveData<java.lang.Boolean> viewModelKeyboardShown = null;
    MutableLiveData<java.lang.String> viewModelInput = null;
    ResonaAuthViewModel viewModel = this.viewModel;
    java.lang.Boolean viewModelKeyboardShownGetValue = null;
    java.lang.Boolean viewModelFabEnabledGetValue = null;
    boolean viewModelFabEnabledGet = false;



    if ((dirtyFlags & 0x3fL) != 0) {


        // 0x31 means the state LiveData changed (bit 0), the view model was swapped or everything
        // was invalidated. Example: getRemittanceLimitValid posts true, slot 2 sets 0x4, and only
        // the 0x34 blocks run, reading the value and enabling the fab.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.amountInputState
                    viewModelState = viewModel.getRemittanceLimitState();
                }
                // Registering null drops the observer in slot 0 when there is no view model; a
                // non-null LiveData replaces the previous one in that slot.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.amountInputState.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.amountKeyboardShown
                    viewModelKeyboardShown = viewModel.getRemittanceLimitUi();
                }
                // Slot 1 holds getRemittanceLimitUi, the same LiveData that softKeyListener writes
                // isSoftKeyboardVisible results into.
                updateLiveDataRegistration(1, viewModelKeyboardShown);


                if (viewModelKeyboardShown != null) {
                    // read viewModel.amountKeyboardShown.getValue()
                    viewModelKeyboardShownGetValue = viewModelKeyboardShown.getValue();
                }

                ViewDataBinding.safeUnbox(viewModelKeyboardShownGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.amountFabEnabled
                    viewModelFabEnabled = viewModel.getRemittanceLimitValid();
                }
                updateLiveDataRegistration(2, viewModelFabEnabled);


                if (viewModelFabEnabled != null) {
                    // read viewModel.amountFabEnabled.getValue()
                    viewModelFabEnabledGetValue = viewModelFabEnabled.getValue();
                }

                // safeUnbox turns a null Boolean into false, so the fab stays disabled while the
                // view model or its value is missing.
                viewModelFabEnabledGet = ViewDataBinding.safeUnbox(viewModelFabEnabledGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.amountInput
                    viewModelInput = viewModel.getRemittanceLimit();
                }
                updateLiveDataRegistration(3, viewModelInput);


                if (viewModelInput != null) {
                    // read viewModel.amountInput.getValue()
                    viewModelInputGet = viewModelInput.getValue();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x32L) != 0) {
        // all that is left of the soft key layout adapter is its receiver check
        Intrinsics.checkNotNullParameter(this.softKeyLayout, "<this>");
    }
    // Runs on invalidateAll's bit only; the formatter, watcher and click listeners are attached
    // once and read the current view model when they fire.
    if ((dirtyFlags & 0x20L) != 0) {

        DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, softKeyListener);
        EditTextKt.applyFormatter(this.editText, Formatter.Yen);
        TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, inputListener);
        ViewClickCompat.setClickListenerCompat(this.fab, this.clickListener2);
        ToolbarUtils.setOnClickListenerDebounced(this.toolbar, clickListener1);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so a
        // value that came from inputListener is not written back to fire the watcher again.
        TextViewBindingAdapter.setText(this.editText, viewModelInputGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // Updated when the state LiveData changes, the view model is swapped or everything is
        // invalidated; a null state is passed on unchanged.
        TextInputLayoutKt.observeInputState(this.inputLayout, viewModelStateGetValue, null, false);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // Runs for bit 0x4, the view model swap or a full refresh, using the value unboxed above.
        this.fab.setEnabled(viewModelFabEnabledGet);
    }
  }
  // Listener Stub Implementations
  private InverseBindingListener softKeyListener = new InverseBindingListener() {
        // Called through bindSoftKeyListener when the layout reports a keyboard change; it writes
        // the visibility into getRemittanceLimitUi, which reports through slot 1, sets bit 0x2 and
        // schedules a pass. With no view model or a null LiveData the change is dropped.
        @Override
        public void onChange() {
          // Inverse of softKeyLayout's keyboard visibility
          //         is viewModel.amountKeyboardShown.setValue(isSoftKeyboardVisible(softKeyLayout))
          boolean callbackArg_0 = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(softKeyLayout);
          // localize variables for thread safety
          // viewModel.amountKeyboardShown
          MutableLiveData<java.lang.Boolean> viewModelKeyboardShown = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.amountKeyboardShown != null
          boolean viewModelKeyboardShownJavaLangObjectNull = false;
          // viewModel
          ResonaAuthViewModel viewModel = ResonaAuthInputBindingImpl.this.viewModel;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelKeyboardShown = viewModel.getRemittanceLimitUi();
              viewModelKeyboardShownJavaLangObjectNull = (viewModelKeyboardShown) != (null);
              if (viewModelKeyboardShownJavaLangObjectNull) {

                  viewModelKeyboardShown.setValue(((java.lang.Boolean) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Pushes the edit text's current string into getRemittanceLimit after each edit; that sets bit
   * 0x8, and the following setText finds the same text and leaves the view alone.
   */
  private InverseBindingListener inputListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of editText's text
          //         is viewModel.amountInput.setValue(getTextString(editText))
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
          // localize variables for thread safety
          // viewModel.amountInput
          MutableLiveData<java.lang.String> viewModelInput = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.amountInput != null
          boolean viewModelInputJavaLangObjectNull = false;
          // viewModel
          ResonaAuthViewModel viewModel = ResonaAuthInputBindingImpl.this.viewModel;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelInput = viewModel.getRemittanceLimit();
              viewModelInputJavaLangObjectNull = (viewModelInput) != (null);
              if (viewModelInputJavaLangObjectNull) {

                  viewModelInput.setValue(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  // callback impls
  @Override
  public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId 2 is the fab and 1 the toolbar; each case reads the view model at click time and
    // ignores the click when none is set, and other ids do nothing.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ResonaAuthViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onClickBtnOnRemittanceLimit();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ResonaAuthViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onClickClose();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.amountInputState
      flag 1 (0x2L): viewModel.amountKeyboardShown
      flag 2 (0x4L): viewModel.amountFabEnabled
      flag 3 (0x8L): viewModel.amountInput
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
  //end
}
