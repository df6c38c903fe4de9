/*
 * Binds a simple item to a row with a left icon, a title and an optional right icon, and sends
 * taps on the whole row to the view model. Setters record dirty bits (0x1 item, 0x2 view model,
 * 0x4 full refresh) and request a rebind. executeBindings reads the item's icon, title and link
 * flag and writes the three views. The click listener is installed once, on a full refresh, and
 * reads mItem and mViewModel only when tapped, so changing the view model needs no view update.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.mypage.item.MyPageItem;

import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel;

@SuppressWarnings("unchecked")
public class MyPageHeaderBindingImpl extends MyPageBalanceBinding
    implements IndexedClickListener.OnIndexedClick {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Wraps this binding as an IndexedClickListener with source id 1, so row taps arrive at
     * onIndexedClick.
     */
    private final View.OnClickListener mCallback6;
    // dirty flags
    private long mDirtyFlags = -1L;

    public MyPageHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Four mapped views: index 0 is the root layout, 1 the left icon, 3 the right icon and 2 the
     * title.
     */
    private MyPageHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
        );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(2131296689, this);
        mCallback6 = new IndexedClickListener(this, 1);
        // Sets only the full-refresh bit, so the first executeBindings fills every view and
        // installs the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both slots report no change. The constructor passes a local field count of 0, and
        // executeBindings reads nothing observable.
        switch (localFieldId) {
            case 0:
                return false;
            case 1:
                return false;
        }
        return false;
    }

    @Override
    public void setItem(MyPageItem.SimpleItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setViewModel(MyPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The view model bit is in no mask that executeBindings checks. The new value is used
            // only at the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * Looks up the current view model and item at tap time. If no view model has been set, the tap
     * is ignored; a null item is still handed to openContent.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel
        MyPageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item
        MyPageItem.SimpleItem item = mItem;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.openContent(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean itemIsExLink = false;
        int itemIconRes = 0;
        int itemTitleRes = 0;
        android.graphics.drawable.Drawable itemIsExLinkRightIconAndroidGraphicsDrawableDrawableNullItemIsExLinkRightIconAndroidGraphicsDrawableDrawableCastRightIconGetContextR_integerItemIsExLinkRightIconAndroidGraphicsDrawableDrawableItemIsExLink = null;

        // localize variables for thread safety
        // external link icon, only loaded when item.isExLink
        Drawable itemIsExLinkRightIconAndroidGraphicsDrawableDrawableNull = null;
        // item
        MyPageItem.SimpleItem item = mItem;
        // item.iconRes
        int itemIconRes1 = 0;
        // item.isExLink
        boolean itemIsExLink1 = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.titleRes
        int itemTitleRes1 = 0;

        // Mask 0x5 means the item changed or a full refresh is due. A null item leaves the icon
        // and title ids at 0 and the link flag false, so the right icon ends up empty.
        if ((dirtyFlags & 0x5L) != 0) {


            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemIconRes1 = item.getIconRes();

                itemIsExLink1 = item.isExLink();

                itemTitleRes1 = item.getTitleRes();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemIsExLink1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            itemIconRes = itemIconRes1;

            itemIsExLink = itemIsExLink1;

            itemTitleRes = itemTitleRes1;

            // The drawable is loaded from the right icon's context only for external links.
            // Otherwise the variable stays null, and setImageDrawable(null) below clears any icon
            // left from an earlier item bound to the same views. Example: isExLink true shows the
            // loaded drawable; false clears the icon.
            if (itemIsExLink) {
                itemIsExLinkRightIconAndroidGraphicsDrawableDrawableNull = AppCompatResources.getDrawable(rightIcon.getContext(), 2131230989);
            }
            itemIsExLinkRightIconAndroidGraphicsDrawableDrawableNullItemIsExLinkRightIconAndroidGraphicsDrawableDrawableCastRightIconGetContextR_integerItemIsExLinkRightIconAndroidGraphicsDrawableDrawableItemIsExLink = itemIsExLinkRightIconAndroidGraphicsDrawableDrawableNull;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.leftIcon.setImageResource(itemIconRes);
            this.rightIcon.setImageDrawable(itemIsExLinkRightIconAndroidGraphicsDrawableDrawableNullItemIsExLinkRightIconAndroidGraphicsDrawableDrawableCastRightIconGetContextR_integerItemIsExLinkRightIconAndroidGraphicsDrawableDrawableItemIsExLink);
            this.titleView.setText(itemTitleRes);
        }
        // Runs only on the full-refresh pass. It does not depend on item or view model changes
        // because onIndexedClick reads both at tap time.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewClickCompat.setClickListenerCompat(this.rootLayout, this.mCallback6);
        }
    }
    /*flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll()
        flag 3 (0x8L): !item.isExLink
        flag 4 (0x10L): item.isExLink
    flag mapping end*/
}
