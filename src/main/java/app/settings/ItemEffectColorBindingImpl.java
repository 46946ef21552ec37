/*
 * Binds one colour swatch item. The setters store a value, set its dirty bit and ask for a rebind,
 * and executeBindings then applies only the views whose bits are set: the background colour, the
 * click listener and the indicator's visibility. Each flag-based check also includes the
 * full-invalidation bit, so after invalidateAll every view is updated.
 */
package app.settings;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 label, 0x2 clickListener, 0x4 checked, 0x8 full invalidation. The label is the
 * colour string shown as the item's background; checked shows the indicator.
 */
public class ItemEffectColorBindingImpl extends ItemEffectColorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * The flags start as all ones, so everything counts as pending until the constructor's
     * invalidateAll replaces them with the full-invalidation bit.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout mboundView0;

    public ItemEffectColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped from the layout: slot 0 is the root FrameLayout and slot 1 is the
        // indicator, which is handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemEffectColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1]);
        // The tags are cleared once the views are found, so they are not left carrying the
        // binding's lookup tags.
        this.indicator.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids: 2 color (the label), 10 onClick, 12 select (checked).
        if (2 == variableId) {
            setLabel((String) variable);
        } else if (10 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (12 == variableId) {
            setChecked((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any pending bits instead of adding to them; 0x8 alone is
            // enough, because every mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The id passed here matches the one that setVariable maps to the label, so listeners hear
        // about the change under the same id.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding marks its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        // The mask 0x9 means a label change or a full invalidation. A null label skips this, and
        // the background keeps its old colour. A label such as "#FF0000" turns the background red,
        // while a string Color.parseColor cannot read makes it throw.
        if ((dirtyFlags & 0x9L) != 0 && mLabel != null) {
            this.mboundView0.setBackgroundColor(Color.parseColor(mLabel));
        }
        // The mask 0xa means a click listener change or a full invalidation; a null listener
        // clears the click handling.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // INVISIBLE rather than GONE keeps the indicator's space, so checking an item does not
            // shift the layout.
            this.indicator.setVisibility(mChecked ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
