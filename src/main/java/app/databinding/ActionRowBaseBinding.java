package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;

import app.mycard.ui.MyCardItemPresenter;

/**
 * Binding of view_home_visa_debit_error: an icon, a label and an action button for one card row,
 * bound to the row's presenter.
 */
public abstract class ActionRowBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final ImageView iconView;

    public final Button actionButton;

    public final TextView labelView;

    @Bindable
    protected MyCardItemPresenter viewModel;

    protected ActionRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, Button actionButton, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.labelView = labelView;
    }

    public abstract void setViewModel(MyCardItemPresenter viewModel);
}
