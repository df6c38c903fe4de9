/*
 * Drives the loading screen from a FirstStepViewModel. One Boolean LiveData from isEnabled decides
 * which of two animations is visible and which description string is shown, while the account and
 * name LiveData fill the title and message texts. The three LiveData values are observed as local
 * fields 0-2; a change sets its dirty bit, and executeBindings refreshes only the views tied to
 * that bit. setViewModel sets bit 3, which re-reads and re-registers all three.
 */
package app.firststep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;

import app.adapters.TextBindingAdapter;

import jp.co.qualatro.rgra.common.HandleWrapTextView;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public class FirstStepLoadingBindingImpl extends FirstStepLoadingBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry gives a view id a slot in the 16-slot mapped array; slots 0 to 5 are the root and
    // the five views bound below.
    sViewsWithIds.put(2131297625, 6);
    sViewsWithIds.put(2131297250, 7);
    sViewsWithIds.put(2131297308, 8);
    sViewsWithIds.put(2131297411, 9);
    sViewsWithIds.put(2131296508, 10);
    sViewsWithIds.put(2131296507, 11);
    sViewsWithIds.put(2131296308, 12);
    sViewsWithIds.put(2131297122, 13);
    sViewsWithIds.put(2131297229, 14);
    sViewsWithIds.put(2131297227, 15);
  }

  // bits 0-2: live data fields, bit 3: viewModel, bit 4: initial binding
  private long mDirtyFlags = -1L;

  public FirstStepLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private FirstStepLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the description text, 2 and 3 the first and second animations, 4 the title and 5
    // the message; these are the views updated in executeBindings.
    super(bindingComponent, root, 3, (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[10], (LottieAnimationView) bindings[2], (TextView) bindings[5], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[14], (ProgressBar) bindings[7], (ScrollView) bindings[8], (ConstraintLayout) bindings[9], (LottieAnimationView) bindings[3], (HandleWrapTextView) bindings[1], (Toolbar) bindings[6]);
    this.titleText.setTag(null);
    this.firstAnimation.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.messageText.setTag(null);
    this.secondAnimation.setTag(null);
    this.descriptionText.setTag(null);
    // Stores this binding on the root under a fixed key, so the binding can be found from the
    // view.
    root.setTag(2131296689, this);
    // Starts with only the initial bit 0x10, which every mask includes, so the first pass binds
    // all views.
    invalidateAll();
  }

  @Override
  public void setViewModel(FirstStepViewModel viewModel) {
    // The model is stored before bit 3 is set, and bit 3 sits in all three masks, so the next pass
    // re-reads every LiveData from the new model.
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    this.notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    int viewModelIsBusyViewFirstAnimationAndroidxDatabindingViewDataBindingAbsVISIBLEViewFirstAnimationAndroidxDatabindingViewDataBindingABSGONE = 0;
    int viewModelIsInitViewSecondAnimationAndroidxDatabindingViewDataBindingAbsVISIBLEViewSecondAnimationAndroidxDatabindingViewDataBindingABSGONE = 0;
    java.lang.String descriptionTextAndroidStringViewModelIsInitDescriptionTextAndroidStringViewModelIsBusy = null;
    java.lang.String viewModelAccount = null;
    // The flags are copied and cleared under the lock, so changes arriving mid-pass set new bits
    // for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    MutableLiveData<java.lang.String> viewModelName = null;
    MutableLiveData<java.lang.String> viewModelAccountLiveData = null;
    LiveData<java.lang.Boolean> viewModelIsEnabled = null;
    boolean viewModelIsBusy = false;
    final FirstStepViewModel viewModel = this.viewModel;
    java.lang.String viewModelNameAndroidXLifecycleLiveDataValue = null;

    // 0x19 covers isEnabled (bit 0), 0x1a the account (bit 1) and 0x1c the name (bit 2), each
    // together with bits 3 and 4. A change to only the name LiveData leaves dirtyFlags at 0x4, so
    // only messageText is reset.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          viewModelIsEnabled = viewModel.isEnabled();
        }
        updateLiveDataRegistration(0, viewModelIsEnabled);
        // A null model, null LiveData or null value all unbox to false, which gives the not-busy
        // state: first animation visible, second gone.
        viewModelIsBusy = ViewDataBinding.safeUnbox(viewModelIsEnabled != null ? viewModelIsEnabled.getValue() : null);

        if (viewModelIsBusy) {
          dirtyFlags |= 0x40L | 0x100L | 0x400L;
        } else {
          dirtyFlags |= 0x20L | 0x80L | 0x200L;
        }

        // Both visibilities come from the same flag, so the two animations are always opposite:
        // true hides the first and shows the second.
        viewModelIsBusyViewFirstAnimationAndroidxDatabindingViewDataBindingAbsVISIBLEViewFirstAnimationAndroidxDatabindingViewDataBindingABSGONE = viewModelIsBusy ? View.GONE : View.VISIBLE;

        viewModelIsInitViewSecondAnimationAndroidxDatabindingViewDataBindingAbsVISIBLEViewSecondAnimationAndroidxDatabindingViewDataBindingABSGONE = viewModelIsBusy ? View.VISIBLE : View.GONE;
        // Picks one of two string resources by the same flag; the chosen string is set on
        // descriptionText later in this pass.
        descriptionTextAndroidStringViewModelIsInitDescriptionTextAndroidStringViewModelIsBusy = descriptionText.getResources().getString(viewModelIsBusy ? 2131886163 : 2131886164);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          viewModelAccountLiveData = viewModel.getAccount();
        }
        // Re-registers field 1 against the current model's account LiveData, so updates from a
        // replaced model no longer arrive.
        updateLiveDataRegistration(1, viewModelAccountLiveData);

        if (viewModelAccountLiveData != null) {
          viewModelAccount = viewModelAccountLiveData.getValue();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
          viewModelName = viewModel.getName();
        }
        updateLiveDataRegistration(2, viewModelName);

        if (viewModelName != null) {
          viewModelNameAndroidXLifecycleLiveDataValue = viewModelName.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // titleText receives the account value, which stays null when the model or its LiveData is
      // null.
      TextBindingAdapter.setText(this.titleText, viewModelAccount);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // The two visibilities and the description are applied in one branch, so within a pass they
      // always reflect the same flag value.
      this.firstAnimation.setVisibility(viewModelIsBusyViewFirstAnimationAndroidxDatabindingViewDataBindingAbsVISIBLEViewFirstAnimationAndroidxDatabindingViewDataBindingABSGONE);
      this.secondAnimation.setVisibility(viewModelIsInitViewSecondAnimationAndroidxDatabindingViewDataBindingAbsVISIBLEViewSecondAnimationAndroidxDatabindingViewDataBindingABSGONE);
      TextBindingAdapter.setText(this.descriptionText, descriptionTextAndroidStringViewModelIsInitDescriptionTextAndroidStringViewModelIsBusy);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextBindingAdapter.setText(this.messageText, viewModelNameAndroidXLifecycleLiveDataValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any pending bits with the initial bit, which alone selects every branch.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the LiveData from isEnabled, field 1 the account and field 2 the name, matching
    // the registrations in executeBindings; any other id is declined.
    switch (localFieldId) {
      case 0: {
        return viewModelIsBusy((LiveData<java.lang.Boolean>) object, fieldId);
      }
      case 1: {
        return viewModelAccount((MutableLiveData<java.lang.String>) object, fieldId);
      }
      case 2: {
        return viewModelName((MutableLiveData<java.lang.String>) object, fieldId);
      }
    }
    return false;
  }

  /**
   * Sets bit 0 for fieldId 0 only, so the next pass recomputes both visibilities and the
   * description.
   */
  private boolean viewModelIsBusy(LiveData<java.lang.Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets bit 1 so the next pass updates titleText from the account.
   */
  private boolean viewModelAccount(MutableLiveData<java.lang.String> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets bit 2 so the next pass updates messageText from the name.
   */
  private boolean viewModelName(MutableLiveData<java.lang.String> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
}
