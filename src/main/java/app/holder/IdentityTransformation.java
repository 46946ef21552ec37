package app.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that returns the provided {@link Resource} without modification.
 *
 * @param <T> The type of the provided {@link Resource}.
 */
public final class IdentityTransformation<T> implements Transformation<T> {

    /**
     * One shared instance serves every T because the transformation holds no state and never
     * touches the resource type.
     */
    public static final Transformation<?> INSTANCE = new IdentityTransformation<>();

    /**
     * Returns an instance of {@link IdentityTransformation}.
     *
     * @param <T> The type of the provided {@link Resource}.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) INSTANCE;
    }


    /**
     * Adds nothing to the cache key, so cached results match those of an untransformed load.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @NonNull
    @Override
    public Resource<T> transform(
            @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        // The same resource object is returned, so it is neither copied nor recycled here.
        return resource;
    }
}
