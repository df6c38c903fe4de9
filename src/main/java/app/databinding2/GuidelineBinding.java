/*
 * Declares the binding for a row backed by a ShowRateSource item. Its guideline view is received
 * but not stored; the item is set by a subclass, and bind casts ViewDataBinding.bind for a view.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.deposit.item.ShowRateSource;

public abstract class GuidelineBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected ShowRateSource item;
    protected GuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount
    , Guideline guideline) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    public abstract void setItem(ShowRateSource item);
    
    public static GuidelineBinding bind(View view) {
        return (GuidelineBinding)ViewDataBinding.bind(null, view, 2131493100);
    }
}
