/*
 * Binds the audio call screen, a ConstraintLayout root holding three included sub-layouts and one
 * image view, to typed fields. The public constructor fills a five-slot array: slot 0 is the root,
 * slots 1 to 3 hold the included bindings and slot 4 holds img_full. The private constructor
 * passes that array to the superclass and starts a first rebind. Bits 0 to 2 of mDirtyFlags mark a
 * change in one include and bit 3 marks a full invalidation. Rebinding, pending checks and the
 * lifecycle owner are all passed down to the three includes.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class ActivityAudioCallBindingImpl extends ActivityAudioCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the parent whose children are the includes. The three arrays are parallel, so
        // one position describes one include: position 1 pairs include_video_passive_calling with
        // slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_video_calling", "include_video_passive_calling", "include_voice_connected"},
            new int[] {1, 2, 3},
            new int[] {R.layout.include_video_calling,
                R.layout.include_video_passive_calling,
                R.layout.include_voice_connected});
        sViewsWithIds = new SparseIntArray();
        // img_full is found by its id rather than by a binding tag, and stored in slot 4 for the
        // private constructor to cast to ImageView.
        sViewsWithIds.put(R.id.img_full, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAudioCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAudioCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields and matches the three cases in onFieldChange.
        // The slot arguments follow the superclass parameter order, which is not slot order: 4, 1,
        // 3, 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (com.ixnoria.live.databinding.IncludeVideoCallingBinding) bindings[1]
            , (com.ixnoria.live.databinding.IncludeVoiceConnectedBinding) bindings[3]
            , (com.ixnoria.live.databinding.IncludeVideoPassiveCallingBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything pending, so the first executeBindings also reaches all three includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs and sets only bit 3, because the includes are
                // invalidated directly below instead of through bits 0 to 2.
                mDirtyFlags = 0x8L;
        }
        includeCalling.invalidateAll();
        includePassiveCalling.invalidateAll();
        includeConnected.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCalling.hasPendingBindings()) {
            return true;
        }
        if (includePassiveCalling.hasPendingBindings()) {
            return true;
        }
        if (includeConnected.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeCalling.setLifecycleOwner(lifecycleOwner);
        includePassiveCalling.setLifecycleOwner(lifecycleOwner);
        includeConnected.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index each include was registered under: 0 is passive calling, 1 is
        // calling and 2 is connected. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePassiveCalling((com.ixnoria.live.databinding.IncludeVideoPassiveCallingBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCalling((com.ixnoria.live.databinding.IncludeVideoCallingBinding) object, fieldId);
            case 2 :
                return onChangeIncludeConnected((com.ixnoria.live.databinding.IncludeVoiceConnectedBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeIncludePassiveCalling(com.ixnoria.live.databinding.IncludeVideoPassiveCallingBinding IncludePassiveCalling, int fieldId) {
        // Sets bit 0 and returns true so a rebind is scheduled. Any other field id of that include
        // returns false and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCalling(com.ixnoria.live.databinding.IncludeVideoCallingBinding IncludeCalling, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeConnected(com.ixnoria.live.databinding.IncludeVoiceConnectedBinding IncludeConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A change that arrives while binding then
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every include is bound whichever bits were set, because this layout has no expressions
        // of its own to filter by them.
        executeBindingsOn(includeCalling);
        executeBindingsOn(includePassiveCalling);
        executeBindingsOn(includeConnected);
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, and nothing is stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePassiveCalling
        flag 1 (0x2L): includeCalling
        flag 2 (0x4L): includeConnected
        flag 3 (0x8L): null
    flag mapping end*/
}
