/*
 * Abstract binding for the notification list screen. It keeps the group, recycler view and
 * toolbar, plus the view model that the implementation calls on a toolbar click.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.feature.notifications.list.NotificationsListViewModel;

public abstract class NotificationsListBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public static NotificationsListBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent and attach flag pass straight through to the inflater.
        return (NotificationsListBinding) ViewDataBinding.inflateInternal(inflater, 2131493027, parent, attachToParent, null);
    }

    public final Group group;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    /**
     * Null until setViewModel runs, and the subclass checks for null before using it.
     */
    protected NotificationsListViewModel viewModel;

    /**
     * The views arrive already resolved from the subclass's bindings array; the constructor only
     * stores them.
     */
    protected NotificationsListBinding(Object bindingComponent, View rootView, int _localFieldCount, Group group, ImageView imageView, TextView textView, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, rootView, _localFieldCount);
        this.group = group;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(NotificationsListViewModel viewModel);
}
