/*
 * Binding of a layout with one TextView and no variables. The public constructor finds the views
 * by their binding tags, keeps the text view, clears those tags and registers itself on the root
 * under R.id.dataBinding. Having no variables and no observed fields, it leaves every binding hook
 * empty.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import jp.co.qualatro.rgra.R;

/**
 * Binding of total_balance: it declares no variables; its row sets the total balance text.
 */
public class TotalBalanceBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final TextView totalBalanceText;

  public TotalBalanceBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: index 0 is the root and index 1 the text view, both located by their tags, with
    // no included layouts and no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private TotalBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields, which is why onFieldChange below never
    // has anything to handle.
    super(bindingComponent, root, 0);
    this.totalBalanceText = (TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    this.totalBalanceText.setTag(null);
    // This tag is what DataBindingUtil.getBinding reads to find the binding from the root view
    // later.
    root.setTag(R.id.dataBinding, this);
  }

  @NonNull
  public static TotalBalanceBinding bind(@NonNull View view) {
    // Uses the default binding component; bind expects a view whose binding tags are still in
    // place, that is, one not bound before.
    return new TotalBalanceBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing to execute: with no variables there is no expression to evaluate, so
   * hasPendingBindings can stay false.
   */
  @Override
  protected void executeBindings() {
  }
}
