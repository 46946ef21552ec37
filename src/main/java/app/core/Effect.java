package app.core;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The electric effect's shapes, by the index the settings store.
 */
public class Effect {
    /**
     * Settings store these indices, so renumbering changes what saved values mean.
     */
    public static final int FREEDOM = 0;
    public static final int CORNER = 1;
    public static final int EDGE = 2;
    public static final int CIRCLE = 3;

    /**
     * Source retention: only lint checks the values; nothing remains at runtime.
     */
    @IntDef({FREEDOM, CORNER, EDGE, CIRCLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Shape {}
}
