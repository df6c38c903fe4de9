package app.storesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.inquiry.top.InquiryViewModel;

/**
 * Keeps only the buttons, toolbar and motion layout. The other views passed to the constructor are
 * accepted but not stored. The contact buttons are bound to the view model's clicks; the store
 * search button is left to the activity.
 */
public abstract class InquiryTopBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final ImageButton telButton;

    public final ImageButton chatButton;

    public final Toolbar toolbar;

    public final ImageButton faqButton;

    public final ImageButton reservationButton;

    public final ImageButton searchButton;

    public final MotionLayout motionLayout;

    /**
     * Set through setViewModel in the implementation. It is read when a click happens, not when
     * bindings run.
     */
    protected InquiryViewModel viewModel;

    public abstract void setViewModel(InquiryViewModel viewModel);

    public InquiryViewModel getViewModel() {
        return viewModel;
    }

    protected InquiryTopBinding(Object obj, View view, int localFieldCount, Space space, ImageButton telButton, TextView textView, ImageButton chatButton, TextView textView2, TextView textView3, ImageButton faqButton, TextView textView4, Guideline guideline, ImageView imageView, MotionLayout motionLayout, ImageButton reservationButton, Space space2, TextView textView5, Space space3, ImageButton searchButton, TextView textView6, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.telButton = telButton;
        this.chatButton = chatButton;
        this.faqButton = faqButton;
        this.motionLayout = motionLayout;
        this.reservationButton = reservationButton;
        this.searchButton = searchButton;
        this.toolbar = toolbar;
    }

    public static InquiryTopBinding inflate(LayoutInflater inflater) {
        // Static read kept for its class initialization side effect.
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        return (InquiryTopBinding) ViewDataBinding.inflateInternal(inflater, 2131492909, null, false, null);
    }
}
