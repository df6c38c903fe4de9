/*
 * Abstract binding for a layout with a keyboard-detecting root, a text input, a progress bar, a
 * text view and a toolbar. Only the root, the input and the toolbar are kept as fields, and the
 * other views are passed in but not stored. inflate builds the subclass generated for the layout,
 * and that subclass supplies setViewModel.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressViewModel;

public abstract class SoftKeyInputBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final DetectableSoftKeyLayout softKeyLayout;

    public final TextInputEditText inputEditText;

    public final Toolbar toolbar;

    /**
     * Null until setViewModel runs; subclasses read it on each rebind, text change and click.
     */
    protected UpdateEmailAddressViewModel viewModel;

    protected SoftKeyInputBinding(Object obj, View view, int i, DetectableSoftKeyLayout detectableSoftKeyLayout, TextInputEditText textInputEditText, ProgressBar progressBar, TextView textView, Toolbar toolbar2) {
        super(obj, view, i);
        this.softKeyLayout = detectableSoftKeyLayout;
        this.inputEditText = textInputEditText;
        this.toolbar = toolbar2;
    }

    public static SoftKeyInputBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        return (SoftKeyInputBinding) ViewDataBinding.inflateInternal(inflater, 2131492992, viewGroup, z, null);
    }

    public abstract void setViewModel(UpdateEmailAddressViewModel updateEmailAddressViewModel);
}
