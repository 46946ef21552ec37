/*
 * Wraps one non-null value as a Glide Resource that needs no cleanup: recycle does nothing,
 * getSize reports 1, and the resource class comes from the value's runtime class.
 */
package app.holder;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ValueResource<T> implements Resource<T>{

    public final T value;

    public ValueResource(@NonNull T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    @NonNull
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }

    @Override
    @NonNull
    public final T get() {
        return value;
    }

}
