/*
 * Binds a password-change screen's toolbar to a view model. A set of dirty-flag bits records what
 * changed, and executeBindings applies those changes on the next rebind. Setting the view model,
 * or a change in its isNotPushTransition LiveData, marks a flag and leads to a rebind. That
 * LiveData value decides the toolbar's navigation icon. Toolbar clicks reach the view model
 * through indexed click listeners that are routed into onIndexedClick.
 */
package binding;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dialog.ToolbarUtils;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordViewModel;


public class ChangePasswordBindingImpl extends ChangePasswordBinding implements IndexedClickListener.OnIndexedClick {
  /**
   * Maps a view id to its slot in the array built by mapBindings; the constructor reads slots 0
   * and 1 as the root layout and toolbar, and the mapped ids fill slots 2 through 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131296661, 2);
    sViewsWithIds.put(2131297622, 3);
    sViewsWithIds.put(2131296728, 4);
    sViewsWithIds.put(2131297353, 5);
    sViewsWithIds.put(2131296554, 6);
    sViewsWithIds.put(2131297170, 7);
  }

  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  /**
   * Bit 0x1 means the observed LiveData changed, 0x2 means the view model was set, and 0x4 means a
   * full invalidation. The starting -1 is replaced by 0x4 when the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // the views are looked up once and then handed to the superclass
  private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (ScrollView) bindings[2]
        , (TextView) bindings[4]
        , (Button) bindings[7]
        , (View) bindings[5]
        , (TextView) bindings[3]
        , (Toolbar) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.toolbar.setTag(null);
    root.setTag(2131296689, this);
    // onIndexedClick treats index 1 as the back action and index 2 as the confirm action.
    this.mCallback1 = new IndexedClickListener(this, 1);
    this.mCallback2 = new IndexedClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void setViewModel(ChangePasswordViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Only a flag is set here; the toolbar changes later, when the scheduled rebind runs
        // executeBindings.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  public final void onIndexedClick(int sourceId, View callbackArg_0) {
    // The view model is read once per click and null is tolerated, so a click before setViewModel
    // does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        ChangePasswordViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onBackPressed();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        ChangePasswordViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onConfirmResetPassword();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during this pass sets a new
    // bit for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsNotPushTransitionAndroidxLifecycleLiveDataBooleanGetValue = false;
    LiveData<Boolean> viewModelIsNotPushTransition = null;
    ChangePasswordViewModel viewModel = this.viewModel;
    Drawable toolbarDrawable = null;
    Boolean viewModelIsNotPushTransitionAndroidxLifecycleLiveDataBooleanGetValueJavaLangBooleanObject = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.isNotPushTransition
          viewModelIsNotPushTransition = viewModel.isNotPushTransition();
        }
        // Registers the current LiveData, or null, under local field 0, so its later changes come
        // back through onFieldChange with id 0.
        updateLiveDataRegistration(0, viewModelIsNotPushTransition);

        if (viewModelIsNotPushTransition != null) {
          // read viewModel.isNotPushTransition.getValue()
          viewModelIsNotPushTransitionAndroidxLifecycleLiveDataBooleanGetValueJavaLangBooleanObject = viewModelIsNotPushTransition.getValue();
        }
        // A null model, a null LiveData and a null value all unbox to false.
        viewModelIsNotPushTransitionAndroidxLifecycleLiveDataBooleanGetValue = ViewDataBinding.safeUnbox(viewModelIsNotPushTransitionAndroidxLifecycleLiveDataBooleanGetValueJavaLangBooleanObject);
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelIsNotPushTransitionAndroidxLifecycleLiveDataBooleanGetValue) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
        }
        // Example: a value of false loads the icon drawable, while true leaves it null, so
        // setNavigationIcon below clears the icon.
        if (!viewModelIsNotPushTransitionAndroidxLifecycleLiveDataBooleanGetValue) {
            toolbarDrawable = AppCompatResources.getDrawable(this.toolbar.getContext(), 2131231062);
        }
    }

    if ((dirtyFlags & 0x7L) != 0) {

        ToolbarUtils.bindNotPushTransition(this.toolbar, viewModelIsNotPushTransitionAndroidxLifecycleLiveDataBooleanGetValue);
        this.toolbar.setNavigationIcon(toolbarDrawable);
    }
    // Listeners are attached only on a full invalidation, because both callbacks are final and
    // never change with the model.
    if ((dirtyFlags & 0x4L) != 0) {

        ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback1);
        ToolbarUtils.setNavigationClickListener(this.toolbar, this.mCallback1);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits are replaced. Because 0x4 lies inside the
        // 0x7 mask, the LiveData is still re-read on the next pass.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsNotPushTransition((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsNotPushTransition(LiveData<Boolean> ViewModelIsNotPushTransition, int fieldId) {
    // Only field id 0 sets bit 0x1 and reports a change; any other id is ignored.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

}
