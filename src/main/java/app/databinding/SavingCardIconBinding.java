/*
 * Declares a binding type for a saving card icon row that has no variables, and bindView casts the
 * binding of an existing view to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SavingCardIconBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    protected SavingCardIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SavingCardIconBinding bindView(View view) {
        return (SavingCardIconBinding) ViewDataBinding.bind(null, view, 2131493081);
    }

}
