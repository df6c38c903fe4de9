/*
 * Declares a binding for one text view driven by two variables, a string and an enabled flag; bind
 * attaches the binding to an already-inflated view of the expected layout.
 */
package app.selbetra;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EnabledTextItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected String text;
    protected boolean enabled;
    public final TextView textView;

    protected EnabledTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public static EnabledTextItemBinding bind(View view) {
        // Passes a null binding component, so the default one is used.
        return (EnabledTextItemBinding) ViewDataBinding.bind(null, view, 2131493145);
    }

    public abstract void setEnabled(boolean Enabled);

    public abstract void setText(String Text);
}
