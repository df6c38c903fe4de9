/*
 * Declares the binding for a form with name, phone, email and address inputs, each inside its own
 * TextInputLayout, plus a button, an error text and a toolbar. Views arrive through the
 * constructor and are published as final fields. A single nullable view-model variable is set
 * through setViewModel, whose implementation turns it into view updates. Instances come from
 * inflate, which relies on the data-binding runtime to create the concrete subclass for the
 * layout.
 */
package app.databinding3;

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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel;

public abstract class UpdateAddressFieldsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * Null until setViewModel is called.
     */
    protected UpdateAddressViewModel mViewModel;

    @NonNull
    public final Button button;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout addressLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Views arrive in the order the subclass reads them from its mapped array; the container,
     * scroll views, spacer and hint texts are accepted, but only the eleven views assigned below
     * become fields.
     */
    protected UpdateAddressFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, ConstraintLayout fields, View scrollEnd, ScrollView scrollView,
        View spacer, TextView subjectCommercialFlowNpHint, TextInputEditText nameInput,
        TextInputEditText phoneInput, TextInputEditText emailInput, TextInputEditText addressInput,
        TextInputLayout nameLayout, TextInputLayout phoneLayout, TextInputLayout emailLayout,
        TextInputLayout addressLayout, TextView textView5, TextView textView7, TextView errorText,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.emailLayout = emailLayout;
        this.addressLayout = addressLayout;
        this.errorText = errorText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static UpdateAddressFieldsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies layout parameters but the new view is not added
        // to it.
        return (UpdateAddressFieldsBinding) ViewDataBinding.inflateInternal(inflater, 2131492990, root, attachToRoot, null);
    }

    public abstract void setViewModel(@Nullable UpdateAddressViewModel viewModel);
}
