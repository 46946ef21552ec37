/*
 * Wraps a byte array as a Glide resource of type byte[]; the array is rejected if null, and the
 * reported size is its length in bytes.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
	public final byte[] bytes;

	public ByteArrayResource(byte[] bytes) {
		this.bytes = Preconditions.checkNotNull(bytes);
	}

	@Override
	@NonNull
    public Class<byte[]> getResourceClass() {
		return byte[].class;
	}

	@Override
	@NonNull
    public byte[] get() {
		return bytes;
	}

	@Override
    public int getSize() {
		return bytes.length;
	}

	/**
	 * Recycling is empty, so the array is never cleared or returned to a pool.
	 */
	@Override
    public void recycle() {
	}
}
