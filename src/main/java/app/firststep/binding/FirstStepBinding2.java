/*
 * Holds typed references to the views of the fragment_setup_pass_code_again layout and a slot for
 * a FirstStepViewModel, and leaves the wiring of that model to a concrete subclass through
 * setViewModel. A subclass finds the views and passes them to the constructor. The constructor
 * keeps the image views, the image button, the plain buttons and the toolbar as public final
 * fields. The container, header and message texts and the progress bar are accepted as parameters
 * but not stored. The static inflate method creates an instance from a LayoutInflater.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

/**
 * Base binding for fragment_setup_pass_code_again. It exposes the image views, the menu button, the eleven buttons and
 * the toolbar.
 */
public abstract class FirstStepBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * Every view field is final and assigned exactly once in the constructor, so each one points
     * at the same view for the whole life of the binding.
     */
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final AppCompatImageView helpImage;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final Button emailButton;

    @NonNull
    public final Button phoneButton;

    @NonNull
    public final Button signUpButton;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final Button forgotButton;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final Button helpButton;

    @NonNull
    public final Button termsButton;

    /**
     * Stays null until a subclass's setViewModel stores a model; nothing in this class reads it.
     */
    protected FirstStepViewModel viewModel;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button continueButton;

    @NonNull
    public final Button submitButton;

    protected FirstStepBinding2(Object bindingComponent
            , View root
            , int localFieldCount
            , AppCompatImageView backImage
            , AppCompatImageView logoImage
            , AppCompatImageView closeImage
            , AppCompatImageView helpImage
            , ConstraintLayout contentsRel
            , ImageButton menuButton
            , TextView headerText
            , Button emailButton
            , Button phoneButton
            , Button signUpButton
            , Button loginButton
            , Button forgotButton
            , ProgressBar progressBar
            , Button skipButton
            , Button helpButton
            , Button termsButton
            , TextView messageText
            , Toolbar toolbar
            , Button continueButton
            , Button submitButton
    ) {
        // The binding component, the root view and the count of observed fields go to the
        // inherited base before any view is stored, as Java requires the super call first.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.logoImage = logoImage;
        this.closeImage = closeImage;
        this.helpImage = helpImage;
        this.menuButton = menuButton;
        this.emailButton = emailButton;
        this.phoneButton = phoneButton;
        this.signUpButton = signUpButton;
        this.loginButton = loginButton;
        this.forgotButton = forgotButton;
        this.skipButton = skipButton;
        this.helpButton = helpButton;
        this.termsButton = termsButton;
        this.toolbar = toolbar;
        this.continueButton = continueButton;
        this.submitButton = submitButton;
    }

    /**
     * Inflates fragment_setup_pass_code_again without a binding component.
     */
    public static FirstStepBinding2 inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
    ) {
        // Delegates to the inherited inflateInternal with this layout id and the caller's parent
        // and attach flag, and returns its result typed as this class.
        return inflateInternal(inflater, R.layout.fragment_setup_pass_code_again, root, attachToRoot, null);
    }

    /**
     * Concrete subclasses store the model and decide which view updates or click handlers depend
     * on it; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable FirstStepViewModel viewModel);

}
