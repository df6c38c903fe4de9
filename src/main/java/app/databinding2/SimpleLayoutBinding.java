/*
 * Declares a binding for a simple layout with no variables or view fields. inflate creates it from
 * a fixed layout id with no parent and no attach, leaving the root view for the caller to place.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected SimpleLayoutBinding(Object _bindingComponent , View _root
    ,  int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    public static SimpleLayoutBinding inflate(LayoutInflater inflater) {
        return (SimpleLayoutBinding)ViewDataBinding.inflateInternal(inflater, 2131492928
        , null, false, null);
    }
}
