/*
 * Binds a remittance limit form to its view model. The current limit is shown, the new-limit input
 * is kept in step both ways, and three click sources are routed to the model. mDirtyFlags marks
 * 0x1 when the input LiveData changes, 0x2 on a new view model and 0x4 on a full refresh.
 * executeBindings snapshots and clears the bits, then redoes only the parts they affect. Listeners
 * and the text watcher are attached only in the 0x4 pass.
 */
package app.selbetra;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitViewModel;

import listeners.IndexedClickListener;

import app.adapters.TextBindingAdapter;

public class ChangeRemittanceLimitBindingImpl extends ChangeRemittanceLimitBinding3 implements IndexedClickListener.OnIndexedClick {

  /**
   * Gives the views without binding expressions slots 5 to 16 in the array from mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.apply_guideline_end, 5);
    sViewsWithIds.put(R.id.apply_guideline_start, 6);
    sViewsWithIds.put(R.id.divider, 7);
    sViewsWithIds.put(R.id.input_remittance_limit_text, 8);
    sViewsWithIds.put(R.id.footer_input_remittance_limit_text, 9);
    sViewsWithIds.put(R.id.apply_start_barrier, 10);
    sViewsWithIds.put(R.id.account_balance_info_label_text, 11);
    sViewsWithIds.put(R.id.footer_balance_text, 12);
    sViewsWithIds.put(R.id.account_info_label_text, 13);
    sViewsWithIds.put(R.id.footer_account_text, 14);
    sViewsWithIds.put(R.id.account_name_info_label_text, 15);
    sViewsWithIds.put(R.id.footer_account_name_text, 16);
  }

  private final View.OnClickListener mCallback8;
  private final View.OnClickListener mCallback9;
  private final View.OnClickListener mCallback10;
  /**
   * All ones until the constructor's invalidateAll sets 0x4. Every later read or write happens
   * under synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public ChangeRemittanceLimitBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private ChangeRemittanceLimitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: the new-limit LiveData, which executeBindings registers as field 0.
    super(bindingComponent, root, 1
        , (Barrier) bindings[10]
        , (FrameLayout) bindings[16]
        , (Button) bindings[4]
        , (Guideline) bindings[5]
        , (Guideline) bindings[6]
        , (View) bindings[15]
        , (TextView) bindings[13]
        , (TextView) bindings[3]
        , (TextView) bindings[14]
        , (TextView) bindings[11]
        , (TextView) bindings[2]
        , (TextView) bindings[12]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (Toolbar) bindings[1]
        , (View) bindings[8]
        );
    this.confirmButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.limitText.setTag(null);
    this.limitValueText.setTag(null);
    this.toolbar.setTag(null);
    root.setTag(2131296689, this);
    // mCallback8 carries index 1, mCallback9 index 2 and mCallback10 index 3; these are the values
    // onIndexedClick switches on.
    mCallback10 = new IndexedClickListener(this, 3);
    mCallback8 = new IndexedClickListener(this, 1);
    mCallback9 = new IndexedClickListener(this, 2);
    // Without this call the 0x4 pass would never run, and no listener or text watcher would be
    // attached.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable ChangeRemittanceLimitViewModel viewModel) {
    // Bit 0x2 makes the next pass re-read both the current limit text and the input LiveData.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public final void onIndexedClick(int sourceId, View callbackArg) {
    // An index outside 1 to 3 matches no case and does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        final ChangeRemittanceLimitViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onBackClick();
        }
        break;
      }
      // Index 2, the toolbar's navigation listener, reaches the same onBackClick as index 1.
      case 2: {
        // localize variables for thread safety
        // viewModel
        final ChangeRemittanceLimitViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onBackClick();
        }
        break;
      }
      // Index 3 is the confirm button.
      case 3: {
        // localize variables for thread safety
        // viewModel
        final ChangeRemittanceLimitViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClickChange();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the pending bits under the lock, so changes made during this pass set fresh
    // bits for a later one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String viewModelInputUseLimitText = null;
    // viewModel.inputUseLimitText
    LiveData<java.lang.String> viewModelInputUseLimitText1 = null;
    // viewModel
    ChangeRemittanceLimitViewModel viewModel = mViewModel;
    java.lang.String viewModelCurrentLimitText = null;

    if ((dirtyFlags & 0x7L) != 0) {

        // getCurrentLimitText is not observed. It is re-read only for a new view model or a full
        // refresh, not when only the input changes.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                viewModelCurrentLimitText = viewModel.getCurrentLimitText();
            }
        }
        if (viewModel != null) {
            // read viewModel.inputUseLimitText
            viewModelInputUseLimitText1 = viewModel.getNewLimitInput();
        }
        // Registers the input LiveData as local field 0; its later value changes call
        // onFieldChange, which sets 0x1.
        updateLiveDataRegistration(0, viewModelInputUseLimitText1);

        // A missing view model or LiveData leaves the text null.
        if (viewModelInputUseLimitText1 != null) {
            // read viewModel.inputUseLimitText.getValue()
            viewModelInputUseLimitText = viewModelInputUseLimitText1.getValue();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The confirm button is wired through the compat helper to mCallback10.
        ViewClickCompat.setClickListenerCompat(this.confirmButton, this.mCallback10);
        ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback8);
        // The toolbar gets two listeners: mCallback8 through the debounced helper for the toolbar
        // itself, and mCallback9 for its navigation click.
        ToolbarUtils.setNavigationClickListener(this.toolbar, this.mCallback9);
        // Two-way: what is typed goes back to viewModel.newLimitInput.
        TextBindingAdapter.setTextWatcher(this.limitText, null, null, null, () -> {
            // Copies the typed text into newLimitInput while a view model is set. That value
            // change marks 0x1, and the next pass sets the value back into limitText.
            if (mViewModel != null) mViewModel.getNewLimitInput().setValue(TextBindingAdapter.getTextString(this.limitText));
        });
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Runs on 0x1 as well, so a value set from code, or one that came from typing, is shown.
        TextBindingAdapter.setText(this.limitText, viewModelInputUseLimitText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Null while no view model is set.
        TextBindingAdapter.setText(this.limitValueText, viewModelCurrentLimitText);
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
      // Assigns 0x4 outright and drops the other bits, since the full pass redoes their work.
      mDirtyFlags = 0x4L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the input LiveData registered in executeBindings.
        return onChangeViewModelInputUseLimitText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelInputUseLimitText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputUseLimitTextObj, int fieldId) {
    // Only the LiveData's own change id marks 0x1; returning true schedules the rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
