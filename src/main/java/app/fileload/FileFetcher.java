package app.fileload;

import java.io.File;

import app.holder.ValueResource;

/**
 * Wraps a File as a value resource so the loader can return it directly.
 */
public class FileFetcher extends ValueResource<File> {

	public FileFetcher(File file) {
		super(file);
	}
}
