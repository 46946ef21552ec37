package app.image;

/**
 * A bitmap's pixels, row by row from the top, four bytes each in R, G, B, A order.
 */
public class ImageData {
    public final int width;
    public final int height;
    public final byte[] pixels;

    public ImageData(int width, int height, byte[] pixels) {
        this.width = width;
        this.height = height;
        // Stores the array reference, not a copy; 2 by 3 pixels needs 24 bytes.
        this.pixels = pixels;
    }
}
