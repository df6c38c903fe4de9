/*
 * Keeps the phone and second-field form in sync with a FirstStepViewModel in both directions.
 * Three LiveData values from the view model (account, the next-button flag and name) are observed
 * as local fields 0-2; a change sets that field's dirty bit, and executeBindings later pushes only
 * the dirty values into the views. Text edits flow back through two InverseBindingListeners that
 * write into the view model's MutableLiveData. Clicks arrive as indexed callbacks that
 * onIndexedClick forwards to view-model methods, and the listeners, formatter and action menus are
 * attached only on the initial pass.
 */
package app.firststep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.TextBindingAdapter;

import app.binding3.EditTextKt;

import app.binding3.ImageButtonKt;

import listeners.IndexedClickListener;

import app.dialog.ToolbarUtils;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public class FirstStepFormBindingImpl extends FirstStepFormBinding implements IndexedClickListener.OnIndexedClick {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry gives a view id a slot in the 12-slot array from mapBindings; slots 0 to 4 are
    // the bound views cast in the private constructor.
    sViewsWithIds.put(2131297250, 5);
    sViewsWithIds.put(2131297308, 6);
    sViewsWithIds.put(2131297617, 7);
    sViewsWithIds.put(2131296508, 8);
    sViewsWithIds.put(2131296507, 9);
    sViewsWithIds.put(2131296307, 10);
    sViewsWithIds.put(2131297119, 11);
  }

  // Writes text edited by the user back into the view model
  private InverseBindingListener phoneTextWatcher;

  /**
   * The counterpart of phoneTextWatcher for secondEditText; it writes into the view model's name
   * LiveData.
   */
  private InverseBindingListener secondTextWatcher;

  // bits 0-2: live data fields, bit 3: viewModel, bit 4: initial binding
  private long mDirtyFlags = -1L;

  /**
   * These three listeners are built once in the constructor and attached on the initial pass, each
   * carrying the source id that onIndexedClick switches on.
   */
  private final View.OnClickListener backClickListener;

  private final View.OnClickListener navigationClickListener;

  private final View.OnClickListener menuClickListener;

  public FirstStepFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private FirstStepFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root soft-key layout, 1 the toolbar, 2 and 3 the two edit texts and 4 the next
    // button. The field count of 3 matches the three LiveData values registered in
    // executeBindings.
    super(bindingComponent, root, 3, (TextInputEditText) bindings[2], (TextInputLayout) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (DetectableSoftKeyLayout) bindings[0], (TextInputEditText) bindings[3], (TextInputLayout) bindings[11], (FloatingActionButton) bindings[4], (ProgressBar) bindings[5], (ScrollView) bindings[6], (TextView) bindings[7], (Toolbar) bindings[1]);
    this.phoneTextWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Skips the write when the view model or its account LiveData is null, so edits made
        // before setViewModel are not stored anywhere.
        final java.lang.String oldValue = TextBindingAdapter.getTextString(phoneEditText);
        final FirstStepViewModel viewModel = FirstStepFormBindingImpl.this.viewModel;
        boolean viewModelNonNull = (viewModel) != null;
        if (viewModelNonNull) {
          final MutableLiveData<java.lang.String> viewModelAccount = viewModel.getAccount();
          boolean viewModelAccountNonNull = (viewModelAccount) != null;
          if (viewModelAccountNonNull) {
            viewModelAccount.setValue(oldValue);
          }
        }
      }
    };
    this.secondTextWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Reads secondEditText and writes into getName() only when both the model and that
        // LiveData are non-null.
        final java.lang.String oldValue = TextBindingAdapter.getTextString(secondEditText);
        final FirstStepViewModel viewModel = FirstStepFormBindingImpl.this.viewModel;
        boolean viewModelNonNull = (viewModel) != null;
        if (viewModelNonNull) {
          final MutableLiveData<java.lang.String> viewModelName = viewModel.getName();
          boolean viewModelNameNonNull = (viewModelName) != null;
          if (viewModelNameNonNull) {
            viewModelName.setValue(oldValue);
          }
        }
      }
    };
    this.phoneEditText.setTag(null);
    this.rootLayout.setTag(null);
    this.secondEditText.setTag(null);
    this.nextButton.setTag(null);
    this.toolbar.setTag(null);
    // Stores this binding on the root under a fixed key, so the binding can be found from the view
    // later.
    root.setTag(2131296689, this);
    // Source ids route the clicks: 3 from the next button calls onClickDetail, 1 from the
    // debounced toolbar click calls emitStartDemo, and 2 from the toolbar navigation calls
    // emitLoadingEvent.
    this.backClickListener = new IndexedClickListener(this, 3);
    this.navigationClickListener = new IndexedClickListener(this, 1);
    this.menuClickListener = new IndexedClickListener(this, 2);
    // Sets only the initial-binding bit 0x10 and schedules a pass. Because 0x10 is in every mask,
    // the first executeBindings reads every LiveData and attaches all listeners.
    invalidateAll();
  }

  @Override
  public void setViewModel(FirstStepViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    this.notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  public final void onIndexedClick(int sourceId, View callbackView) {
    switch(sourceId) {
      case 1: {
        final FirstStepViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = (viewModel) != null;
        if (viewModelNonNull) {
          viewModel.emitStartDemo();
        }
        break;
      }
      case 2: {
        final FirstStepViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = (viewModel) != null;
        if (viewModelNonNull) {
          viewModel.emitLoadingEvent();
        }
        break;
      }
      case 3: {
        final FirstStepViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = (viewModel) != null;
        if (viewModelNonNull) {
          viewModel.onClickDetail();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String phoneEditTextAndroidStringViewModelAccount = null;
    boolean androidBooleanViewModelCanGoInputCustomerInfo = false;
    java.lang.String secondEditTextAndroidStringViewModelName = null;
    // The dirty bits are copied and cleared under the lock, so a change arriving during this pass
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LiveData<java.lang.String> viewModelName = null;
    LiveData<java.lang.String> viewModelAccount = null;
    final FirstStepViewModel viewModel = this.viewModel;
    LiveData<java.lang.Boolean> viewModelCanGoInputCustomerInfo = null;

    // Each mask pairs one LiveData bit with bit 3 (viewModel) and bit 4 (initial): 0x19 is bits 0,
    // 3 and 4 for account, 0x1a is bits 1, 3 and 4 for the button flag, and 0x1c is bits 2, 3 and
    // 4 for name. If only the account LiveData changed, dirtyFlags is 0x1, so only the 0x19
    // branches run and only phoneEditText is rebound.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          viewModelAccount = viewModel.getAccount();
        }
        // Registering the current LiveData moves the observer off the previous model's LiveData;
        // when the model is null this passes null and leaves field 0 unobserved.
        updateLiveDataRegistration(0, viewModelAccount);

        if (viewModelAccount != null) {
          phoneEditTextAndroidStringViewModelAccount = viewModelAccount.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          viewModelCanGoInputCustomerInfo = viewModel.getCanGoInputCustomerInfo();
        }
        this.updateLiveDataRegistration(1, viewModelCanGoInputCustomerInfo);

        // safeUnbox turns a null LiveData or a null value into false, so without a model the
        // button is given false.
        androidBooleanViewModelCanGoInputCustomerInfo = ViewDataBinding.safeUnbox(viewModelCanGoInputCustomerInfo != null ? viewModelCanGoInputCustomerInfo.getValue() : null);
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
          viewModelName = viewModel.getName();
        }
        updateLiveDataRegistration(2, viewModelName);

        if (viewModelName != null) {
          secondEditTextAndroidStringViewModelName = viewModelName.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // Uses the value read above, which stays null when either the model or its account LiveData
      // is null.
      TextBindingAdapter.setText(this.phoneEditText, phoneEditTextAndroidStringViewModelAccount);
    }
    // Runs only on the initial pass (bit 4), so the formatter, action menus, text watchers and
    // click listeners are attached once rather than on every value change.
    if ((dirtyFlags & 0x10L) != 0) {
      EditTextKt.applyFormatter(this.phoneEditText, Formatter.Hyphen3_4);
      EditTextKt.configureActionMenu(this.phoneEditText, true, false, false, false);
      // phoneTextWatcher is passed last, so each edit calls back into the view model's account
      // LiveData and closes the two-way loop.
      TextBindingAdapter.setTextWatcher(this.phoneEditText, null, null, null, phoneTextWatcher);
      EditTextKt.bindEditorActionView(this.secondEditText, this.nextButton);
      EditTextKt.configureActionMenu(this.secondEditText, true, false, false, false);
      TextBindingAdapter.setTextWatcher(this.secondEditText, null, null, null, secondTextWatcher);
      this.nextButton.setOnClickListener(this.backClickListener);
      ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.navigationClickListener);
      ToolbarUtils.setNavigationClickListener(this.toolbar, this.menuClickListener);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextBindingAdapter.setText(this.secondEditText, secondEditTextAndroidStringViewModelName);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // Also runs on the initial pass, so the button starts in the state of the current flag, or
      // false if the flag is unavailable.
      ImageButtonKt.setButtonEnabled(this.nextButton, androidBooleanViewModelCanGoInputCustomerInfo);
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
      // Replaces the flags rather than ORing them, so pending field bits are dropped; bit 4 alone
      // already selects every branch in executeBindings.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0-2 match the registrations in executeBindings. Each handler returns true only for
    // fieldId 0, and only a true result leads to a rebind.
    switch (localFieldId) {
      case 0: {
        return viewModelAccount((MutableLiveData<java.lang.String>) object, fieldId);
      }
      case 1: {
        return viewModelCanGoInputCustomerInfo((LiveData<java.lang.Boolean>) object, fieldId);
      }
      case 2: {
        return viewModelName((MutableLiveData<java.lang.String>) object, fieldId);
      }
    }
    return false;
  }

  /**
   * Sets bit 0 so the next pass re-reads the account and updates phoneEditText.
   */
  private boolean viewModelAccount(MutableLiveData<java.lang.String> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets bit 1 so the next pass re-reads the flag and updates nextButton's enabled state.
   */
  private boolean viewModelCanGoInputCustomerInfo(LiveData<java.lang.Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets bit 2 so the next pass refreshes secondEditText from the name LiveData.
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
