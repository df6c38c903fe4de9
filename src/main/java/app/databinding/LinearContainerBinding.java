/*
 * Abstract binding whose layout consists of a single LinearLayout container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final LinearLayout container;

    protected LinearContainerBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.container = linearLayout;
    }

    /**
     * Inflates the fixed layout with no binding component and attaches the result to viewGroup
     * when z is true.
     */
    public static LinearContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return (LinearContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492987, viewGroup, z, null);
    }
}
