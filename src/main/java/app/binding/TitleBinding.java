/*
 * Abstract binding that exposes a title view and a subtitle view, plus the String title the
 * subclass binds. Both TitleBindingImpl and TitleBindingAltImpl extend it and implement setTitle.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Set only through setTitle; null is a valid value that selects which of the two views is
     * shown.
     */
    protected String mTitle;

    /**
     * The guideline and the bottom subtitle view are accepted but not kept as fields.
     */
    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline scrollTop, TextView subtitleBottom, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setTitle(String title);

    public static TitleBinding bind(View view) {
        return (TitleBinding) ViewDataBinding.bind(null, view, 2131493111);
    }
}
