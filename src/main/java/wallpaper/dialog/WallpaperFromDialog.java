/*
 * Two-item chooser for the wallpaper source that reports the tapped item to the SourceListener
 * passed to newInstance.
 */
package wallpaper.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galverix.electric.live.wallpaper.R;

/**
 * Asks where the wallpaper comes from: the app's own backgrounds or the gallery.
 */
public class WallpaperFromDialog extends DialogFragment {

    public interface SourceListener {
        void onFromAppSelected();

        void onGallerySelected();
    }

    /**
     * Must be set before an item is tapped, because the click handler calls it without a null
     * check.
     */
    public SourceListener listener;

    public static WallpaperFromDialog newInstance(SourceListener listener) {
        WallpaperFromDialog dialog = new WallpaperFromDialog();
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CharSequence[] choices = {getString(R.string.wallpaper_from_app), getString(R.string.wallpaper_from_gallery)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.wallpaper_from)
                .setItems(choices, (dialog, which) -> {
                    // The index follows the order of choices: 0 is the app's own backgrounds, and
                    // any other index means the gallery.
                    if (which == 0) {
                        listener.onFromAppSelected();
                    } else {
                        listener.onGallerySelected();
                    }
                })
                .create();
    }
}
