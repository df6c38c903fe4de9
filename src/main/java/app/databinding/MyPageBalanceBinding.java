/*
 * Declares the views and bindable variables of a page-item layout binding, and leaves the setters
 * to a concrete subclass that decides how each variable reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mypage.item.MyPageItem;
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel;

public abstract class MyPageBalanceBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final ImageView leftIcon;
    protected MyPageItem.SimpleItem mItem;
    protected MyPageViewModel mViewModel;
    public final ImageView rightIcon;
    public final TextView titleView;

    protected MyPageBalanceBinding(Object bindingComponent, View root, int localFieldCount, ImageView leftIcon, ImageView rightIcon, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
    }

    public static MyPageBalanceBinding inflate(View view) {
        // Binds an existing view instead of inflating a new one: bind attaches a binding for the
        // given layout resource to the view, with no binding component.
        return (MyPageBalanceBinding)ViewDataBinding.bind(null, view, 2131493125);
    }

    public abstract void setItem(MyPageItem.SimpleItem item);

    public abstract void setViewModel(MyPageViewModel viewModel);
}
