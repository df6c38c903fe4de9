/*
 * Types the first_step_buttons layout for a FirstStepViewModel screen. A subclass finds every view
 * and passes it to the constructor, which keeps only the next button, the cancel button and the
 * toolbar; the subclass also implements setViewModel.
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
public abstract class FirstStepButtonsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button cancelButton;
    /**
     * Written by FirstStepButtonsBindingImpl.setViewModel; that class's click handlers read it at
     * click time.
     */
    protected FirstStepViewModel viewModel;
    @NonNull
    public final Toolbar toolbar;
    protected FirstStepButtonsBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView backImage
            , ConstraintLayout contentsRel
            , TextView headerText
            , Button nextButton
            , ProgressBar progressBar
            , ScrollView scrollView
            , TextView messageText
            , Toolbar toolbar
            , Button cancelButton
    ) {
        // The image, container, texts, progress bar and scroll view are accepted to match the
        // layout but are not kept as fields.
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.toolbar = toolbar;
        this.cancelButton = cancelButton;
    }

    public static FirstStepButtonsBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
    ) {
        // Uses the first_step_buttons layout id and passes the parent and attach flag through
        // unchanged.
        return inflateInternal(inflater, R.layout.first_step_buttons, root, attachToRoot, null);
    }

    public abstract void setViewModel(@Nullable FirstStepViewModel viewModel);

}
