/*
 * Declares a binding for a layout with no variables or view fields. inflate creates it from a
 * fixed layout id with no parent and without attaching, so the caller must add the root view
 * itself.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected FrameBinding2(Object _bindingComponent , View _root
    ,  int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    public static FrameBinding2 inflate(LayoutInflater inflater) {
        return (FrameBinding2)ViewDataBinding.inflateInternal(inflater, 2131492931
        , null, false, null);
    }
}
