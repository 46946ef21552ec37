package app.electric;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.image.ImageData;

/**
 * Turns Android images into plain pixel data that the render thread can upload as a texture.
 */
public class ImageConverter {

    /** Returns a BitmapDrawable's own bitmap; any other drawable is drawn at its own size (1 px at least). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable's own bitmap is returned shared, not copied, so changes to it show in the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
            return ((BitmapDrawable) drawable).getBitmap();

        // Drawables with no intrinsic size report -1; max with 1 keeps the bitmap at least 1 x 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** Copies the bitmap's ARGB pixels into RGBA bytes. */
    public static ImageData toImageData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);

        byte[] rgba = new byte[argb.length * 4];
        for (int i = 0; i < argb.length; i++) {
            // The casts keep the low byte of each shift: 0x80FF2010 gives R 0xFF, G 0x20, B 0x10,
            // A 0x80.
            rgba[i * 4] = (byte) (argb[i] >> 16);
            rgba[i * 4 + 1] = (byte) (argb[i] >> 8);
            rgba[i * 4 + 2] = (byte) argb[i];
            rgba[i * 4 + 3] = (byte) (argb[i] >>> 24);
        }
        return new ImageData(width, height, rgba);
    }
}
