package app.fileload;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Decodes a File by handing the same File back as its own resource, without resizing or reading it.
 */
public class FileDecoder implements ResourceDecoder<File, File> {

	/**
	 * width, height and options are ignored; the resource wraps the same File object.
	 */
	@Override
	public Resource<File> decode(@NonNull File file, int width, int height, @NonNull Options options) {
		return new FileResource(file);
	}

	@Override
	public boolean handles(@NonNull File file, @NonNull Options options) {
		// Every File is accepted; no existence or type check happens here.
		return true;
	}
}
