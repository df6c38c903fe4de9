/*
 * Declares the same set of views and the view-model slot as the other auth binding, but for a
 * second layout whose constructor takes the submit button before the text field. Callers inflate
 * it through inflate, then attach a view model with setViewModel so a subclass can bind the
 * password field, its input layout and the buttons.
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

public abstract class ResonaAuthFabBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final DetectableSoftKeyLayout softKeyLayout;
    public final FloatingActionButton submitButton;
    protected ResonaAuthViewModel viewModel;
    public final Toolbar toolbar;
    public final TextInputEditText passwordField;
    public final TextInputLayout passwordLayout;

    public abstract void setViewModel(ResonaAuthViewModel resonaAuthViewModel);

    /**
     * Inflates a different fixed layout id than the other auth binding; z decides whether the new
     * views are attached to viewGroup.
     */
    public static ResonaAuthFabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return (ResonaAuthFabBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492993, viewGroup, z, null);
    }

    /**
     * As in the other auth binding, the scroll view, progress bar and extra text view are taken
     * but not stored, so only these five views are exposed.
     */
    protected ResonaAuthFabBinding(Object obj, View view, int i, DetectableSoftKeyLayout detectableSoftKeyLayout, ScrollView scrollView, FloatingActionButton floatingActionButton, TextInputEditText textInputEditText, TextInputLayout textInputLayout, ProgressBar progressBar, TextView textView, Toolbar toolbar) {
        super(obj, view, i);
        this.softKeyLayout = detectableSoftKeyLayout;
        this.submitButton = floatingActionButton;
        this.passwordField = textInputEditText;
        this.passwordLayout = textInputLayout;
        this.toolbar = toolbar;
    }
}
