/*
 * Abstract binding for the email-update layout. It exposes the submit button, the included
 * section-header binding, two text views and the toolbar. The constructor receives every mapped
 * view, including a barrier, guidelines, a progress bar, a scroll view and three more text views,
 * but keeps only those five. inflate builds the generated subclass, which implements setViewModel.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.SectionHeaderBinding;

import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressViewModel;

public abstract class UpdateEmailAddressBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final Button submitButton;

    public final SectionHeaderBinding sectionHeader;

    public final TextView emailText;

    public final TextView hintText;

    public final Toolbar toolbar;

    protected UpdateEmailAddressViewModel viewModel;

    /**
     * emailText takes the first TextView argument and hintText the third, while the second, fourth
     * and fifth are dropped, so argument order matters.
     */
    protected UpdateEmailAddressBinding(Object obj, View view, int i, Barrier barrier, Guideline guideline, Guideline guideline2, Button button, ProgressBar progressBar, ScrollView scrollView, SectionHeaderBinding sectionHeaderBinding, View view2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, Toolbar toolbar2) {
        super(obj, view, i);
        this.submitButton = button;
        this.sectionHeader = sectionHeaderBinding;
        this.emailText = textView;
        this.hintText = textView3;
        this.toolbar = toolbar2;
    }

    public static UpdateEmailAddressBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        return (UpdateEmailAddressBinding) ViewDataBinding.inflateInternal(inflater, 2131492981, viewGroup, z, null);
    }

    public abstract void setViewModel(UpdateEmailAddressViewModel updateEmailAddressViewModel);
}
