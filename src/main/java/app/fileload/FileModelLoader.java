package app.fileload;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Loads a File model by handing the same File back as its own data, without resizing or decoding.
 */
public class FileModelLoader implements ResourceDecoder<File, File> {

	@Override
	public Resource<File> decode(@NonNull File file, int width, int height, @NonNull Options options) {
		return new FileFetcher(file);
	}

	@Override
	public boolean handles(@NonNull File file, @NonNull Options options) {
		// Every File is accepted; no existence or type check happens here.
		return true;
	}
}
