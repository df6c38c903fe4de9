/*
 * Abstract binding type whose static bind asks data binding for the binding attached to a given
 * root view and casts it to this type. The constructor passes only the component, root and local
 * field count up to the base class.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buttonLeft, TextView buttonRight) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ButtonBarBinding bind(View view) {
        return (ButtonBarBinding) ViewDataBinding.bind(null, view, 2131493112);
    }
}
