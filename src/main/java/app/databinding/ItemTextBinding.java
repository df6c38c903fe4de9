/*
 * Declares the binding for a layout with one TextView that shows a placeholder item. bind() wraps
 * an already inflated view and casts the binding found for it, so it only works on views inflated
 * from the matching layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mypage.item.MyPageItem;

public abstract class ItemTextBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final TextView textView;

  protected MyPageItem.PlaceholderItem mItem;

  protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setItem(MyPageItem.PlaceholderItem Item);

  public static ItemTextBinding bind(View view) {
    return (ItemTextBinding)ViewDataBinding.bind(null, view, 2131493127);
  }
}
