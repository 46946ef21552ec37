package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galverix.electricwallpaper.service.ElectricWallpaperService;
import com.galverix.electricwallpaper.service.ElectricWallpaperServiceTest;
import com.galverix.electricwallpaper.service.ReminderTest;
import com.galverix.electricwallpaper.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.livewallpaper.WallpaperRenderer;

/**
 * The README's start command: the program as a user starts it in its host, Robolectric. The
 * launcher, then the main screen, then Settings from its button; each screen is saved as a PNG
 * under target/screens and its visible texts are printed. Then the live wallpaper service, which
 * cannot draw here (no GL), on libGDX's headless backend. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class ProgramStart {

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Saves the screen as a PNG and prints the texts a user sees on it. */
    static void show(String name, Activity activity) throws Exception {
        // Sleeps and looper time alternate, so results posted from picture threads get run.
        for (int i = 0; i < 20; i++) { // pictures load on their own threads
            Thread.sleep(50);
            idle(50);
        }
        View screen = activity.getWindow().getDecorView();
        // The size comes from the w360dp-h900dp qualifiers. NATIVE graphics mode is what makes
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // Creates target/screens when it is missing; the result of mkdirs is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")" + texts);
    }

    static void collectTexts(View view, StringBuilder texts) {
        // isShown also checks ancestors, so hidden subtrees are skipped and only texts a user sees
        // are printed.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. Buttons are TextViews, so their labels are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Starts the activity that the given one asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the queue, so call this once per navigation.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        // Android starts WorkManager through the manifest's provider; Robolectric leaves that to us.
        ReminderTest.startWorkManager();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("1-splash", splash);
        // Only after the splash delay has the splash started the main screen.
        idle(SplashActivity.SPLASH_DELAY_MS);
        com.galverix.electricwallpaper.ui.main.MainActivity main =
                next(splash, com.galverix.electricwallpaper.ui.main.MainActivity.class);
        show("2-main", main);

        main.findViewById(com.galverix.electric.live.wallpaper.R.id.btnSettings).performClick();
        com.galverix.electricwallpaper.ui.settings.SettingsActivity settings =
                next(main, com.galverix.electricwallpaper.ui.settings.SettingsActivity.class);
        show("3-settings", settings);

        // The live wallpaper: the system starts the service and its engine; the engine's first
        // surface builds the renderer, then libGDX asks for EGL, which the host does not have.
        ElectricWallpaperService wallpaper = Robolectric.buildService(ElectricWallpaperService.class).create().get();
        try {
            // Only LinkageError is caught, which covers a native library that cannot load. Any
            // other failure ends the run.
            wallpaper.onCreateEngine().onSurfaceCreated(null);
        } catch (LinkageError noEgl) {
            System.out.println("== ElectricWallpaperService: no EGL in the host (" + noEgl.getMessage() + ")");
        }
        // The same service on libGDX's headless backend, touched once in the middle of the screen.
        ElectricWallpaperServiceTest.HeadlessService headless =
                Robolectric.buildService(ElectricWallpaperServiceTest.HeadlessService.class).create().get();
        // firstSurface builds the renderer. One frame is then created, touched at the centre and
        // rendered.
        headless.firstSurface();
        WallpaperRenderer renderer = headless.renderer;
        renderer.create();
        renderer.touchDown(renderer.width / 2, renderer.height / 2, 0, 0);
        renderer.render();
        System.out.println("== ElectricWallpaperService on the headless backend"
                + "\n   settings: shape " + renderer.settings.getEffectShape() + ", colour " + renderer.settings.getEffectColor()
                + ", thickness " + renderer.settings.getBeamThickness() + ", glitch " + renderer.settings.isGlitch()
                + " (" + renderer.settings.getGlitchFreq() + "), sound " + renderer.settings.isPlaySound()
                + ", wallpaper type " + renderer.settings.getWallpaperType()
                + "\n   touch at " + renderer.touchPoint + ": " + renderer.electric.getClass().getSimpleName() + " draws "
                + renderer.electric.bolts.size + " bolts ending at " + renderer.touchPoint);
        // Destroys the headless service at the end of the run.
        headless.onDestroy();
    }
}
