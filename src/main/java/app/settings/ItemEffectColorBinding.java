/*
 * Binding for the item_effect_color layout: it holds the indicator view and three bindable values
 * (a label, a click listener and a checked flag), whose setters a subclass implements. Every
 * inflate and bind helper ends in ViewDataBinding with R.layout.item_effect_color, and uses
 * DataBindingUtil's default component when none is passed.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galverix.electric.live.wallpaper.R;

/**
 * Abstract so that a subclass supplies the setters; the indicator view is fixed once, at
 * construction.
 */
public abstract class ItemEffectColorBinding extends ViewDataBinding {
    @NonNull
    public final View indicator;
    /**
     * Read these through the getters; changes meant to reach the views go through the abstract
     * setters, not through these fields.
     */
    @Bindable
    public String mLabel;
    @Bindable
    public View.OnClickListener mClickListener;
    @Bindable
    public boolean mChecked;

    /**
     * @param _bindingComponent The databinding component.
     * @param _root             The root of the layout.
     * @param _localFieldCount  The number of observed local fields.
     * @param indicator         The bound view.
     */
    public ItemEffectColorBinding(Object _bindingComponent, View _root, int _localFieldCount, View indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
    }

    @NonNull
    public static ItemEffectColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEffectColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // For list rows, the three-argument form with the list's parent and attachToRoot false
        // lets the parent's layout params apply without adding the row.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_effect_color, null, false, component);
    }

    @NonNull
    public static ItemEffectColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEffectColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_effect_color, root, attachToRoot, component);
    }

    public static ItemEffectColorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEffectColorBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_effect_color instead of inflating a new one.
        return (ItemEffectColorBinding) ViewDataBinding.bind(component, view, R.layout.item_effect_color);
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    /**
     * Bind the value
     * @param label The value
     */
    public abstract void setLabel(@Nullable String label);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Returns the last stored checked flag, which is false until a setter changes it.
     */
    public boolean getChecked() {
        return mChecked;
    }

    public abstract void setChecked(boolean checked);
}
