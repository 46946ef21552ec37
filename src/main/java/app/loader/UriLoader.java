/*
 * Turns file, android.resource and content Uris into Glide load data by pairing a Uri-based cache
 * key with a DataFetcher that reads through a ContentResolver. Each nested factory plays two
 * roles. As a ModelLoaderFactory it builds a UriLoader around itself, and as a UriFetcherFactory
 * it later creates one fetcher per request. The choice of factory therefore fixes the data type:
 * stream, parcel descriptor or asset descriptor. handles accepts only Uris whose scheme is in the
 * fixed set, so Uris with any other scheme, http included, are declined.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A base {@link ModelLoader} for translating {@link Uri Uris} to concrete resource types.
 *
 * @param <Data> The type of data that will be returned
 *              ({@link InputStream}, {@link AssetFileDescriptor}, etc).
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Matching uses exact, case-sensitive HashSet lookup. A Uri without a scheme gives a null
     * scheme, which is not in the set, so handles returns false for it.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE,
            ContentResolver.SCHEME_CONTENT)));
    /**
     * The factory that built this loader sets this field once, and buildLoadData calls it on every
     * request.
     */
    public final UriFetcherFactory<Data> fetcherFactory;

    public UriLoader(UriFetcherFactory<Data> factory) {
        this.fetcherFactory = factory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                               @NonNull Options options) {
        // The key depends only on the Uri, so the same Uri requested at different sizes or with
        // different options yields the same source key.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), fetcherFactory.createFetcher(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from {@link android.net.Uri}s.
     */
    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            UriFetcherFactory<InputStream> {
        public final ContentResolver resolver;

        public StreamFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Passing this makes the factory the loader's fetcher source, so every loader it
            // builds reads through the same ContentResolver.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<InputStream> createFetcher(Uri uri) {
            // This creates a new InputStream fetcher for each request and binds it to this
            // factory's resolver and the given Uri.
            return new StreamLocalUriFetcher(resolver, uri);
        }
    }

    /**
     * Factory for loading {@link android.os.ParcelFileDescriptor}s from {@link android.net.Uri}s.
     */
    public static class ParcelFileDescriptorFactory implements
            ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver resolver;

        public ParcelFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // This follows the same pattern as StreamFactory, but the built loader yields
            // ParcelFileDescriptor data.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(resolver, uri);
        }
    }

    /**
     * Factory for loading {@link AssetFileDescriptor}s from {@link android.net.Uri}s.
     */
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri,
            AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // This follows the same pattern again, with AssetFileDescriptor as the data type.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<AssetFileDescriptor> createFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }
    }

    /**
     * Interface that generates {@link DataFetcher DataFetchers} for {@link Uri Uris}.
     *
     * @param <Data> The type of data that will be loaded
     *              ({@link InputStream}, {@link AssetFileDescriptor}, etc).
     */
    public interface UriFetcherFactory<Data> {
        /**
         * UriLoader calls this once per buildLoadData call. Each of the three factories here
         * returns a fresh fetcher every time.
         */
        DataFetcher<Data> createFetcher(Uri uri);
    }
}
