/*
 * Declares the abstract binding for the two-button auth layout. It inflates that layout through
 * the data-binding runtime and exposes the back and next buttons, the content layout and the
 * toolbar. setViewModel is left to the concrete binding.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel;

public abstract class AuthDualBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * Read by subclass click handlers, which do nothing while it is null.
     */
    protected ResonaAuthViewModel viewModel;
    public final Button backButton;
    public final ConstraintLayout contentLayout;
    public final Button nextButton;
    public final Toolbar toolbar;


    /**
     * Only the back button, content layout, next button and toolbar are kept. The second layout,
     * scroll view, title and caption views are accepted but not stored.
     */
    protected AuthDualBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout secondLayout, Button backButton, ConstraintLayout contentLayout, ScrollView scrollView, TextView titleText, Button nextButton, TextView captionText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.nextButton = nextButton;
        this.toolbar = toolbar;
    }

    public static AuthDualBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean isAttachedToRoot) {
        return (AuthDualBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_dual, root, isAttachedToRoot, null);
    }


    public abstract void setViewModel(ResonaAuthViewModel viewModel);
}
