package app.fileload;

import java.io.File;

import app.holder.ValueResource;

/**
 * Wraps a File as a value resource so the decoder can return it directly.
 */
public class FileResource extends ValueResource<File> {

	/**
	 * The decoder's result is this file itself; nothing is read from it here.
	 */
	public FileResource(File file) {
		super(file);
	}
}
