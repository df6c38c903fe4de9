/*
 * Abstract binding for a section row with a title and an action text. It holds the MiscSectionData
 * being shown and the MiscViewModel that receives clicks, each set through an abstract setter the
 * subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.item.MiscSectionData;

import jp.co.qualatro.rgra.feature.misc.top.MiscViewModel;

public abstract class MiscSectionBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView actionText;

    public final TextView titleText;

    /**
     * Both fields are read when binding and again when the action text is clicked; either may be
     * null.
     */
    protected MiscSectionData mSection;

    protected MiscViewModel mViewModel;

    protected MiscSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionText = actionText;
    }

    public abstract void setSection(MiscSectionData section);

    public abstract void setViewModel(MiscViewModel viewModel);

    public static MiscSectionBinding bind(View view) {
        return (MiscSectionBinding) ViewDataBinding.bind(null, view, 2131493114);
    }
}
