/*
 * Abstract binding that holds the five views an item row updates and the MiscPhoneModel it shows;
 * the subclass implements setItem and fills the views. The Barrier and Guideline passed to the
 * constructor are accepted but not kept as fields.
 */
package app.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import misc.MiscPhoneModel;

public abstract class ItemDetailBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView subtitleText;

    public final TextView titleText;

    public final Space topSpacer;

    public final TextView valueText;

    public final Space bottomSpacer;

    /**
     * Last model given to setItem, read by executeBindings on the next rebind; it may be null,
     * which leaves every bound value at its default.
     */
    protected MiscPhoneModel mItem;

    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier valueBottomBarrier, Guideline scrollTop, Space topSpacer, Space bottomSpacer, TextView titleText, TextView subtitleText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public abstract void setItem(MiscPhoneModel item);

    public static ItemDetailBinding bind(View view) {
        return (ItemDetailBinding) ViewDataBinding.bind(null, view, 2131493113);
    }
}
