/*
 * Declares the typed binding contract for the add-saving-account screen. Subclasses receive the
 * inflated views through the constructor and expose them as public fields. inflate creates a
 * concrete binding through the data-binding library. The view model lives in a protected field so
 * the implementation can read it when it rebinds, and setViewModel is how callers supply it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountViewModel;

public abstract class FragmentAddSavingAccountBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final DetectableSoftKeyLayout softKeyLayout;
    public final TextInputEditText amountInput;
    public final TextInputLayout amountLayout;
    public final FloatingActionButton submitButton;
    public final Toolbar toolbar;
    /**
     * Null until setViewModel is called; the implementation checks it for null before every use.
     */
    protected AddSavingAccountViewModel viewModel;

    protected FragmentAddSavingAccountBinding(Object view, View root, int localFieldCount, DetectableSoftKeyLayout localSoftKeyLayout, TextInputEditText localAmountInput, TextInputLayout localAmountLayout, TextView homeBranchText, TextView childAccountNoText, FloatingActionButton localSubmitButton, ScrollView localScrollView, TextView accountTypeText, Toolbar localToolbar) {
        super(view, root, localFieldCount);
        this.softKeyLayout = localSoftKeyLayout;
        this.amountInput = localAmountInput;
        this.amountLayout = localAmountLayout;
        this.submitButton = localSubmitButton;
        this.toolbar = localToolbar;
    }

    /**
     * Delegates to the library with this screen's layout resource id; the cast relies on the
     * library returning the binding class generated for that layout.
     */
    public static FragmentAddSavingAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentAddSavingAccountBinding)ViewDataBinding.inflateInternal(inflater, 2131492964, root, attachToRoot, (Object)null);
    }

    public abstract void setViewModel(AddSavingAccountViewModel viewModel);
}
