/*
 * Types the first_step_header layout for a FirstStepViewModel screen and keeps only the action
 * button and the toolbar as public final fields. A subclass finds the views, passes them to the
 * constructor and implements setViewModel.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

@SuppressWarnings("unused")
public abstract class FirstStepHeaderBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final Button actionButton;
    /**
     * Set by FirstStepHeaderBindingImpl.setViewModel and read by its click handler when a click
     * arrives.
     */
    protected FirstStepViewModel viewModel;
    @NonNull
    public final Toolbar toolbar;
    protected FirstStepHeaderBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ConstraintLayout contentsRel
            , Button actionButton
            , TextView headerText
            , ProgressBar progressBar
            , ScrollView scrollView
            , ImageView logoImage
            , TextView messageText
            , Toolbar toolbar
    ) {
        // The container, texts, progress bar, scroll view and image are passed in only to match
        // the layout and are not kept after this call.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    public static FirstStepHeaderBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
    ) {
        // Passes the first_step_header layout id, the caller's parent and the attach flag to the
        // inherited inflateInternal.
        return inflateInternal(inflater, R.layout.first_step_header, root, attachToRoot, null);
    }

    public abstract void setViewModel(@Nullable FirstStepViewModel viewModel);

}
