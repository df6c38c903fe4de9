/*
 * Declares the name, balance and points text views of a my-page layout and a MyPageViewModel slot;
 * the constructor passes the component, root and observed-field count to the base class and keeps
 * those three views, with setViewModel left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel;

public abstract class MyPageBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView balanceText;

    public final TextView pointsText;

    public final AppCompatTextView nameText;

    /**
     * Null until a subclass's setViewModel stores it.
     */
    protected MyPageViewModel viewModel;

    protected MyPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView nameText2, LinearLayout root, TextView creditCardLimitLabelText, TextView balanceText2, TextView pointsText2, TextView mailAddressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText2;
        this.balanceText = balanceText2;
        this.pointsText = pointsText2;
    }

    public abstract void setViewModel(MyPageViewModel myPageViewModel);
}
