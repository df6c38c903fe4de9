/*
 * Declares the view holder for the saving card setting fragment layout. It keeps the soft-key
 * layout, the title edit text, the save button and the toolbar as fields, with
 * SavingCardSettingViewModel as the single variable. Callers inflate through inflate, then pass
 * the view model to setViewModel so the concrete subclass can bind it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingViewModel;

public abstract class FragmentSavingCardSettingBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected SavingCardSettingViewModel mViewModel;
    public final EmojiEditText editText;
    public final DetectableSoftKeyLayout softKeyLayout;
    public final FloatingActionButton saveButton;
    public final Toolbar toolbar;
    /**
     * Eight views arrive but only four are kept as fields. The input layout, progress bar, scroll
     * view and text view are not stored, so code that needs them must find them from the root
     * view.
     */
    protected FragmentSavingCardSettingBinding(final java.lang.Object _bindingComponent, final View _root, final int _localFieldCount, final DetectableSoftKeyLayout softKeyLayout, final EmojiEditText editText, final FloatingActionButton saveButton, final TextInputLayout inputLayout, final ProgressBar progressBar, final ScrollView scrollView, final TextView text, final Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.softKeyLayout = softKeyLayout;
        this.editText = editText;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SavingCardSettingViewModel viewModel);

    /**
     * attachToRoot has the usual LayoutInflater meaning: when it is true, the inflated layout is
     * added to root.
     */
    public static FragmentSavingCardSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // read only for its class-initialization side effect
        return (FragmentSavingCardSettingBinding) ViewDataBinding.inflateInternal(inflater, jp.co.qualatro.rgra.feature.top.R.layout.fragment_saving_card_setting, root, attachToRoot, null);
    }
}
