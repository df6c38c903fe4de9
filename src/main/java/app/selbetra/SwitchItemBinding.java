/*
 * Declares the binding for a setting row with title and value texts and a switch, driven by a push
 * setting model and a checked flag; bind attaches it to an already-inflated row view.
 */
package app.selbetra;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.settings.push.PushSettingModel;

public abstract class SwitchItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected PushSettingModel viewModel;
    protected boolean checked;
    public final TextView valueView;
    public final TextView titleView;
    public final SwitchCompat switchView;

    /**
     * The order here matches the casts in the concrete binding's constructor: value, title,
     * switch.
     */
    protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView valueView
        , TextView titleView
        , SwitchCompat switchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueView = valueView;
        this.titleView = titleView;
        this.switchView = switchView;
    }

    public static SwitchItemBinding bind(View view) {
        return (SwitchItemBinding) ViewDataBinding.bind(null, view, 2131493131);
    }

    public abstract void setChecked(boolean Checked);

    public abstract void setViewModel(PushSettingModel ViewModel);
}
