/*
 * Declares the abstract binding for a row that shows a notice from a CommonFooterSource. It
 * exposes the notice TextView, and bind(View) attaches it to an inflated view. setItem is the only
 * variable setter.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.deposit.item.CommonFooterSource;

public abstract class TitleBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected CommonFooterSource item;
    public final TextView notice;

    protected TitleBinding(Object bindingComponent, View view, int localFieldCount, TextView notice, TextView labelText) {
        super(bindingComponent, view, localFieldCount);
        this.notice = notice;
    }

    public static TitleBinding bind(View view) {
        return (TitleBinding) ViewDataBinding.bind(null, view, 2131493094);
    }

    public abstract void setItem(CommonFooterSource item);
}
