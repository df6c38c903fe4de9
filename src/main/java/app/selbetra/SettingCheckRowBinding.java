/*
 * Declares the binding for a settings row with title, value and subtitle text views, a switch and
 * a footer layout, driven by a checked flag and an expandable item model; bind attaches it to an
 * already-inflated row view.
 */
package app.selbetra;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.list.ExpandableItemModel;

public abstract class SettingCheckRowBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected boolean checked;
    protected ExpandableItemModel viewModel;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView subtitleView;
    public final SwitchCompat switchView;
    public final ConstraintLayout footerLayout;

    /**
     * The concrete binding passes views from its bindings array in this exact order, so any change
     * to the parameters must be matched in its constructor call.
     */
    protected SettingCheckRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView titleView
        , View view6
        , TextView valueView
        , TextView subtitleView
        , SwitchCompat switchView
        , ConstraintLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.switchView = switchView;
        this.footerLayout = footerLayout;
    }

    public static SettingCheckRowBinding bind(View view) {
        // Uses the default binding component, because the first argument is null.
        return (SettingCheckRowBinding) ViewDataBinding.bind(null, view, 2131493147);
    }

    public abstract void setChecked(boolean Checked);

    public abstract void setViewModel(ExpandableItemModel ViewModel);
}
