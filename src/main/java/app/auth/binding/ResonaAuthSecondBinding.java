/*
 * Abstract data-binding type for a layout with a text field inside a TextInputLayout, a
 * soft-keyboard-aware container, a text view, a floating action button and a toolbar, each kept as
 * a public field. The constructor is also handed a scroll view, a progress bar and a second text
 * view, which it does not store. Subclasses implement setViewModel, and inflate builds the
 * concrete instance through the data-binding library.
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

public abstract class ResonaAuthSecondBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final DetectableSoftKeyLayout softKeyLayout;
    public final TextView textView;
    public final FloatingActionButton fab;
    public final Toolbar toolbar;

    /**
     * Holds the view model for subclasses; it is null until a subclass assigns it in setViewModel.
     */
    protected ResonaAuthViewModel mViewModel;

    protected ResonaAuthSecondBinding(Object dataBindingComponent, View view, int i, TextInputEditText textInputEditText, TextInputLayout textInputLayout, DetectableSoftKeyLayout softKeyLayout, ScrollView scrollView, TextView textView, FloatingActionButton fab, ProgressBar progressBar, TextView textView2, Toolbar toolbar) {
        super(dataBindingComponent, view, i);
        this.inputEditText = textInputEditText;
        this.inputLayout = textInputLayout;
        this.softKeyLayout = softKeyLayout;
        this.textView = textView;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    /**
     * The result is cast to this type, so the layout id passed must yield a subclass of it; z says
     * whether to attach to viewGroup.
     */
    public static ResonaAuthSecondBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return (ResonaAuthSecondBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492996, viewGroup, z, null);
    }
    public abstract void setViewModel(ResonaAuthViewModel resonaAuthViewModel);
}
