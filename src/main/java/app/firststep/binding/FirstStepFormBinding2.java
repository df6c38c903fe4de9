/*
 * Types the fragment_input_pin layout for a FirstStepViewModel screen. The soft-key layout root,
 * the floating action button, the text field and its layout, and the toolbar become public final
 * fields. The progress bar, scroll view and message text are taken by the constructor but not
 * kept. A subclass finds the views, passes them in and implements setViewModel, and inflate
 * creates an instance from a LayoutInflater.
 */
package app.firststep.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

/**
 * Base binding for fragment_input_pin. It keeps only the views that its subclass touches.
 */
@SuppressWarnings("unused")
public abstract class FirstStepFormBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final DetectableSoftKeyLayout softKeyLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextInputEditText inputEdit;
    @NonNull
    public final TextInputLayout inputLayout;
    /**
     * Written by the subclass's setViewModel. Its view bindings, its inverse text listener and its
     * click handlers all read this field.
     */
    protected FirstStepViewModel viewModel;
    @NonNull
    public final Toolbar toolbar;
    protected FirstStepFormBinding2(Object bindingComponent
            , View root
            , int localFieldCount
            , DetectableSoftKeyLayout softKeyLayout
            , FloatingActionButton fab
            , TextInputEditText inputEdit
            , TextInputLayout inputLayout
            , ProgressBar progressBar
            , ScrollView scrollView
            , TextView messageText
            , Toolbar toolbar
    ) {
        // The subclass supplies the count of observed fields and passes 2, one for each LiveData
        // slot it registers.
        super(bindingComponent, root, localFieldCount);
        this.softKeyLayout = softKeyLayout;
        this.fab = fab;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    /**
     * Inflates fragment_input_pin without a binding component. attachToRoot has the usual
     * LayoutInflater meaning.
     */
    public static FirstStepFormBinding2 inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
    ) {
        // Passes the layout id, the caller's parent and the attach flag on to the inherited
        // inflateInternal.
        return inflateInternal(inflater, R.layout.fragment_input_pin, root, attachToRoot, null);
    }

    /**
     * With a null model, the subclass sets the field text from a null pin and passes false as the
     * button's enabled state.
     */
    public abstract void setViewModel(@Nullable FirstStepViewModel viewModel);

}
