/*
 * Pushes an AppString into the title view. setTitle sets bit 1 and invalidateAll sets bit 2;
 * executeBindings takes and clears the bits under the lock and writes the view when either is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.common.AppString;

public class TitleBindingImpl extends TitleBinding {
  private long pendingFlags;

  public TitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  /**
   * Slot 0 is the root ConstraintLayout and slot 1 the title view.
   */
  private TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    // invalidateAll below overwrites this value, leaving only bit 2.
    this.pendingFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    root.setTag(2131296689, this);
    invalidateAll();
  }

  @Override
  public void setTitle(AppString title) {
    // The title is stored before the bit is set, so the pass that requestRebind schedules reads
    // the new title.
    this.mTitle = title;
    synchronized (this) {
      pendingFlags |= 1L;
    }
    notifyPropertyChanged(21);
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long $pendingFlags;
    synchronized (this) {
      $pendingFlags = pendingFlags;
      pendingFlags = 0L;
    }
    AppString title = mTitle;

    // Mask 3 covers both bits, so a new title or a full refresh each rewrite the view, even when
    // the title is null.
    if ((3L & $pendingFlags) != 0) {
      UtilsKt.setAppText(this.titleView, title);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable fields are registered, so this binding never claims a change.
    return false;
  }
}
