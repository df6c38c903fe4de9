/*
 * Holds the view references of the add-account screen and the view model that a subclass binds to
 * them. inflate delegates to ViewDataBinding.inflateInternal with a fixed layout id and no binding
 * component. It attaches the new views to the given parent only when attachToRoot is true.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.SavingAddAccountViewModel;

public abstract class AddAccountBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected SavingAddAccountViewModel viewModel;
    public final Group group;
    public final Button submitButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView hintText;
    public final Toolbar toolbar;
    /**
     * Receives every view of the layout in a fixed order, but keeps only the group, submit button,
     * toolbar and three AppCompat text views as fields. The remaining views are accepted and not
     * stored, so the argument order must still match the subclass that calls this constructor.
     */
    protected AddAccountBinding(Object _bindingComponent , View _root
    ,  int _localFieldCount ,  FrameLayout view ,  Group group
    , Button submitButton , View view2 , TextView textView3
    , AppCompatTextView titleText , TextView textView4
    , TextView textView5 , AppCompatTextView subtitleText
    , TextView textView6 , AppCompatTextView hintText, TextView textView7
    , TextView textView8 , Toolbar toolbar
    , View view3 , View view4 ,  View view5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.toolbar = toolbar;
    }
    
    public abstract void setViewModel(SavingAddAccountViewModel viewModel);
    
    public static AddAccountBinding inflate(LayoutInflater inflater
    ,  ViewGroup viewGroup, boolean attachToRoot) {
        return (AddAccountBinding)ViewDataBinding.inflateInternal(inflater, 2131492963
        , viewGroup, attachToRoot, null);
    }
}
