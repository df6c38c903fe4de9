/*
 * Declares the binding for a single text view with two inputs, a plain string and an empty-item
 * model whose getter returns the current value; bind attaches the binding to an already-inflated
 * view.
 */
package app.selbetra;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected String text;
    /**
     * Marked bindable, so the data-binding runtime generates a property id for it.
     */
    @androidx.databinding.Bindable
    protected emptyitem.EmptyItemViewModel item;
    public final TextView textView;

    protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public static TextItemBinding bind(View view) {
        return (TextItemBinding) ViewDataBinding.bind(null, view, 2131493144);
    }

    public abstract void setText(String Text);

    public emptyitem.EmptyItemViewModel getItem() {
        return item;
    }

    /** An empty-list row: shows the message of the item's state. */
    public abstract void setItem(emptyitem.EmptyItemViewModel item);
}
