/*
 * Binds the resona_auth layout to a ResonaAuthViewModel in both directions. setViewModel,
 * invalidateAll and the LiveData change callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock, reads only the
 * LiveData whose bits are set, re-registers their observers and pushes values into the button,
 * text field and input layout. Edits and keyboard changes flow back through two
 * InverseBindingListener fields into the view model's MutableLiveData, and clicks reach the view
 * model through IndexedClickListener instances whose indexes are told apart in onIndexedClick.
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
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

/**
 * Implementing OnIndexedClick lets one method serve all three click listeners, each identified by
 * the index it was built with.
 */
public class ResonaAuthBindingImpl2 extends ResonaAuthBinding2 implements IndexedClickListener.OnIndexedClick {

  /**
   * Maps ids of views that carry no binding expression to their positions in the array mapBindings
   * fills, so the private constructor can pick them up by index.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.editText, 5);
    sViewsWithIds.put(R.id.scrollView, 6);
    sViewsWithIds.put(R.id.senderName, 7);
  }

  /**
   * Built with index 3 and attached to the floating action button, so its clicks land in case 3 of
   * onIndexedClick.
   */
  @NonNull
  private final View.OnClickListener clickListener3;

  /**
   * Index 1; set as the toolbar's debounced click listener.
   */
  @NonNull
  private final View.OnClickListener clickListener1;

  /**
   * Index 2; set as the toolbar's navigation icon listener.
   */
  @NonNull
  private final View.OnClickListener clickListener2;


  public ResonaAuthBindingImpl2(DataBindingComponent bindingComponent, View root) {
    // Walks the view tree once through mapBindings into an array of eight slots, then hands it to
    // the private constructor, which casts each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ResonaAuthBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four is the number of LiveData slots, 0 to 3, that executeBindings registers and
    // onFieldChange dispatches on.
    super(bindingComponent, root, 4
        , (DetectableSoftKeyLayout) bindings[0]
        , (ScrollView) bindings[6]
        , (FloatingActionButton) bindings[4]
        , (TextInputEditText) bindings[3]
        , (TextInputLayout) bindings[2]
        , (ProgressBar) bindings[5]
        , (TextView) bindings[7]
        , (Toolbar) bindings[1]
        );
    // The layout's binding tags were needed only by mapBindings to find these views, so they are
    // cleared once mapping is done.
    this.softKeyLayout.setTag(null);
    this.fab.setTag(null);
    this.editText.setTag(null);
    this.inputLayout.setTag(null);
    this.toolbar.setTag(null);
    // data binding root tag
    root.setTag(2131296689, this);
    // listeners
    this.clickListener3 = new IndexedClickListener(this, 3);
    this.clickListener1 = new IndexedClickListener(this, 1);
    this.clickListener2 = new IndexedClickListener(this, 2);
    // Replaces the all-ones starting value of mDirtyFlags with only the full-refresh bit, which
    // schedules a first pass that reads every LiveData and attaches the listeners built just
    // above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x20 alone is enough, because every mask in executeBindings
      // includes it, so each LiveData is reread and the one-time listener wiring runs as well.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including one left by a change that arrived after the last
      // pass began.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 keyboard
    // shown, 1 fab enabled, 2 input state, 3 input text. Any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelKeyboardShown((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelFabEnabled((LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelState((LiveData<InputState>) object, fieldId);
      case 3 :
        return onChangeViewModelInput((MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 is BR._all
  private boolean onChangeViewModelKeyboardShown(MutableLiveData<java.lang.Boolean> ViewModelKeyboardShown, int fieldId) {
    // Only a whole-value change (fieldId 0) sets the bit; returning true makes the base class
    // request a rebind. The three handlers below follow the same pattern with bits 0x2, 0x4 and
    // 0x8.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFabEnabled(LiveData<java.lang.Boolean> ViewModelFabEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelState(LiveData<InputState> ViewModelState, int fieldId) {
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
    // The field is written before the dirty bit is set, so the pass that follows reads the new
    // view model.
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in all four read masks, so swapping view models makes the next pass fetch
      // every LiveData from the new one and move the observers onto it.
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
      // Snapshot, then clear under the lock: a change that lands during the pass sets fresh bits
      // and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelInputGet = null;
    boolean viewModelFabEnabledGet = false;
    java.lang.Boolean viewModelFabEnabledGetValue = null;
    LiveData<java.lang.Boolean> viewModelFabEnabled = null;
    MutableLiveData<java.lang.String> viewModelInput = null;
    LiveData<InputState> viewModelState = null;
    MutableLiveData<java.lang.Boolean> viewModelKeyboardShown = null;
    ResonaAuthViewModel viewModel = this.viewModel;
    java.lang.Boolean viewModelKeyboardShownGetValue = null;
    InputState ResonaAuthViewModelStateGetValue = null;

    // 0x3f covers all six bits, so the reading section is skipped only when nothing is dirty.
    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x31 is bits 0, 4 and 5: the keyboard LiveData changed, the view model was swapped, or
      // everything was invalidated. The masks below follow the same shape with bits 1, 2 and 3.
      if ((dirtyFlags & 0x31L) != 0) {

          if (viewModel != null) {
            // read viewModel.authKeyboardShown
            viewModelKeyboardShown = viewModel.getAuthKeyboardShown();
          }
          // Registering null drops the observer in slot 0 when there is no view model; a non-null
          // LiveData replaces whatever was held in that slot before.
          updateLiveDataRegistration(0, viewModelKeyboardShown);


          if (viewModelKeyboardShown != null) {
            // read viewModel.authKeyboardShown.getValue()
            viewModelKeyboardShownGetValue = viewModelKeyboardShown.getValue();
          }

          ViewDataBinding.safeUnbox(viewModelKeyboardShownGetValue);
      }
      if ((dirtyFlags & 0x32L) != 0) {

          if (viewModel != null) {
            // read viewModel.authFabEnabled
            viewModelFabEnabled = viewModel.getAuthFabEnabled();
          }
          updateLiveDataRegistration(1, viewModelFabEnabled);


          if (viewModelFabEnabled != null) {
            // read viewModel.authFabEnabled.getValue()
            viewModelFabEnabledGetValue = viewModelFabEnabled.getValue();
          }

          // safeUnbox turns a null Boolean into false, so the button stays disabled while the view
          // model or its value is missing.
          viewModelFabEnabledGet = ViewDataBinding.safeUnbox(viewModelFabEnabledGetValue);
      }
      if ((dirtyFlags & 0x34L) != 0) {

          if (viewModel != null) {
            // read viewModel.authInputState
            viewModelState = viewModel.getAuthInputState();
          }
          updateLiveDataRegistration(2, viewModelState);


          if (viewModelState != null) {
            // read viewModel.authInputState.getValue()
            ResonaAuthViewModelStateGetValue = viewModelState.getValue();
          }
      }
      // Example: the user types, inputListener sets authInput, slot 3 reports it,
      // onChangeViewModelInput sets 0x8, and only this block and the setText block run; 0x8 & 0x31
      // is 0, so the other LiveData are not reread.
      if ((dirtyFlags & 0x38L) != 0) {

          if (viewModel != null) {
            // read viewModel.authInput
            viewModelInput = viewModel.getAuthInput();
          }
          updateLiveDataRegistration(3, viewModelInput);


          if (viewModelInput != null) {
            // read viewModel.authInput.getValue()
            viewModelInputGet = viewModelInput.getValue();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x31L) != 0) {
        // all that is left of the soft key layout adapter is its receiver check
        Intrinsics.checkNotNullParameter(this.softKeyLayout, "<this>");
    }
    // Runs on invalidateAll's bit only, not on setViewModel: the listeners read the current view
    // model when they fire, so a view model swap needs no rewiring.
    if ((dirtyFlags & 0x20L) != 0) {

        DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, softKeyListener);
        ViewClickCompat.setClickListenerCompat(this.fab, this.clickListener3);
        EditTextKt.configureActionMenu(this.editText, false, true, false, true);
        // The watcher calls inputListener after each edit, which carries the text-to-view-model
        // half of the two-way binding.
        TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, inputListener);
        ToolbarUtils.setOnClickListenerDebounced(this.toolbar, clickListener1);
        ToolbarUtils.setNavigationClickListener(this.toolbar, clickListener2);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        this.fab.setEnabled(viewModelFabEnabledGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so a
        // value that came from inputListener is not written back to fire the watcher again.
        TextViewBindingAdapter.setText(this.editText, viewModelInputGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // Runs when the input state changes, the view model is swapped or everything is
        // invalidated; a null state is passed on unchanged.
        TextInputLayoutKt.observeInputState(this.inputLayout, ResonaAuthViewModelStateGetValue, null, false);
    }
  }
  // Listener Stub Implementations
  private InverseBindingListener softKeyListener = new InverseBindingListener() {
      // Called through bindSoftKeyListener when the layout reports a keyboard change. It writes
      // the current visibility into the view model's keyboard LiveData, which reports through slot
      // 0, sets bit 0x1 and schedules a pass; with no view model or a null LiveData the change is
      // dropped.
      @Override
      public void onChange() {
          // Inverse of softKeyLayout's keyboard visibility
          //         is viewModel.authKeyboardShown.setValue(isSoftKeyboardVisible(softKeyLayout))
          boolean callbackArg_0 = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(softKeyLayout);
          // localize variables for thread safety
          // viewModel.authKeyboardShown
          MutableLiveData<java.lang.Boolean> viewModelKeyboardShown = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.authKeyboardShown != null
          boolean viewModelKeyboardShownJavaLangObjectNull = false;
          // viewModel
          ResonaAuthViewModel viewModel = ResonaAuthBindingImpl2.this.viewModel;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelKeyboardShown = viewModel.getAuthKeyboardShown();
              viewModelKeyboardShownJavaLangObjectNull = (viewModelKeyboardShown) != (null);
              if (viewModelKeyboardShownJavaLangObjectNull) {

                  // MutableLiveData.setValue must be called on the main thread.
                  viewModelKeyboardShown.setValue(((java.lang.Boolean) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Pushes the edit text's current string into authInput after each edit; a null view model or
   * LiveData drops the edit.
   */
  private InverseBindingListener inputListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of editText's text
          //         is viewModel.authInput.setValue(getTextString(editText))
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
          // localize variables for thread safety
          // viewModel.authInput
          MutableLiveData<java.lang.String> viewModelInput = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.authInput != null
          boolean viewModelInputJavaLangObjectNull = false;
          // viewModel
          ResonaAuthViewModel viewModel = ResonaAuthBindingImpl2.this.viewModel;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelInput = viewModel.getAuthInput();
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
    // sourceId is the index each IndexedClickListener was built with: 3 fab, 1 toolbar, 2
    // navigation icon. Each case reads the view model at click time and ignores the click if none
    // is set; other ids do nothing.
    switch(sourceId) {
      case 3: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ResonaAuthViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onAuthFabClick();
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


          viewModel.onToolbarClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ResonaAuthViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onNavigationClick();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.authKeyboardShown
      flag 1 (0x2L): viewModel.authFabEnabled
      flag 2 (0x4L): viewModel.authInputState
      flag 3 (0x8L): viewModel.authInput
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
  //end
}
