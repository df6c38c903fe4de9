/*
 * Abstract data-binding type for a layout that holds a soft-keyboard-aware container, a floating
 * action button, a text field inside a TextInputLayout and a toolbar, each kept as a public field.
 * The constructor is also handed a scroll view, a progress bar and a text view, but it does not
 * store them. Subclasses supply setViewModel, and inflate builds the concrete instance through the
 * data-binding library.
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

public abstract class ResonaAuthFirstBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final DetectableSoftKeyLayout softKeyLayout;
    public final FloatingActionButton fab;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final Toolbar toolbar;

    /**
     * Subclasses store the view model here in setViewModel and read it from their bindings and
     * listeners, so it stays null until that call.
     */
    protected ResonaAuthViewModel mViewModel;

    protected ResonaAuthFirstBinding(Object dataBindingComponent, View view, int i, DetectableSoftKeyLayout softKeyLayout, ScrollView scrollView, FloatingActionButton fab, TextInputEditText textInputEditText, TextInputLayout textInputLayout, ProgressBar progressBar, TextView textView, Toolbar toolbar) {
        super(dataBindingComponent, view, i);
        this.softKeyLayout = softKeyLayout;
        this.fab = fab;
        this.inputEditText = textInputEditText;
        this.inputLayout = textInputLayout;
        this.toolbar = toolbar;
    }

    /**
     * The inflated binding is cast to this type, so the layout id given must yield a subclass of
     * it; z says whether the root is attached to viewGroup.
     */
    public static ResonaAuthFirstBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return (ResonaAuthFirstBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492995, viewGroup, z, null);
    }
    public abstract void setViewModel(ResonaAuthViewModel resonaAuthViewModel);
}
