/*
 * Lets Glide read a ByteBuffer again from its start: the factory wraps each source in a rewinder,
 * and every rewindAndGet resets the position to zero and returns that same buffer.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
	public final ByteBuffer buffer;

	public ByteBufferRewinder(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	/**
	 * The cast calls Buffer.position directly; only the position moves, so the limit and contents
	 * stay as they were.
	 */
	@Override
	@NonNull
    public ByteBuffer rewindAndGet() {
		((Buffer) buffer).position(0);
		return buffer;
	}

	@Override
    public void cleanup() {
	}

	public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
		@Override
		@NonNull
		public Class<ByteBuffer> getDataClass() {
			return ByteBuffer.class;
		}

		@Override
		@NonNull
		public DataRewinder<ByteBuffer> build(ByteBuffer source) {
			return new ByteBufferRewinder(source);
		}
	}
}
