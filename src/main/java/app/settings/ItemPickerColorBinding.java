package app.settings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the item_picker_color layout: the custom colour item. It holds one view,
 * indicator, and two bindable variables: click listener and checked state.
 */
public abstract class ItemPickerColorBinding extends ViewDataBinding {
    @NonNull
    public final View indicator;
    @Bindable
    public View.OnClickListener mClickListener;
    @Bindable
    public boolean mChecked;

    public ItemPickerColorBinding(Object _bindingComponent, View _root, int _localFieldCount, View indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
    }

    /**
     * null is allowed and means no listener is bound.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Implementations mark the checked bit dirty and request a rebind; the view changes on the
     * next pass.
     */
    public abstract void setChecked(boolean checked);
}
