/*
 * Declares a binding for a list item layout with no variables or view fields. inflate builds it
 * from a fixed layout id without a parent and without attaching.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected ListItemBinding(Object _bindingComponent , View _root
    ,  int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    public static ListItemBinding inflate(LayoutInflater inflater) {
        return (ListItemBinding)ViewDataBinding.inflateInternal(inflater, 2131492907
        , null, false, null);
    }
}
