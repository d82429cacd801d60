/*
 * Fills the fields of ItemSelectUsersBinding from the inflated item_select_users tree and keeps
 * the pending-binding state that ViewDataBinding relies on. The constructor maps the views into an
 * array and passes the child views to the base class. It keeps the root RelativeLayout privately
 * and marks the binding dirty. executeBindings then just resets the flag, because no data
 * expressions exist.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;

public class ItemSelectUsersBindingImpl extends ItemSelectUsersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot map for mapBindings: head goes to slot 1, name to 2 and check to 3. Slot 0 is
        // the root, which gives an array of 4.
        sViewsWithIds = new SparseIntArray();
        ItemSelectUsersBindingImpl.sViewsWithIds.put(R.id.head, 1);
        ItemSelectUsersBindingImpl.sViewsWithIds.put(R.id.name, 2);
        ItemSelectUsersBindingImpl.sViewsWithIds.put(R.id.check, 3);
    }

    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemSelectUsersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, ItemSelectUsersBindingImpl.sIncludes, ItemSelectUsersBindingImpl.sViewsWithIds));
    }

    private ItemSelectUsersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order (check, head, name), so the slots are read
        // as 3, 1, 2 rather than in map order.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (CircleImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // The base class has no field for the root, so it is held here. Its mapping tag is cleared
        // before setRootTag stores this binding on it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single dirty bit makes hasPendingBindings return true until
            // executeBindings runs after requestRebind.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
