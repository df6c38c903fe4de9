/*
 * Abstract base for one generated layout binding, created through inflate.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    /**
     * Inflates the layout with no parent, unattached and with the default binding component. The
     * caller must therefore add the root view itself.
     */
    public static BaseLayoutBinding inflate(LayoutInflater inflater) {
        return (BaseLayoutBinding) ViewDataBinding.inflateInternal(inflater, 2131492918, null, false, null);
    }

    protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
