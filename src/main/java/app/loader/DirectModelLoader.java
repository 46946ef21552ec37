/*
 * Serves any object to Glide as its own data, so a model that is already in its final form can go
 * through the normal load pipeline. The factory hands out one shared loader, which accepts every
 * model and pairs a cache key built from the model with a fetcher that passes the same object
 * straight to the callback. No I/O takes place, so cleanup, cancel and teardown have nothing to
 * release.
 */
package app.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Loader that hands the model back unchanged as its own data.
 */
public class DirectModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final DirectModelLoader<?> INSTANCE = new DirectModelLoader<>();

    @SuppressWarnings("unchecked")
    public static <T> DirectModelLoader<T> getInstance() {
        // The unchecked cast is harmless because generics are erased at runtime and the loader has
        // no fields, so this one object can serve every Model type.
        return (DirectModelLoader<T>) INSTANCE;
    }

    @Deprecated
    public DirectModelLoader() { }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                                @NonNull Options options) {
        // ObjectKey relies on the model's equals and hashCode, so two equal models share one cache
        // entry. Width, height and options are ignored.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new DirectDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Returning true means this loader claims every model of the type it is registered for.
        return true;
    }

    public static class DirectModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {

        public static final DirectModelLoaderFactory<?> INSTANCE = new DirectModelLoaderFactory<>();

        @SuppressWarnings("unchecked")
        public static <T> DirectModelLoaderFactory<T> getInstance() {
            return (DirectModelLoaderFactory<T>) INSTANCE;
        }

        @Deprecated
        public DirectModelLoaderFactory() { }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            return DirectModelLoader.getInstance();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class DirectDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public DirectDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
            // Data is delivered synchronously on the calling thread, and onLoadFailed is never
            // reached because no failure path exists.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Class<Model> getDataClass() {
            // This reports the runtime class of the model, which may be a subclass of Model; for
            // example, a String model yields String.class.
            return (Class<Model>) model.getClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
