/*
 * Binds click handling for the savings account web screen. There are no observed LiveData values,
 * so binding only means attaching listeners. The first executeBindings pass, flagged by
 * invalidateAll, gives the two buttons and the toolbar their IndexedClickListeners. Each tap then
 * reaches onIndexedClick, which calls a navigation method on whatever model is set at that moment.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountViewModel;

public class SavingsAccountWebBindingImpl extends SavingsAccountWebBinding implements IndexedClickListener.OnIndexedClick {
  /**
   * Gives bindings slots 4 and 5, the web view and the inner layout, to views that mapBindings
   * locates by id.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * mCallback3 carries index 2 and goes on secondButton, mCallback4 carries index 3 for
   * firstButton, and mCallback5 carries index 1 for the toolbar.
   */
  private final View.OnClickListener mCallback3;

  private final View.OnClickListener mCallback4;

  private final View.OnClickListener mCallback5;

  /**
   * 0x1 marks a new view model and 0x2 a full pass; all bits start set, then the constructor's
   * invalidateAll leaves only 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297703, 4);
    sViewsWithIds.put(2131296991, 5);
  }

  public SavingsAccountWebBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                                      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SavingsAccountWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No LiveData slots are observed, so the count is 0.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (Button) bindings[2]
        , (ConstraintLayout) bindings[5]
        , (Toolbar) bindings[1]
        , (WebView) bindings[4]
        );
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.toolbar.setTag(null);
    root.setTag(2131296689, this);
    // listeners
    mCallback3 = new IndexedClickListener(this, 2);
    mCallback4 = new IndexedClickListener(this, 3);
    mCallback5 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public void setViewModel(@androidx.annotation.Nullable AddSavingAccountViewModel ViewModel) {
    // This sets only 0x1, which executeBindings does not test, so a model change attaches nothing
    // new. The handlers read mViewModel at tap time and pick up the new model anyway.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only on a full pass.
    if ((dirtyFlags & 0x2L) != 0) {
      this.firstButton.setOnClickListener(mCallback4);
      this.secondButton.setOnClickListener(mCallback3);
      ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback5);
    }
  }
    // callback impls
    @Override
    public final void onIndexedClick(int i, android.view.View callbackArg_0) {
        // A tap with no model set is ignored. Index 2 from secondButton and index 1 from the
        // toolbar both call triggerTermsNavigation, and index 3 from firstButton calls
        // triggerConfirmNavigation.
        switch(i) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddSavingAccountViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerTermsNavigation();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddSavingAccountViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerConfirmNavigation();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddSavingAccountViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerTermsNavigation();
                }
                break;
            }
        }
    }
}
