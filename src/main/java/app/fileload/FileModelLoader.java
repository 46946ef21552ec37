package app.fileload;

import app.data.LoadData;
import app.loader.ModelLoader;
import app.loader.Options;
import app.support.NonNull;

import java.io.File;

/**
 * Loads a File model by handing the same File back as its own data, without resizing or decoding.
 */
public class FileModelLoader implements ModelLoader<File, File> {

	@Override
	public LoadData<File> buildLoadData(@NonNull File file, int width, int height, @NonNull Options options) {
		return new FileFetcher(file);
	}

	@Override
	public boolean handles(@NonNull File file, @NonNull Options options) {
		// Every File is accepted; no existence or type check happens here.
		return true;
	}
}
