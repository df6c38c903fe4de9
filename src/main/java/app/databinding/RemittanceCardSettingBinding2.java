/*
 * Declares a screen binding that exposes a button, an emoji-capable text field, a
 * soft-keyboard-aware root layout and a toolbar, plus the view model variable that a concrete
 * subclass binds. The static inflate builds the whole layout and returns its binding, so callers
 * set the view model on that result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;

import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingViewModel;

public abstract class RemittanceCardSettingBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final Button button;
    public final EmojiEditText inputEditText;
    protected RemittanceCardSettingViewModel mViewModel;
    public final DetectableSoftKeyLayout softKeyLayout;
    public final Toolbar toolbar;

    protected RemittanceCardSettingBinding2(Object bindingComponent, View root, int localFieldCount, Button button, DetectableSoftKeyLayout softKeyLayout, EmojiEditText inputEditText, TextInputLayout inputLayout, ProgressBar progressBar, ScrollView scrollView, TextView textView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.softKeyLayout = softKeyLayout;
        this.inputEditText = inputEditText;
        this.toolbar = toolbar;
    }

    public static RemittanceCardSettingBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates the layout resource into parent, attaching it only when attachToParent is true,
        // then casts the result; no binding component is passed.
        return (RemittanceCardSettingBinding2)ViewDataBinding.inflateInternal(inflater, 2131493046, parent, attachToParent, null);
    }

    public abstract void setViewModel(RemittanceCardSettingViewModel viewModel);
}
