/*
 * Declares the abstract binding for a single title text view whose content comes from an AppString
 * set through setTitle; bind attaches it to an already inflated root view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.common.AppString;

public abstract class TitleTextBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView titleView;

    protected AppString title;

    protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setTitle(AppString title);

    public static TitleTextBinding bind(View root) {
        return (TitleTextBinding) ViewDataBinding.bind(null, root, 2131493161);
    }

}
