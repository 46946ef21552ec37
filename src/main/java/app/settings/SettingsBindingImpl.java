/*
 * Concrete binding for the settings layout. It locates views by index and stores bindable values
 * through setters that each set one dirty bit. In executeBindings it turns those values into
 * checked states, radio selections and one visibility. Bits 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40
 * mark glitch frequency, double tap, thickness, sound effect, shape and glitch; 0x80 marks a full
 * rebind and is part of every mask tested. While it runs, executeBindings also sets higher bits
 * that record which branch of each comparison it took, so the next comparison in a chain knows
 * whether to run.
 */
package app.settings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tormezo.MyBannerView;
import com.galverix.electric.live.wallpaper.R;

import model.WallpaperSettings;

public class SettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-only view to its slot in the bindings array. Slot 0 is the root, and slots 1 to
     * 7 are the views with bound expressions, whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x80.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnAds, 8);
        sViewsWithIds.put(R.id.lnDoubleTap, 9);
        sViewsWithIds.put(R.id.lnMusci, 10);
        sViewsWithIds.put(R.id.layout_beam, 11);
        sViewsWithIds.put(R.id.rvEffectColor, 12);
        sViewsWithIds.put(R.id.rbThin, 13);
        sViewsWithIds.put(R.id.rbNormal, 14);
        sViewsWithIds.put(R.id.rbFat, 15);
        sViewsWithIds.put(R.id.rbFreedom, 16);
        sViewsWithIds.put(R.id.rbCorner, 17);
        sViewsWithIds.put(R.id.rbEdge, 18);
        sViewsWithIds.put(R.id.rbCircle, 19);
        sViewsWithIds.put(R.id.layout_wallpaper, 20);
        sViewsWithIds.put(R.id.imgWallpaper, 21);
        sViewsWithIds.put(R.id.layout_glitch, 22);
        sViewsWithIds.put(R.id.lnGlitch, 23);
        sViewsWithIds.put(R.id.rbAlways, 24);
        sViewsWithIds.put(R.id.rbOftent, 25);
        sViewsWithIds.put(R.id.rbSometimes, 26);
    }

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 27-slot array, the root plus indexes up to 26, from the view
        // hierarchy.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to the
        // settings handler.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[1]
                , (CheckBox) bindings[5]
                , (CheckBox) bindings[2]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[20]
                , (MyBannerView) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[10]
                , (RadioButton) bindings[24]
                , (RadioButton) bindings[19]
                , (RadioButton) bindings[17]
                , (RadioButton) bindings[18]
                , (RadioButton) bindings[15]
                , (RadioButton) bindings[16]
                , (RadioButton) bindings[14]
                , (RadioButton) bindings[25]
                , (RadioButton) bindings[26]
                , (RadioButton) bindings[13]
                , (RadioGroup) bindings[7]
                , (RadioGroup) bindings[4]
                , (RadioGroup) bindings[3]
                , (RecyclerView) bindings[12]
        );
        // The tags used to locate the bound views are reset to null once the views are mapped.
        this.cbDoubleTap.setTag(null);
        this.cbGlitch.setTag(null);
        this.cbMusic.setTag(null);
        this.lnGlitchFreq.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rgFreq.setTag(null);
        this.rgShape.setTag(null);
        this.rgThickness.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, defaults
        // included.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are BR constants, and an unlisted id returns false to report that this layout
        // has no such variable. Passing null for a Boolean or Integer variable throws
        // NullPointerException on unboxing.
        if (8 == variableId) {
            setGlitchFreq((String) variable);
        } else if (4 == variableId) {
            setDoubleTap((Boolean) variable);
        } else if (13 == variableId) {
            setSettings((WallpaperSettings) variable);
        } else if (16 == variableId) {
            setThickness((Integer) variable);
        } else if (15 == variableId) {
            setSoundEffect((Boolean) variable);
        } else if (14 == variableId) {
            setShape((Integer) variable);
        } else {
            if (6 != variableId) {
                return false;
            }
            setGlitch((Boolean) variable);
        }
        return true;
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
            // Assigns rather than ORs, so earlier bits are replaced by 0x80, which every mask in
            // executeBindings includes.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSettingsChanged((WallpaperSettings) object, fieldId);
        }
        return false;
    }

    public final boolean onSettingsChanged(WallpaperSettings settings, int fieldId) {
        // Only fieldId 0, which is BR._all (any property changed), sets bit 0x1; other property
        // ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSettings(@Nullable WallpaperSettings Settings) {
        // Only stores the reference: unlike the other setters it sets no dirty bit, sends no
        // property notification and requests no rebind.
        this.mSettings = Settings;
    }

    @Override
    public void setGlitchFreq(@Nullable String GlitchFreq) {
        this.mGlitchFreq = GlitchFreq;
        // The bit is set under the lock before requestRebind, so the scheduled executeBindings
        // sees it. notifyPropertyChanged uses BR id 8, the same id setVariable maps to this
        // setter.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setDoubleTap(boolean DoubleTap) {
        this.mDoubleTap = DoubleTap;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setThickness(int Thickness) {
        this.mThickness = Thickness;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setShape(int Shape) {
        this.mShape = Shape;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setGlitch(boolean Glitch) {
        this.mGlitch = Glitch;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSoundEffect(boolean SoundEffect) {
        this.mSoundEffect = SoundEffect;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter that runs during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String glitchFreq = mGlitchFreq;
        boolean doubleTap = mDoubleTap;
        int thickness = mThickness;
        boolean soundEffect = mSoundEffect;
        int shape = mShape;
        boolean glitch = mGlitch;
        int glitchVISIBLE = 0;
        int glitchFreqId = 0;
        int thicknessId = 0;
        int shapeCornerId = 0;
        int shapeFreedomId = 0;
        boolean glitchFreqAlways = false;
        boolean glitchFreqSometimes = false;
        boolean thickness10 = false;
        boolean thickness25 = false;
        boolean shape0 = false;
        boolean shape1 = false;
        boolean shape2 = false;

        // Runs on a full rebind or a frequency change. The result sets 0x8000 or 0x4000, and
        // 0x4000 lets the sometimes check below run.
        if ((dirtyFlags & 0x82L) != 0) {
            glitchFreqAlways = "always".equalsIgnoreCase(glitchFreq);
            if ((dirtyFlags & 0x82L) != 0) {
                if (glitchFreqAlways) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            glitchFreqAlways = false;
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Thickness 10 sets 0x800; any other value sets 0x400, which enables the check for 25
            // below.
            thickness10 = (thickness) == (10);
            if ((dirtyFlags & 0x88L) != 0) {
                if (thickness10) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            thickness10 = false;
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Shape 0 sets 0x20000; other shapes set 0x10000, which enables the check for 1 below.
            shape0 = (shape) == (0);
            if ((dirtyFlags & 0xa0L) != 0) {
                if (shape0) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            shape0 = false;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            if ((dirtyFlags & 0xc0L) != 0) {
                if (glitch) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }

            // Glitch on shows lnGlitchFreq; glitch off removes it from layout with GONE.
            glitchVISIBLE = glitch ? View.VISIBLE : View.GONE;
        } else {
            glitchVISIBLE = 0;
        }
        if ((dirtyFlags & 0x400L) != 0) {

            thickness25 = (thickness) == (25);
            if ((dirtyFlags & 0x400L) != 0) {
                if (thickness25) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // Example: thickness 25 gives rbNormal here, and because thickness10 is false the
            // thickness-10 step below keeps it; thickness 12 gives rbFat.
            thicknessId = thickness25 ? R.id.rbNormal : R.id.rbFat;
        } else {
            thicknessId = 0;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            glitchFreqSometimes = "sometimes".equalsIgnoreCase(glitchFreq);
            if ((dirtyFlags & 0x4000L) != 0) {
                if (glitchFreqSometimes) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }

            // Reached only when the frequency is not always. Sometimes picks rbSometimes, and any
            // other value picks rbOftent, null included because equalsIgnoreCase(null) is false.
            glitchFreqId = glitchFreqSometimes ? R.id.rbSometimes : R.id.rbOftent;
        } else {
            glitchFreqId = 0;
        }
        if ((dirtyFlags & 0x10000L) != 0) {

            shape1 = (shape) == (1);
            if ((dirtyFlags & 0x10000L) != 0) {
                if (shape1) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            shape1 = false;
        }
        // Thickness 10 overrides the id with rbThin. Without the thickness bit or the full-rebind
        // bit the id becomes 0, and in that case the thickness group is not written.
        if ((dirtyFlags & 0x88L) != 0) {
            if (thickness10) {
                thicknessId = R.id.rbThin;
            }
        } else {
            thicknessId = 0;
        }
        // Always overrides the id with rbAlways, which completes the three-way choice.
        if ((dirtyFlags & 0x82L) != 0) {
            if (glitchFreqAlways) {
                glitchFreqId = R.id.rbAlways;
            }
        } else {
            glitchFreqId = 0;
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            shape2 = (shape) == (2);
            if ((dirtyFlags & 0x1000L) != 0) {
                if (shape2) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }

            // Reached only for shapes other than 0 and 1: 2 picks rbEdge, and any other value
            // picks rbCircle.
            shapeCornerId = shape2 ? R.id.rbEdge : R.id.rbCircle;
        } else {
            shapeCornerId = 0;
        }
        // Shape 1 overrides the id with rbCorner. When 0x10000 is clear the id is reset to 0,
        // which covers shape 0.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (shape1) {
                shapeCornerId = R.id.rbCorner;
            }
        } else {
            shapeCornerId = 0;
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Example: shape 2 sets 0x10000 and then 0x1000, giving rbEdge; shape 0 picks
            // rbFreedom here and skips that chain.
            shapeFreedomId = shape0 ? R.id.rbFreedom : shapeCornerId;
        } else {
            shapeFreedomId = 0;
        }
        // Each view is written only when its own bit or the full-rebind bit is set, so an
        // unrelated setter call does not reset it.
        if ((dirtyFlags & 0x84L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbDoubleTap, doubleTap);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbGlitch, glitch);
            // The checkbox and the frequency row's visibility share bit 0x40, so they always
            // update together.
            this.lnGlitchFreq.setVisibility(glitchVISIBLE);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbMusic, soundEffect);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Whenever this mask is set, the chain above leaves a real button id, so
            // setCheckedButton never receives 0 here.
            RadioGroupBindingAdapter.setCheckedButton(this.rgFreq, glitchFreqId);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            RadioGroupBindingAdapter.setCheckedButton(this.rgShape, shapeFreedomId);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            RadioGroupBindingAdapter.setCheckedButton(this.rgThickness, thicknessId);
        }
    }
}
