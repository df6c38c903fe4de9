/*
 * Declares the view references and the view-model slot for a screen with a text field, its input
 * layout, a floating submit button and a toolbar inside a soft-keyboard-detecting layout. The
 * concrete subclass fills these fields from the inflated hierarchy and binds them to the view
 * model that setViewModel supplies.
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

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

public abstract class ResonaAuthBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final DetectableSoftKeyLayout softKeyLayout;
    public final FloatingActionButton submitButton;
    protected ResonaAuthViewModel viewModel;
    public final Toolbar toolbar;
    public final TextInputEditText passwordField;
    public final TextInputLayout passwordLayout;

    public abstract void setViewModel(ResonaAuthViewModel resonaAuthViewModel);

    /**
     * Inflates a fixed layout id through the data binding library; z says whether to attach the
     * result to viewGroup, and the cast assumes the library returns this binding type for that
     * layout.
     */
    public static ResonaAuthBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return (ResonaAuthBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492991, viewGroup, z, null);
    }

    /**
     * The ScrollView, ProgressBar and TextView arguments are accepted but not kept in any field,
     * so only the five public views and the view model are reachable from callers.
     */
    protected ResonaAuthBinding(Object obj, View view, int i, DetectableSoftKeyLayout detectableSoftKeyLayout, ScrollView scrollView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, FloatingActionButton floatingActionButton, ProgressBar progressBar, TextView textView, Toolbar toolbar) {
        super(obj, view, i);
        this.softKeyLayout = detectableSoftKeyLayout;
        this.passwordField = textInputEditText;
        this.passwordLayout = textInputLayout;
        this.submitButton = floatingActionButton;
        this.toolbar = toolbar;
    }
}
