/*
 * Abstract binding for a layout with a keyboard-detecting root, a text input, a progress bar, a
 * text view and a toolbar. Only the root, the input and the toolbar are kept as public fields.
 * inflate creates the subclass generated for its layout, and that subclass implements setViewModel
 * to attach the email-update view model it reads.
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

public abstract class SoftKeyInputFragmentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final DetectableSoftKeyLayout softKeyLayout;

    public final TextInputEditText inputEditText;

    public final Toolbar toolbar;

    protected UpdateEmailAddressViewModel viewModel;

    protected SoftKeyInputFragmentBinding(Object obj, View view, int i, DetectableSoftKeyLayout detectableSoftKeyLayout, TextInputEditText textInputEditText, ProgressBar progressBar, TextView textView, Toolbar toolbar2) {
        super(obj, view, i);
        this.softKeyLayout = detectableSoftKeyLayout;
        this.inputEditText = textInputEditText;
        this.toolbar = toolbar2;
    }

    /**
     * z is passed as attachToParent, so true adds the inflated root to viewGroup; the cast fails
     * unless this layout's binding extends this type.
     */
    public static SoftKeyInputFragmentBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        return (SoftKeyInputFragmentBinding) ViewDataBinding.inflateInternal(inflater, 2131493042, viewGroup, z, null);
    }

    public abstract void setViewModel(UpdateEmailAddressViewModel updateEmailAddressViewModel);
}
