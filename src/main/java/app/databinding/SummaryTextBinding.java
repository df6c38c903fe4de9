/*
 * Declares an abstract binding for a layout with title, subtitle and value text views. The
 * constructor keeps the three views a subclass passes in, and the subclass stores the bindable
 * popup model through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.popup.BusyPopupModel;

public abstract class SummaryTextBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @Bindable
    protected BusyPopupModel viewModel;

    protected SummaryTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView subtitleText, TextView titleText, TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setViewModel(@Nullable BusyPopupModel viewModel);
}
