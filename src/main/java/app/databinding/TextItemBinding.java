/*
 * Abstract binding base for a single-text row: bind attaches to an inflated view using a fixed
 * layout id, and the concrete subclass stores the AppString and shows it in the public text view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.common.AppString;

public abstract class TextItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    protected AppString text;

    public final TextView textView;

    public static TextItemBinding bind(View view) {
        return (TextItemBinding) ViewDataBinding.bind(null, view, 2131493088);
    }

    public abstract void setText(AppString appString);

    protected TextItemBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.textView = textView;
    }
}
