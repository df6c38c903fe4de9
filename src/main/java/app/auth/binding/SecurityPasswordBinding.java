/*
 * Holds the views of a security-password screen, namely a submit button, a password field with its
 * input layout, a message text and a toolbar, along with the view model a subclass binds them to.
 * inflate creates it from a fixed layout without a parent, and setViewModel must be called before
 * the bindings can reach any view model.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordViewModel;

public abstract class SecurityPasswordBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final FloatingActionButton submitButton;
    public final TextView messageText;
    protected SecurityPasswordViewModel viewModel;
    public final Toolbar toolbar;
    public final TextInputEditText passwordField;
    public final TextInputLayout passwordLayout;

    public abstract void setViewModel(SecurityPasswordViewModel securityPasswordViewModel);

    /**
     * Passes no parent and false for attach, so the caller must add the returned root view to a
     * container itself.
     */
    public static SecurityPasswordBinding inflate(LayoutInflater layoutInflater) {
        return (SecurityPasswordBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492929, null, false, null);
    }

    /**
     * The second TextView is accepted but not kept, so messageText is the only text view callers
     * can reach.
     */
    protected SecurityPasswordBinding(Object obj, View view, int i, FloatingActionButton floatingActionButton, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, TextView textView2, Toolbar toolbar) {
        super(obj, view, i);
        this.submitButton = floatingActionButton;
        this.passwordField = textInputEditText;
        this.passwordLayout = textInputLayout;
        this.messageText = textView;
        this.toolbar = toolbar;
    }
}
