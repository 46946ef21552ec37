/*
 * Holds typed references to the settings layout's views and the bindable values shown in them,
 * with getters here and setters left abstract for a subclass. All inflate and bind variants end in
 * ViewDataBinding with R.layout.activity_settings. The overloads without a component pass
 * DataBindingUtil's default component. The subclass constructor locates the views and hands them
 * to this constructor, which only stores them.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormezo.MyBannerView;
import com.galverix.electric.live.wallpaper.R;

import model.WallpaperSettings;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbDoubleTap;
    @NonNull
    public final CheckBox cbGlitch;
    @NonNull
    public final CheckBox cbMusic;
    @NonNull
    public final ImageView imgWallpaper;
    @NonNull
    public final LinearLayout layoutBeam;
    @NonNull
    public final LinearLayout layoutGlitch;
    @NonNull
    public final LinearLayout layoutWallpaper;
    @NonNull
    public final MyBannerView lnAds;
    @NonNull
    public final LinearLayout lnDoubleTap;
    @NonNull
    public final LinearLayout lnGlitch;
    @NonNull
    public final LinearLayout lnGlitchFreq;
    @NonNull
    public final LinearLayout lnMusci;
    @NonNull
    public final RadioButton rbAlways;
    @NonNull
    public final RadioButton rbCircle;
    @NonNull
    public final RadioButton rbCorner;
    @NonNull
    public final RadioButton rbEdge;
    @NonNull
    public final RadioButton rbFat;
    @NonNull
    public final RadioButton rbFreedom;
    @NonNull
    public final RadioButton rbNormal;
    @NonNull
    public final RadioButton rbOftent;
    @NonNull
    public final RadioButton rbSometimes;
    @NonNull
    public final RadioButton rbThin;
    @NonNull
    public final RadioGroup rgFreq;
    @NonNull
    public final RadioGroup rgShape;
    @NonNull
    public final RadioGroup rgThickness;
    /**
     * Located by id only; no binding step fills this list, so its adapter has to be set by the
     * caller.
     */
    @NonNull
    public final RecyclerView rvEffectColor;
    /**
     * These bindable fields are public, but writing one directly skips the subclass setter and
     * whatever rebind bookkeeping that setter does.
     */
    @Bindable
    public WallpaperSettings mSettings;
    /**
     * Matched case-insensitively by the subclass: always selects rbAlways, sometimes selects
     * rbSometimes, and any other value, null included, selects rbOftent.
     */
    @Bindable
    public String mGlitchFreq;
    @Bindable
    public boolean mDoubleTap;
    /**
     * In the subclass this also drives lnGlitchFreq visibility: VISIBLE when true, GONE when
     * false.
     */
    @Bindable
    public boolean mGlitch;
    @Bindable
    public boolean mSoundEffect;
    /**
     * The subclass selects rbThin for 10, rbNormal for 25 and rbFat for any other value.
     */
    @Bindable
    public int mThickness;
    /**
     * The subclass selects rbFreedom for 0, rbCorner for 1, rbEdge for 2 and rbCircle otherwise.
     */
    @Bindable
    public int mShape;

    /**
     * The views arrive already located in the inflated hierarchy. _localFieldCount tells
     * ViewDataBinding how many observable fields to track, and the subclass passes 1.
     */
    public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbDoubleTap, CheckBox cbGlitch, CheckBox cbMusic, ImageView imgWallpaper, LinearLayout layoutBeam, LinearLayout layoutGlitch, LinearLayout layoutWallpaper, MyBannerView lnAds, LinearLayout lnDoubleTap, LinearLayout lnGlitch, LinearLayout lnGlitchFreq, LinearLayout lnMusci, RadioButton rbAlways, RadioButton rbCircle, RadioButton rbCorner, RadioButton rbEdge, RadioButton rbFat, RadioButton rbFreedom, RadioButton rbNormal, RadioButton rbOftent, RadioButton rbSometimes, RadioButton rbThin, RadioGroup rgFreq, RadioGroup rgShape, RadioGroup rgThickness, RecyclerView rvEffectColor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbDoubleTap = cbDoubleTap;
        this.cbGlitch = cbGlitch;
        this.cbMusic = cbMusic;
        this.imgWallpaper = imgWallpaper;
        this.layoutBeam = layoutBeam;
        this.layoutGlitch = layoutGlitch;
        this.layoutWallpaper = layoutWallpaper;
        this.lnAds = lnAds;
        this.lnDoubleTap = lnDoubleTap;
        this.lnGlitch = lnGlitch;
        this.lnGlitchFreq = lnGlitchFreq;
        this.lnMusci = lnMusci;
        this.rbAlways = rbAlways;
        this.rbCircle = rbCircle;
        this.rbCorner = rbCorner;
        this.rbEdge = rbEdge;
        this.rbFat = rbFat;
        this.rbFreedom = rbFreedom;
        this.rbNormal = rbNormal;
        this.rbOftent = rbOftent;
        this.rbSometimes = rbSometimes;
        this.rbThin = rbThin;
        this.rgFreq = rgFreq;
        this.rgShape = rgShape;
        this.rgThickness = rgThickness;
        this.rvEffectColor = rvEffectColor;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with DataBindingUtil's default component, which is
        // null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's XML layout params are not
        // resolved against any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated root is added to root; either way the binding for
        // the new views is returned.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    public static ActivitySettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated activity_settings view rather than inflating a new one.
        return (ActivitySettingsBinding) ViewDataBinding.bind(component, view, R.layout.activity_settings);
    }

    @Nullable
    public WallpaperSettings getSettings() {
        return mSettings;
    }

    /**
     * Each setter is abstract, so the subclass decides which dirty bit a change sets and whether
     * it requests a rebind.
     */
    public abstract void setSettings(@Nullable WallpaperSettings wallpaperSettings);

    @Nullable
    public String getGlitchFreq() {
        return mGlitchFreq;
    }

    public abstract void setGlitchFreq(@Nullable String glitchFreq);

    public boolean getDoubleTap() {
        return mDoubleTap;
    }

    public abstract void setDoubleTap(boolean doubleTap);

    public boolean getGlitch() {
        return mGlitch;
    }

    public abstract void setGlitch(boolean glitch);

    public boolean getSoundEffect() {
        return mSoundEffect;
    }

    public abstract void setSoundEffect(boolean soundEffect);

    public int getThickness() {
        return mThickness;
    }

    public abstract void setThickness(int thickness);

    public int getShape() {
        return mShape;
    }

    public abstract void setShape(int shape);
}
