/*
 * Declares the binding for a layout with a toolbar and an action button, tied to a
 * PhoneAuthViewModel. Of the seven views the constructor receives, it keeps only container,
 * actionButton and toolbar as fields; contentView, titleText, divider and statusText are accepted
 * but not stored. The viewModel field is protected so a subclass's setViewModel can fill it, and
 * getViewModel returns it, null until one is set.
 */
package app.phoneauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthViewModel;

public abstract class PhoneAuthButtonBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Toolbar toolbar;

    protected PhoneAuthViewModel viewModel;

    protected PhoneAuthButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout container, ScrollView contentView, TextView titleText,
                                     Button actionButton, View divider, TextView statusText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    /**
     * Unlike the container bindings, inflate takes a parent and attachToRoot and passes both to
     * inflateInternal along with the default component.
     */
    @NonNull
    public static PhoneAuthButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        Object component = DataBindingUtil.getDefaultComponent();
        return (PhoneAuthButtonBinding) inflateInternal(inflater, 2131493032, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable PhoneAuthViewModel vm);

    public PhoneAuthViewModel getViewModel() {
        return viewModel;
    }
}
