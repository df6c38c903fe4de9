/*
 * Declares an abstract binding for a card setting screen. It has a text input and its layout, a
 * floating action button, a toolbar and a root layout that detects the soft keyboard, plus a
 * bindable view model. A subclass supplies the views through the constructor and implements
 * setViewModel, and inflate creates the layout and its binding in one call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingViewModel;

public abstract class RemittanceCardSettingBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final DetectableSoftKeyLayout softKeyLayout;

    public final TextInputEditText input;

    public final FloatingActionButton fab;

    public final TextInputLayout inputLayout;

    public final Toolbar toolbar;
    @Bindable
    protected RemittanceCardSettingViewModel viewModel;

    protected RemittanceCardSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           DetectableSoftKeyLayout softKeyLayout, TextInputEditText input, FloatingActionButton fab
            , TextInputLayout inputLayout, ProgressBar progressBar, ScrollView scrollView
            , TextView textView, TextView textView2, Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.softKeyLayout = softKeyLayout;
        this.input = input;
        this.fab = fab;
        this.inputLayout = inputLayout;
        // The toolbar arrives as the last argument, toolBar, and is stored in the field named
        // toolbar.
        this.toolbar = toolBar;
    }

    /**
     * Inflates a fixed layout id through the library with no binding component and casts the
     * result; attachToRoot decides whether the new view is added to root or root is only used for
     * layout parameters.
     */
    public static RemittanceCardSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the static field initializes its class
        return (RemittanceCardSettingBinding) ViewDataBinding.inflateInternal(inflater, 2131493045, root, attachToRoot, null);
    }

    public abstract void setViewModel(RemittanceCardSettingViewModel viewModel);
}
