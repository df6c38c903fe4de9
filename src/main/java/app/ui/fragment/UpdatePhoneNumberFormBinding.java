/*
 * Declares the abstract data-binding class for the phone-number update form: it keeps final
 * references to the form's views and the view model that an implementation binds them to. A
 * subclass constructor receives every view found in the inflated layout and passes the binding
 * component, root and local field count straight to the base before storing the views it keeps.
 * Callers get an instance through inflate, which inflates the layout resource and casts the
 * result, then hand it a view model through setViewModel. How and when the views refresh is left
 * to the implementing class.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberViewModel;

public abstract class UpdatePhoneNumberFormBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * Nine EditText fields are kept, each paired with a TextInputLayout field of the same ordinal.
     * All view fields are final and assigned once in the constructor, so they stay tied to the
     * inflated hierarchy for the life of the binding.
     */
    @NonNull
    public final EditText firstEditText;
    @NonNull
    public final TextInputLayout firstInputLayout;
    @NonNull
    public final EditText secondEditText;
    @NonNull
    public final TextInputLayout secondInputLayout;
    @NonNull
    public final EditText thirdEditText;
    @NonNull
    public final TextInputLayout thirdInputLayout;
    /**
     * Only the reference is kept here; this class attaches no click handling to it.
     */
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout firstContainer;
    @NonNull
    public final ConstraintLayout secondContainer;
    @NonNull
    public final ConstraintLayout thirdContainer;
    @NonNull
    public final EditText fourthEditText;
    @NonNull
    public final TextInputLayout fourthInputLayout;
    @NonNull
    public final EditText fifthEditText;
    @NonNull
    public final TextInputLayout fifthInputLayout;
    @NonNull
    public final EditText sixthEditText;
    @NonNull
    public final TextInputLayout sixthInputLayout;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final ImageView sixthIcon;
    @NonNull
    public final ImageView seventhIcon;
    @NonNull
    public final EditText seventhEditText;
    @NonNull
    public final TextInputLayout seventhInputLayout;
    @NonNull
    public final EditText eighthEditText;
    @NonNull
    public final TextInputLayout eighthInputLayout;
    @NonNull
    public final EditText ninthEditText;
    @NonNull
    public final TextInputLayout ninthInputLayout;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    /**
     * Held like the other views; any click or navigation handling is set up by an implementation.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout firstPanel;
    @NonNull
    public final ConstraintLayout secondPanel;
    @NonNull
    public final ConstraintLayout thirdPanel;
    protected UpdatePhoneNumberViewModel viewModel;

    /**
     * Arguments arrive in the order the implementing class reads them from its mapped views.
     * Because every view field is final, this constructor is the only place they can be set, and
     * swapping two arguments of the same type would store the wrong view in a field without any
     * error.
     */
    protected UpdatePhoneNumberFormBinding(Object dataBindingComponent,
        View root,
        int localFieldCount,
        Barrier firstBarrier,
        Barrier secondBarrier,
        Barrier thirdBarrier,
        View firstView,
        EditText firstEditText,
        TextInputLayout firstInputLayout,
        EditText secondEditText,
        TextInputLayout secondInputLayout,
        EditText thirdEditText,
        TextInputLayout thirdInputLayout,
        Button submitButton,
        TextView titleText,
        TextView subtitleText,
        TextView errorText,
        View gap8,
        View gap16,
        View gap24,
        ImageView iconImage,
        ConstraintLayout firstContainer,
        ConstraintLayout secondContainer,
        ConstraintLayout thirdContainer,
        Guideline guideline1,
        Guideline guideline2,
        EditText fourthEditText,
        TextInputLayout fourthInputLayout,
        EditText fifthEditText,
        TextInputLayout fifthInputLayout,
        EditText sixthEditText,
        TextInputLayout sixthInputLayout,
        ImageView leadingIcon,
        ImageView secondIcon,
        ImageView thirdIcon,
        ImageView fourthIcon,
        ImageView fifthIcon,
        ImageView sixthIcon,
        ImageView seventhIcon,
        TextView firstCaption,
        TextView secondCaption,
        TextView thirdCaption,
        EditText seventhEditText,
        TextInputLayout seventhInputLayout,
        EditText eighthEditText,
        TextInputLayout eighthInputLayout,
        EditText ninthEditText,
        TextInputLayout ninthInputLayout,
        ScrollView contents,
        View secondView,
        TextView firstLabel,
        TextView secondLabel,
        TextView thirdLabel,
        TextView firstNote,
        TextView secondNote,
        Toolbar toolbar,
        ConstraintLayout firstPanel,
        ConstraintLayout secondPanel,
        ConstraintLayout thirdPanel) {
        // Java requires this call first; the base receives the root view and the local field count
        // before any view is stored.
        super(dataBindingComponent, root, localFieldCount);
        this.firstEditText = firstEditText;
        this.firstInputLayout = firstInputLayout;
        this.secondEditText = secondEditText;
        this.secondInputLayout = secondInputLayout;
        this.thirdEditText = thirdEditText;
        this.thirdInputLayout = thirdInputLayout;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.iconImage = iconImage;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthEditText = fourthEditText;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthEditText = fifthEditText;
        this.fifthInputLayout = fifthInputLayout;
        this.sixthEditText = sixthEditText;
        this.sixthInputLayout = sixthInputLayout;
        this.leadingIcon = leadingIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.seventhEditText = seventhEditText;
        this.seventhInputLayout = seventhInputLayout;
        this.eighthEditText = eighthEditText;
        this.eighthInputLayout = eighthInputLayout;
        this.ninthEditText = ninthEditText;
        this.ninthInputLayout = ninthInputLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.toolbar = toolbar;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
    }

    /**
     * With attachToParent true the inflated root is added to parent. With it false, a non-null
     * parent only supplies layout parameters, and the caller must add the root itself.
     */
    @NonNull
    public static UpdatePhoneNumberFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The value is not used.
        // Inflates the form layout with no DataBindingComponent. The cast holds only if that
        // layout binds to this class; otherwise it throws ClassCastException.
        return (UpdatePhoneNumberFormBinding) ViewDataBinding.inflateInternal(inflater, 2131492994, parent, attachToParent, null);
    }

    public abstract void setViewModel(@Nullable UpdatePhoneNumberViewModel vm);
}
