/*
 * Declares the abstract binding for a header row fed by a CommonHeaderSource. It exposes the title
 * and subtitle TextViews, and bind(View) attaches it to an inflated view. setItem is the only
 * variable setter, and the caption view reaches the constructor without a field.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.deposit.item.CommonHeaderSource;

public abstract class TitleSubtitleBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected CommonHeaderSource item;
    public final TextView subtitle;
    public final TextView title;

    protected TitleSubtitleBinding(Object bindingComponent, View view, int localFieldCount, TextView title, TextView subtitle, TextView caption) {
        super(bindingComponent, view, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }

    public static TitleSubtitleBinding bind(View view) {
        return (TitleSubtitleBinding) ViewDataBinding.bind(null, view, 2131493095);
    }

    public abstract void setItem(CommonHeaderSource item);
}
