/*
 * Declares the abstract binding for a deposit card setting form. A save button, an icon, the root
 * layout, an amount input field and a toolbar are exposed as fields, and a view model is bound
 * through setViewModel. inflate builds the layout detached, after which the caller sets the view
 * model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingViewModel;

public abstract class DepositCardSettingBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final Button saveButton;

    public final ImageView icon;

    public final ConstraintLayout root;

    public final TextInputEditText input;

    public final Toolbar toolbar;

    protected DepositCardSettingViewModel viewModel;

    /**
     * Keeps the five exposed views after passing the component, root and observed-field count to
     * the base class.
     */
    protected DepositCardSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, ImageView icon, ConstraintLayout root, TextInputEditText input
        , TextInputLayout inputLayout, ScrollView scrollView, TextView title, TextView titleView
        , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = button;
        this.icon = icon;
        this.root = root;
        this.input = input;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(DepositCardSettingViewModel viewModel);

    public static DepositCardSettingBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment, so the returned root must be placed in a hierarchy by the
        // caller.
        return (DepositCardSettingBinding) ViewDataBinding.inflateInternal(inflater, 2131492903, null, false, null);
    }

}
