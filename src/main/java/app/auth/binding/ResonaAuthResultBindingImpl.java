/*
 * Wires the resona_auth_result layout's button and toolbar to a ResonaAuthViewModel without
 * observing any LiveData. The first pass, scheduled by invalidateAll from the constructor,
 * attaches two IndexedClickListener instances; their clicks land in onIndexedClick, which looks up
 * the current view model and calls onClickClose for the toolbar or finishWithComplete for the
 * button. setViewModel only stores the model and sets bit 0x1, which no binding step reads, since
 * the handlers fetch the model at click time.
 */
package app.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

public class ResonaAuthResultBindingImpl extends ResonaAuthResultBinding implements IndexedClickListener.OnIndexedClick {

  /**
   * Maps ids of views with no binding expression to slots 3 to 6 of the array mapBindings fills;
   * slots 0 to 2 hold the root layout, toolbar and button.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.senderName, 4);
    sViewsWithIds.put(R.id.receivedAmount, 5);
    sViewsWithIds.put(R.id.header, 6);
  }

  /**
   * Index 1, set as the toolbar's debounced click listener and dispatched to onClickClose.
   */
  @NonNull
  private final View.OnClickListener clickListener1;

  /**
   * Index 2, attached to the button and dispatched to finishWithComplete.
   */
  @NonNull
  private final View.OnClickListener clickListener2;


  public ResonaAuthResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ResonaAuthResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero LiveData slots, so onFieldChange never has a registration to report.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (ScrollView) bindings[3]
        , (TextView) bindings[5]
        , (Button) bindings[2]
        , (TextView) bindings[4]
        , (Toolbar) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.button.setTag(null);
    this.toolbar.setTag(null);
    // data binding root tag
    root.setTag(2131296689, this);
    // listeners
    this.clickListener1 = new IndexedClickListener(this, 1);
    this.clickListener2 = new IndexedClickListener(this, 2);
    // Sets the only bit executeBindings checks, so the first pass attaches both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the single bit that makes executeBindings do any work.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because nothing is ever registered for change callbacks.
    return false;
  }

  @Override
  public void setViewModel(@Nullable ResonaAuthViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Example: setViewModel sets 0x1, the next pass finds 0x1 & 0x2 is 0 and touches no view,
      // and the new model is used from the next click on.
      mDirtyFlags |= 0x1L;
    }
    // BR id of the bound view model
    notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {

        ViewClickCompat.setClickListenerCompat(this.button, clickListener2);
        ToolbarUtils.setOnClickListenerDebounced(this.toolbar, clickListener1);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId 1 is the toolbar and 2 the button; a click with no view model set is ignored, and
    // other ids do nothing.
    switch(sourceId) {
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
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ResonaAuthViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.finishWithComplete();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
  //end
}
