/*
 * Base binding for a deposit search form. It holds the form's views as public final fields, and a
 * view model that subclasses take through setViewModel. A generated subclass passes the views to
 * the constructor by position, and the constructor stores them under field names. The parameter
 * order does not follow the field order, so a caller must match the parameter list. inflate builds
 * the layout through the data binding library and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchViewModel;

public abstract class DepositSearchBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final TextInputEditText amountInput;
    public final TextInputLayout amountLayout;
    public final ChipGroup chipGroupCategory;
    public final ChipGroup chipGroupStatus;
    public final TextInputLayout dateLayout;
    public final TextInputEditText keywordInput;
    public final TextInputLayout keywordLayout;
    public final EmojiEditText memoInput;
    public final RadioButton radioAmount;
    public final RadioButton radioDate;
    public final RadioButton radioTop;
    public final Button searchButton;
    public final Toolbar toolbar;
    protected DepositSearchViewModel viewModel;

    public abstract void setViewModel(DepositSearchViewModel depositSearchViewModel);

    /**
     * Parameters are bound by position: the first RadioButton becomes radioTop, the second
     * radioAmount and the third radioDate, while the first TextInputLayout becomes keywordLayout,
     * the second amountLayout and the third dateLayout.
     */
    protected DepositSearchBinding(Object obj, View view, int i, RadioButton radioButton, Button button, ChipGroup chipGroup, ChipGroup chipGroup2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, RadioButton radioButton2, RadioGroup radioGroup, EmojiEditText emojiEditText, TextInputLayout textInputLayout2, View view2, TextInputEditText textInputEditText2, TextInputLayout textInputLayout3, Toolbar toolbar, TextView textView, RadioButton radioButton3) {
        super(obj, view, i);
        this.radioTop = radioButton;
        this.searchButton = button;
        this.chipGroupCategory = chipGroup;
        this.chipGroupStatus = chipGroup2;
        this.keywordInput = textInputEditText;
        this.keywordLayout = textInputLayout;
        this.radioAmount = radioButton2;
        this.memoInput = emojiEditText;
        this.amountLayout = textInputLayout2;
        this.amountInput = textInputEditText2;
        this.dateLayout = textInputLayout3;
        this.toolbar = toolbar;
        this.radioDate = radioButton3;
    }

    /**
     * The cast holds only if the layout resource produces a binding of this type; when
     * attachToParent is true, the inflated view is added to viewGroup.
     */
    public static DepositSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The value is not used; no binding component is passed on.
        return (DepositSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492986, viewGroup, attachToParent, null);
    }
}
