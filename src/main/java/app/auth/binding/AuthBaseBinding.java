/*
 * Declares the abstract binding for the auth layout. It inflates that layout through the
 * data-binding runtime and exposes the content layout, confirm button and toolbar views.
 * setViewModel is left to the concrete binding.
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

public abstract class AuthBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * Read by subclass click handlers, which skip the call while it is null; only setViewModel
     * assigns it.
     */
    protected ResonaAuthViewModel viewModel;
    public final ConstraintLayout contentLayout;
    public final Button confirmButton;
    public final Toolbar toolbar;


    /**
     * Of the two ConstraintLayout parameters only the second is kept as contentLayout. The first
     * one, the scroll view and the title and caption views are accepted but not stored.
     */
    protected AuthBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout, ConstraintLayout contentLayout2, ScrollView scrollView, TextView titleText, Button confirmButton, TextView captionText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout2;
        this.confirmButton = confirmButton;
        this.toolbar = toolbar;
    }

    public static AuthBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean isAttachedToRoot) {
        return (AuthBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, root, isAttachedToRoot, null);
    }


    public abstract void setViewModel(ResonaAuthViewModel viewModel);
}
