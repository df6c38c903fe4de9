/*
 * Abstract binding that only holds references to a divider layout's views: top and bottom
 * dividers, a label, a footer view and a guideline. It declares no model variable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final View bottomDivider;

    public final View footer;

    public final Guideline guideline;

    public final TextView label;

    public final View topDivider;

    protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomDivider, Guideline guideline, View topDivider, TextView label, View footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.guideline = guideline;
        this.topDivider = topDivider;
        this.label = label;
        this.footer = footer;
    }
}
