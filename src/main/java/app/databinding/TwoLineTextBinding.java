/*
 * Declares the abstract binding for a row with an icon and two text views, with a label and a
 * value supplied as AppString variables through their setters; bind attaches it to an already
 * inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.common.AppString;

public abstract class TwoLineTextBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView labelView;

    public final TextView valueView;

    protected AppString value;

    protected AppString label;

    protected TwoLineTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView labelView, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setValue(AppString value);

    public abstract void setLabel(AppString label);

    public static TwoLineTextBinding bind(View root) {
        return (TwoLineTextBinding) ViewDataBinding.bind(null, root, 2131493083);
    }

}
