/*
 * Turns an inflated hot-tab layout into a holder of typed view references. The constructor has
 * mapBindings walk the view tree into an array. It casts each slot to the type the parent
 * constructor expects and then marks the binding dirty. Nothing is bound to the views, so a rebind
 * only clears the dirty flag.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.flyco.HotTabLayout;

public class FragmentHotTabBindingImpl extends FragmentHotTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root, so
        // R.id.tab_layout lands in bindings[1] and is handed over as the HotTabLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.img_location, 2);
        sViewsWithIds.put(R.id.notify_content, 3);
        sViewsWithIds.put(R.id.alert, 4);
        sViewsWithIds.put(R.id.tips, 5);
        sViewsWithIds.put(R.id.close, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentHotTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 8 is the root plus the seven IDs above. A new ID needs both an entry
        // there and a larger length here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHotTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot numbers. For example, alert
        // (slot 4) goes first and tab_layout (slot 1) goes fifth.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (HotTabLayout) bindings[1]
            , (TextView) bindings[5]
            , (ViewPager) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root's tag once the views are mapped. setRootTag then stores this binding on
        // the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
