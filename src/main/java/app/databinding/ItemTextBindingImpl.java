/*
 * Puts a placeholder item's title string resource into the text view. Setters and invalidateAll
 * set bits in mDirtyFlags under the instance lock and ask for a rebind. executeBindings later
 * takes and clears those bits and writes only the views whose inputs changed. Bit 0x1 means the
 * item changed and 0x2 means a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mypage.item.MyPageItem;

@SuppressWarnings("unchecked")
public class ItemTextBindingImpl extends ItemTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the root ConstraintLayout and bindings[1] is the text view, as collected by
     * mapBindings with two slots.
     */
    private ItemTextBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root view under a tag key, so a later bind() on the same view
        // returns it instead of creating another.
        root.setTag(2131296689, this);
        // Replaces the all-ones start value of mDirtyFlags with only the full-refresh bit and
        // schedules the first bind.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setItem(MyPageItem.PlaceholderItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Only marks the item bit; the view is written on the next executeBindings pass, not
            // here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock. A setter that races with this pass then
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int itemTitleRes = 0;

        // localize variables for thread safety
        // item.titleRes
        int itemTitleRes1 = 0;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        MyPageItem.PlaceholderItem item = mItem;

        // Mask 0x3 covers the item bit and the full-refresh bit. With a null item the resource id
        // stays 0 and is still passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {


            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemTitleRes1 = item.getTitleRes();
            }


            itemTitleRes = itemTitleRes1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.textView.setText(itemTitleRes);
        }
    }
    /*flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll()
    flag mapping end*/
}
