/*
 * Abstract binding for a layout that exposes no views or variables; its static bind looks up the
 * binding attached to a root view and casts it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static PlaceholderBinding bind(View view) {
        return (PlaceholderBinding) ViewDataBinding.bind(null, view, 2131493115);
    }
}
