/*
 * Concrete binding for dialog_sic_bo_record that wires the views it finds into the base fields and
 * runs an empty rebind cycle. The static table gives each view id a slot in the bindings array.
 * mapBindings walks the inflated tree once to fill that array, and the private constructor casts
 * the slots into the base fields. The layout binds no variables, so the only state is mDirtyFlags:
 * invalidateAll raises it, requestRebind schedules executeBindings, and executeBindings clears it
 * without touching any view.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class DialogSicBoRecordBindingImpl extends DialogSicBoRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root, so the ids take slots 1 to 5. Each slot number here must match
        // the index cast in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 1);
        sViewsWithIds.put(R.id.v_bg, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.img_bg, 4);
        sViewsWithIds.put(R.id.img_close, 5);
    }

    public DialogSicBoRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSicBoRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is tracked. Arguments follow the base
        // constructor's alphabetical order, not slot order, so imgBg reads slot 4 and vLine reads
        // slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clears the root's layout tag after mapBindings has used it to place the root in slot 0.
        this.clParent.setTag(null);
        // Stores this binding on root so that a later bind(view) finds it instead of mapping the
        // tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here. The flag set above keeps
        // hasPendingBindings true until that run.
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
        // Always false: with zero local fields, no observable is registered that could report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so an invalidateAll on another thread
            // sets the flag again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
