/*
 * Declares the binding for a layout whose only exposed view is a frame layout, plus the view model
 * slot that a concrete subclass fills through setViewModel; inflate creates the binding from its
 * layout resource.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitViewModel;

public abstract class ChangeRemittanceLimitBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected ChangeRemittanceLimitViewModel viewModel;
    public final FrameLayout frameLayout;

    protected ChangeRemittanceLimitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

    public static ChangeRemittanceLimitBinding inflate(LayoutInflater inflater) {
        // Follows the same inflation pattern as the other screens: no parent, not attached and the
        // default binding component.
        return (ChangeRemittanceLimitBinding) ViewDataBinding.inflateInternal(inflater, 2131492901, null, false, null);
    }

    public abstract void setViewModel(ChangeRemittanceLimitViewModel ViewModel);
}
