/*
 * Declares the abstract binding for the auth input layout. It inflates that layout through the
 * data-binding runtime and exposes the soft-key layout, the text field with its TextInputLayout,
 * the submit fab and the toolbar. setViewModel is left to the concrete binding.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

public abstract class AuthInputBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * Read by subclass watchers and click handlers, which skip their work while it is null.
     */
    protected ResonaAuthViewModel viewModel;
    public final DetectableSoftKeyLayout keyboardLayout;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final FloatingActionButton submitButton;
    public final Toolbar toolbar;


    /**
     * The scroll view, progress bar and title view are accepted but not stored; the other five
     * views become the public fields.
     */
    protected AuthInputBaseBinding(Object bindingComponent, View root, int localFieldCount, DetectableSoftKeyLayout keyboardLayout, ScrollView scrollView, TextInputEditText inputEditText, TextInputLayout inputLayout, FloatingActionButton submitButton, ProgressBar progressBar, TextView titleText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.keyboardLayout = keyboardLayout;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    /**
     * Inflates with a null DataBindingComponent, and attaches to root only when isAttachedToRoot
     * is true.
     */
    public static AuthInputBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean isAttachedToRoot) {
        return (AuthInputBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_input, root, isAttachedToRoot, null);
    }


    public abstract void setViewModel(ResonaAuthViewModel viewModel);
}
