/*
 * Routes a logout prompt's two buttons to the view model: the logout button calls fireLogout and
 * the cancel button calls fireDismiss. Nothing is observed, so there are only two dirty bits: 0x1
 * for a new view model and 0x2 for a full refresh. executeBindings attaches the listeners only on
 * the full refresh. The listeners read mViewModel when clicked, so the model may be set before or
 * after the buttons are wired.
 */
package app.selbetra;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.settings.logout.LogoutViewModel;

import listeners.IndexedClickListener;

public class LogoutBindingImpl extends LogoutBinding implements IndexedClickListener.OnIndexedClick {

  /**
   * Gives the button container and the logout text slots 3 and 4 in the array from mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_container, 3);
    sViewsWithIds.put(R.id.logout_text, 4);
  }

  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  private long mDirtyFlags = -1L;

  public LogoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private LogoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since no LiveData or observable is registered; this is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (TextView) bindings[4]
        , (Button) bindings[2]
        , (TextView) bindings[3]
        );
    this.logoutButton.setTag(null);
    this.cancelButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(2131296689, this);
    // mCallback2 carries index 2 (fireLogout) and goes on logoutButton; mCallback3 carries index 1
    // (fireDismiss) and goes on cancelButton.
    mCallback2 = new IndexedClickListener(this, 2);
    mCallback3 = new IndexedClickListener(this, 1);
    // Without this call the 0x2 pass never runs and neither button gets a listener.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable LogoutViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 alone triggers no work in executeBindings, because clicks read mViewModel at the
      // time they happen.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public final void onIndexedClick(int sourceId, View callbackArg) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        final LogoutViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click arriving before a view model is set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.fireDismiss();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        final LogoutViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.fireLogout();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-refresh bit wires the buttons.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewClickCompat.setClickListenerCompat(this.logoutButton, this.mCallback2);
      ViewClickCompat.setClickListenerCompat(this.cancelButton, this.mCallback3);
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
      // Replaces any pending bits. Here 0x2 is the full-refresh bit, while 0x1 stands for a new
      // view model.
      mDirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change can require a rebind.
    return false;
  }
}
