/*
 * Binds a title layout that wraps the shared feature-title include and four id-only views. The
 * constructor maps six slots, registers the include as contained field 0 and schedules the first
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner each pass the call on to the
 * child. executeBindings sets the child's feature type to 1 once, on the initial pass, then runs
 * the child's pending bindings on every pass.
 */
package app.jalmera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.qualatro.rgra.BR;
import jp.co.qualatro.rgra.R;

public class ContentTitleBindingImpl extends ContentTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the include at 1, then title at 2, caption at 3, icon at 4 and
        // description at 5; slot 4 is handed to the constructor as the ImageView.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_feature_title"},
            new int[]{1},
            new int[]{R.layout.view_feature_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.caption, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.description, 5);
    }
    // Dirty bit 0x1 is the included title binding, 0x2 the initial binding
    private long mDirtyFlags = -1L;


    public ContentTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 local field reserves field 0 for the contained title binding.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ViewFeatureTitleBinding) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // After this, any change the child reports sets bit 0x1 through onChangeTitleBinding.
        setContainedBinding(this.titleBinding);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes the next pass refresh both levels.
        titleBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the child has work, even with its own flags at zero.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBinding((ViewFeatureTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBinding(ViewFeatureTitleBinding TitleBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Feature type 1 is pushed only on the initial pass; later passes set off by the child
            // (bit 0x1) only forward to it.
            this.titleBinding.setFeatureType(1);
        }
        ViewDataBinding.executeBindingsOn(titleBinding);
    }
}
