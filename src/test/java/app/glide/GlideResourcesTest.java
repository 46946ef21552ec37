/*
 * Tests the app's Glide building blocks directly, without running a Glide request. Resources
 * report their size and content, the ByteBuffer rewinder resets the buffer's position, and the
 * identity transformation returns its input. The model loaders decide which URIs they handle and
 * deliver data through their fetchers. The fetch helper collects what a fetcher delivers, so each
 * check reads the first item.
 */
package app.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.buffer.ByteArrayResource;
import app.buffer.ByteBufferRewinder;
import app.fileload.FileDecoder;
import app.holder.IdentityTransformation;
import app.holder.ValueResource;
import app.loader.DirectModelLoader;
import app.loader.HttpUriLoader;
import app.loader.UriLoader;

import static org.robolectric.Shadows.shadowOf;

/** The Glide resources and model loaders. */
@RunWith(RobolectricTestRunner.class)
public class GlideResourcesTest {

    /**
     * Relies on the fetchers tested here calling back before loadData returns; otherwise the list
     * is empty and get(0) fails. A load failure is rethrown as an assertion error.
     */
    static <T> List<T> fetch(DataFetcher<T> fetcher) {
        List<T> data = new ArrayList<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<T>() {
            @Override public void onDataReady(T t) { data.add(t); }
            @Override public void onLoadFailed(Exception e) { throw new AssertionError(e); }
        });
        return data;
    }

    @Test
    public void resourcesReportSizeRewindAndPassThrough() throws Exception {
        ByteArrayResource bytes = new ByteArrayResource(new byte[] {1, 2, 3});
        assertEquals(3, bytes.getSize());
        assertArrayEquals(new byte[] {1, 2, 3}, bytes.get());
        // A null array is refused at construction.
        assertThrows(NullPointerException.class, () -> new ByteArrayResource(null));

        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {4, 5, 6});
        // Two reads move the position to 2. Rewinding must set it back to 0, keep the limit at 3
        // and return the same buffer.
        buffer.get();
        buffer.get();
        DataRewinder<ByteBuffer> rewinder = new ByteBufferRewinder.ByteBufferRewinderFactory().build(buffer);
        assertSame(buffer, rewinder.rewindAndGet());
        assertEquals(0, buffer.position());
        assertEquals(3, buffer.limit());

        ValueResource<String> value = new ValueResource<>("x");
        // The value resource is expected to report size 1 and its value's class.
        assertEquals(1, value.getSize());
        assertEquals(String.class, value.getResourceClass());
        Resource<String> same = IdentityTransformation.<String>getInstance()
                .transform(RuntimeEnvironment.getApplication(), value, 10, 10);
        assertSame(value, same);
    }

    @Test
    public void loadersDeliverDataAndFilterSchemes() throws Exception {
        Options options = new Options();
        // The direct loader hands back the model itself as the data.
        ModelLoader.LoadData<String> direct = DirectModelLoader.<String>getInstance().buildLoadData("model", 1, 1, options);
        assertEquals("model", fetch(direct.fetcher).get(0));

        Uri content = Uri.parse("content://pictures/1");
        byte[] payload = {9, 8, 7};
        // Registers the bytes for the content URI with Robolectric's content resolver, so the
        // stream loader can open it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(content, new ByteArrayInputStream(payload));
        ModelLoader<Uri, InputStream> streams = new UriLoader.StreamFactory(
                RuntimeEnvironment.getApplication().getContentResolver()).build(null);
        // The stream loader accepts content, file and android.resource URIs, and refuses http and
        // URIs with no scheme.
        assertTrue(streams.handles(content));
        assertTrue(streams.handles(Uri.parse("file:///sdcard/a.jpg")));
        assertTrue(streams.handles(Uri.parse("android.resource://pkg/1")));
        assertFalse(streams.handles(Uri.parse("http://host/a.jpg")));
        assertFalse(streams.handles(Uri.parse("relative/a.jpg")));
        InputStream in = fetch(streams.buildLoadData(content, 1, 1, options).fetcher).get(0);
        // The first byte read is the first registered byte, 9.
        assertEquals(9, in.read());

        HttpUriLoader<InputStream> http = new HttpUriLoader<>(new HttpGlideUrlLoader());
        Uri web = Uri.parse("https://host/a.jpg?x=1");
        assertTrue(http.handles(web));
        // Upper-case HTTP is refused, so the scheme match is case-sensitive. Content URIs are
        // refused as well.
        assertFalse(http.handles(Uri.parse("HTTP://host/a.jpg")));
        assertFalse(http.handles(content));
        // The source key is a GlideUrl built from the whole URI string, query included.
        assertEquals(new GlideUrl("https://host/a.jpg?x=1"), http.buildLoadData(web, 1, 1, options).sourceKey);

        File file = new File("any.jpg");
        FileDecoder files = new FileDecoder();
        assertTrue(files.handles(file, options));
        // The decoder wraps the very File it was given, not a copy.
        assertSame(file, files.decode(file, 1, 1, options).get());
    }
}
