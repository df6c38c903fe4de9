/*
 * Declares the binding for a form with a soft-key-aware layout, a toolbar, a text input inside its
 * input layout and a floating submit button, tied to a PhoneAuthViewModel. Unlike
 * PhoneAuthFormBinding it has no status text view. The constructor keeps five views as public
 * final fields and drops contentView and titleText. The protected viewModel is filled by the
 * subclass's setViewModel and read back by getViewModel.
 */
package app.phoneauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthViewModel;

public abstract class PhoneAuthFormHeaderBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    @NonNull
    public final FloatingActionButton submitButton;

    @NonNull
    public final DetectableSoftKeyLayout softKeyLayout;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout phoneInputLayout;

    @NonNull
    public final Toolbar toolbar;

    protected PhoneAuthViewModel viewModel;

    protected PhoneAuthFormHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FloatingActionButton submitButton, DetectableSoftKeyLayout softKeyLayout,
                                         TextInputEditText phoneInput, TextInputLayout phoneInputLayout, ScrollView contentView,
                                         TextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.softKeyLayout = softKeyLayout;
        this.phoneInput = phoneInput;
        this.phoneInputLayout = phoneInputLayout;
        this.toolbar = toolbar;
    }

    /**
     * Forwards parent and attachToRoot to inflateInternal with the default component and a fixed
     * layout id.
     */
    @NonNull
    public static PhoneAuthFormHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        Object component = DataBindingUtil.getDefaultComponent();
        return (PhoneAuthFormHeaderBinding) inflateInternal(inflater, 2131493031, root, attachToRoot, component);
    }

    /**
     * Implementations store the model and flag a rebind; passing null is allowed.
     */
    public abstract void setViewModel(@Nullable PhoneAuthViewModel vm);

    public PhoneAuthViewModel getViewModel() {
        return viewModel;
    }
}
