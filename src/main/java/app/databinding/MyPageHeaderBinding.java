/*
 * Declares an abstract binding for a header layout that holds an icon and several text views, plus
 * two bindable values: an amount item and a page view model. A concrete subclass passes the views
 * into the constructor and implements the two setters, and bind attaches to a view that is already
 * inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.mypage.item.MyPageItem;
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel;

public abstract class MyPageHeaderBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView nameText;
    @Bindable
    protected MyPageItem.AmountItem mItem;
    @Bindable
    protected MyPageViewModel viewModel;

    protected MyPageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView amountText, TextView balanceText, ImageView iconView
            , TextView labelText, TextView nameText, LinearLayout headerBox
            , TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.dateText = dateText;
        this.iconView = iconView;
        this.labelText = labelText;
        this.nameText = nameText;
    }

    /**
     * Calls the library bind with no binding component and a fixed layout id, then casts the
     * result; if the view's binding has another type, the cast throws ClassCastException.
     */
    public static MyPageHeaderBinding bind(@NonNull View view) {
        // reading the static field initializes its class
        return (MyPageHeaderBinding) ViewDataBinding.bind(null, view, 2131493124);
    }

    public abstract void setItem(@Nullable MyPageItem.AmountItem item);

    public abstract void setMyPageViewModel(@Nullable MyPageViewModel myPageViewModel);
}
