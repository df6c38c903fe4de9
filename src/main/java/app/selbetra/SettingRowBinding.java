/*
 * Declares the binding for a settings row with a title, a subtitle and a switch inside a root
 * layout, driven by three variables: a switch item model, an enabled flag and a selected flag.
 * bind attaches it to an already-inflated row view.
 */
package app.selbetra;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.list.SwitchItemModel;

public abstract class SettingRowBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected SwitchItemModel model;
    protected boolean enabled;
    protected boolean selected;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final SwitchCompat switchView;

    /**
     * The concrete binding casts its array slots into these parameters in this order, so any
     * change here must be mirrored there.
     */
    protected SettingRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView titleView
        , TextView subtitleView
        , SwitchCompat switchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.switchView = switchView;
    }

    public static SettingRowBinding bind(View view) {
        // Uses the default binding component, because the first argument is null.
        return (SettingRowBinding) ViewDataBinding.bind(null, view, 2131493146);
    }

    public abstract void setEnabled(boolean Enabled);

    public abstract void setSelected(boolean Selected);

    public abstract void setModel(SwitchItemModel Model);
}
