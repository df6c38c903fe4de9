/*
 * A hand-written data binding for dialog_alert that records which of its four texts changed in a
 * bit mask. Each setter stores its text, sets its bit and requests a rebind, and executeBindings
 * then copies only the dirty texts into their views. Construction marks all four bits dirty, so if
 * no setter runs first, the first pass hides every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.qualatro.rgra.R;

/**
 * Binding of dialog_alert: title, message and the two button labels. A null text hides its view,
 * so a dialog without a negative label shows one button.
 */
public class AlertDialogBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final Button dialogPositiveButton;

  @NonNull
  public final Button dialogNegativeButton;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mMessage;

  @Bindable
  protected String mPositive;

  @Bindable
  protected String mNegative;

  /**
   * Starts at -1L, with all bits set, so the binding has pending work from the start. The
   * constructor's invalidateAll then narrows it to the four used bits, 0xf.
   */
  private long mDirtyFlags = -1L;

  protected AlertDialogBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects five views. Index 0 is not read, and indexes 1 to 4 fill the four view
    // fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.dialogTitle = (TextView) bindings[1];
    this.dialogMessage = (TextView) bindings[2];
    this.dialogPositiveButton = (Button) bindings[3];
    this.dialogNegativeButton = (Button) bindings[4];
    for (Object view : bindings) {
      if (view != null) {
        ((View) view).setTag(null);
      }
    }
    // Tagging the root with R.id.dataBinding lets DataBindingUtil.getBinding find this binding
    // from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return new AlertDialogBinding(DataBindingUtil.getDefaultComponent(),
        inflater.inflate(R.layout.dialog_alert, null, false));
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public void setTitle(@Nullable String title) {
    mTitle = title;
    changed(0x1L);
  }

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public void setMessage(@Nullable String message) {
    mMessage = message;
    changed(0x2L);
  }

  @Nullable
  public String getPositive() {
    return mPositive;
  }

  public void setPositive(@Nullable String positive) {
    mPositive = positive;
    changed(0x4L);
  }

  @Nullable
  public String getNegative() {
    return mNegative;
  }

  public void setNegative(@Nullable String negative) {
    mNegative = negative;
    changed(0x8L);
  }

  /**
   * Only the flag update is locked. Calls made before a pass merge into one: setTitle then
   * setMessage leaves 0x3, and a single pass updates both views.
   */
  private void changed(long flag) {
    synchronized (this) {
      mDirtyFlags |= flag;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0xf is bits 0x1, 0x2, 0x4 and 0x8, that is title, message, positive and negative, so the
      // next pass rewrites all four views.
      mDirtyFlags = 0xfL;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound (the local field count is 0), so there are no field changes
    // to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and cleared together under the lock. A setter called during the pass
      // sets its bit again for the next pass, so the change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      show(dialogTitle, mTitle);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      show(dialogMessage, mMessage);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      show(dialogPositiveButton, mPositive);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      show(dialogNegativeButton, mNegative);
    }
  }

  private static void show(TextView view, String text) {
    TextViewBindingAdapter.setText(view, text);
    // Only null hides the view. An empty string keeps it visible with no text, and a later
    // non-null text shows it again.
    view.setVisibility(text == null ? View.GONE : View.VISIBLE);
  }
}
