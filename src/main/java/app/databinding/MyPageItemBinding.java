/*
 * Declares the binding for a notice row with an icon, a title and a subtitle. It holds the notice,
 * its position and the view model as variables. Each setter is abstract; the implementation stores
 * the value in the protected field and schedules a rebind. bind() casts the binding found for a
 * view, so the view must come from the matching layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mypage.item.MyPageItem;

import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel;

public abstract class MyPageItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  public final ImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  protected MyPageItem.SimpleItem.Notice mItem;

  /**
   * Boxed, so a missing position can be held as null.
   */
  protected Long mPosition;

  protected MyPageViewModel mViewModel;

  protected MyPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setItem(MyPageItem.SimpleItem.Notice Item);

  public abstract void setPosition(Long Position);

  public abstract void setViewModel(MyPageViewModel ViewModel);

  public static MyPageItemBinding bind(View view) {
    return (MyPageItemBinding)ViewDataBinding.bind(null, view, 2131493126);
  }
}
