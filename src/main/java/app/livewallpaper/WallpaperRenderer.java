/*
 * Draws a libGDX live wallpaper made of a background sprite, an electric effect that follows the
 * finger and random full-screen glitches. create() builds the scene, batch, screen effect, music,
 * wallpaper and effect shape from the shared CoreSettings, and registers this class as the input
 * processor. The touch callbacks set touching, touchPoint and timestamps, which render() reads
 * each frame to choose between the glitch, the electric effect and its fade-out. The setters write
 * to the same settings and push GL work to the render thread with postRunnable. resize() rebuilds
 * the size-dependent objects only when the size really changes.
 */
package app.livewallpaper;

import com.galverix.electricwallpaper.model.CoreSettings;

import app.electric.MusicPlayer;
import app.electric.SpriteFactory;

import app.wallpaper.DoubleTapDetector;
import app.wallpaper.WallpaperSource;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

import app.stage.Scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import app.core.Effect;
import app.core.SceneManager;

import app.effects.Electric;
import app.effects.ElectricArc;
import app.effects.ElectricBeam;
import app.effects.ElectricRing;
import app.effects.ElectricStar;
import app.effects.ScreenEffect;

import com.badlogic.gdx.utils.Logger;

public class WallpaperRenderer extends Game implements InputProcessor {

    // Утилиты
    public WallpaperSource wallpaperSource;
    public Scene scene;
    public SpriteBatch batch;
    public CoreSettings settings;
    public Sprite wallpaper;
    public int width;
    public int height;
    /**
     * Set by touchDown and cleared by touchUp or cancelTouch; without it render() draws the effect
     * only until the effect reports itself free.
     */
    public boolean touching = false;
    public Vector2 touchPoint = new Vector2();
    /**
     * Time of the latest touchDown; render() compares it with GLITCH_DELAY_MS so that the first
     * second of a touch shows only discharges. touchUp resets it to 0.
     */
    public long lastTouchTime;
    /**
     * Allows one glitch roll per touch: a failed roll sets it false, and touchUp sets it true
     * again.
     */
    public boolean glitchReady = true;
    /**
     * Upper bound of the per-touch roll in render(). A glitch fires on a roll of 0, so 4 gives a 1
     * in 5 chance, 6 gives 1 in 7, and 0 always fires.
     */
    public int glitchFrequency;
    public ScreenEffect screenEffect;
    /**
     * Set when a glitch starts; render() resets the screen effect once IDLE_TIMEOUT_MS has passed
     * since then.
     */
    public long lastGlitchTime;
    public DoubleTapDetector touchTracker;
    public Electric electric;

    public static final long IDLE_TIMEOUT_MS = 30_000; // 30 секунд
    public static final long GLITCH_DELAY_MS = 1000;

    //----------------------------------------------КОНСТРУКТОР-------------------------------------

    public WallpaperRenderer (WallpaperSource wallpaperSource) {
        this.wallpaperSource = wallpaperSource;
        // Settings are loaded once here, so create() and every setter read and update the same
        // CoreSettings object.
        this.settings = this.wallpaperSource.loadSettings();
    }

    //-------------------------------------------Публичные Методы------------------------------------

    /** Присваиваем внутренний gdx объект отрисовки согласно предоставленного типа */
    public void setEffectShape(@Effect.Shape int type) {

        // Frees the previous effect before a new one is built with the current size, color and
        // thickness.
        if (electric != null) electric.dispose();

        switch (type) {
            case Effect.FREEDOM:
                electric = new ElectricBeam(width, height, Color.valueOf(settings.getEffectColor()), settings.getBeamThickness());
            break;
            case Effect.CORNER:
                electric = new ElectricArc(width, height, Color.valueOf(settings.getEffectColor()), settings.getBeamThickness());
            break;
            case Effect.EDGE:
                electric = new ElectricRing(width, height, Color.valueOf(settings.getEffectColor()), settings.getBeamThickness());
            break;
            case Effect.CIRCLE:
                electric = new ElectricStar(width, height, Color.valueOf(settings.getEffectColor()), settings.getBeamThickness());
            break;
        }
    }

    /** Выставляет частоту визуальных эффектов во время глюков */
    public void setGlitchFrequency(String frequency){
        // Maps the setting string to the roll bound used in render(); any other string keeps the
        // current bound but is still saved.
        switch (frequency) {
            case "often": glitchFrequency = 4;
                break;
            case "sometimes": glitchFrequency = 6;
                break;
            case "always": glitchFrequency = 0;
                break;
        }
        settings.setGlitchFreq(frequency);
    }

    /** Применение обоев на сцену */
    public void applyWallpaper(final int type, final String data) {
        // Settings are updated on the caller's thread, while the texture swap is posted to the
        // libGDX render thread, where GL resources are created and disposed.
        settings.setWallpaperType(type);
        settings.setWallPaperData(data);
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                // удаление прошлых обоев
                if (wallpaper != null && wallpaper.getTexture() != null)
                    wallpaper.getTexture().dispose();
                wallpaper = loadWallpaper(type, data);
            }
        });
    }

    /** Вызовем сразу при запуске класса */
    @Override public void create() {
        // Releases anything left from an earlier create() before new resources are built.
        dispose(); // освобождаем ресурсы

        scene = new Scene();
        SceneManager.register(scene);
        scene.init();
        SceneManager.show(scene);

        // Width and height are read before loadWallpaper, ScreenEffect and setEffectShape run,
        // since each of them is sized from these values.
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        batch = new SpriteBatch();
        switch (settings.getGlitchFreq()) {
            case "often": glitchFrequency = 4;
                break;
            case "sometimes": glitchFrequency = 6;
                break;
            case "always": glitchFrequency = 0;
                break;
        }

        screenEffect = new ScreenEffect(width, height);

        // Routes touch events to touchDown, touchDragged and touchUp below.
        Gdx.input.setInputProcessor(this);

        MusicPlayer.getInstance().play(Gdx.files.internal("sound2.mp3"));

        // Отслеживаем двойные нажатия на главном экране
        touchTracker = new DoubleTapDetector();
        touchTracker.setListener(new DoubleTapDetector.DoubleTapListener() {
            @Override public void onDoubleTap(int x, int y) {
                // A double tap opens the settings only when that option is enabled.
                if (settings.isDoubleSetting()) wallpaperSource.openSettings();
            }
        });

        // начинаем работу с обоевми, согласно настроек
        wallpaper = loadWallpaper(settings.getWallpaperType(), settings.getWallPaperData());

        setEffectShape(settings.getEffectShape());
    }

    /** Освобождение занятых ресурсов */
    @Override public void dispose() {
        if (batch != null) batch.dispose();
        if (wallpaper != null && wallpaper.getTexture() != null) wallpaper.getTexture().dispose();
        if (screenEffect != null) screenEffect.dispose();
        if (electric != null) electric.dispose();
        MusicPlayer.getInstance().dispose();
        SceneManager.hide(scene);
    }

    /** Перегрузка холста и дочерних объектов */
    @Override public void resize(int width, int height) {
        super.resize(width, height);
        // Rebuilds only on a real size change. For example, a rotation from 1080x1920 to 1920x1080
        // reloads the wallpaper, so loadWallpaper can pick the landscape variant.
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;

            // обновим обои
            if (wallpaper != null && wallpaper.getTexture() != null)
                wallpaper.getTexture().dispose();
            wallpaper = loadWallpaper(settings.getWallpaperType(), settings.getWallPaperData());

            // обновим бэтч и прочее
            if (batch != null) batch.dispose();
            batch = new SpriteBatch();
            if (screenEffect != null) screenEffect.dispose();
            screenEffect = new ScreenEffect(this.width, this.height);
        }
    }

    /** Главная функция отрисовки до включения рендеринга на экран */
    @Override public void render() {

        // очищаем экран
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin(); // запускаем рендеринг

        // рисуем изначальные обои
        wallpaper.draw(batch);

        // рисуем глюки
        if (screenEffect.isActive()) {
            // While a glitch runs, neither the electric effect nor a new roll happens; the glitch
            // is reset 30 seconds after it started.
            screenEffect.render(batch);
            if (System.currentTimeMillis() - lastGlitchTime >= IDLE_TIMEOUT_MS)
                screenEffect.reset();

        // рисуем разряды молний или рандомные глюки
        }  else if (touching) {

            // первую секунду даем просто разряды
            if (System.currentTimeMillis() - lastTouchTime < GLITCH_DELAY_MS || !glitchReady || !settings.isGlitch())
                electric.render(batch);
            else {
                // Rolled once per touch after the first second. MathUtils.random includes both
                // bounds, so with glitchFrequency 4 the roll is one of 0 to 4.
                int roll = MathUtils.random(0, glitchFrequency);

                // A zero roll starts the glitch, stops the music and records the time, so the next
                // frames take the screenEffect branch. Any other roll clears glitchReady, and the
                // later frames of this touch just draw discharges.
                if (roll == 0) {
                    electric.setGlitching(true);
                    screenEffect.start(true);
                    lastGlitchTime = System.currentTimeMillis();
                    MusicPlayer.getInstance().stop();
                } else
                    glitchReady = false;
            }

        // если доигрались разряды и осталось только свечение, а пальцы уже отлипли
        } else if (!electric.isFree()) {
            // After the finger lifts, the effect keeps rendering until it reports itself free, so
            // the remaining glow fades out.
            System.out.println("Debug: update freeElectric");
            electric.render(batch);
        }

        batch.end(); // включаем рендеринг на экран целиком

        // Called after batch.end(), outside the batch's begin/end pair.
        electric.postRender();
    }

    /** Событие нажатие на экран */
    @Override public boolean touchDown(int x, int y, int pointer, int button) {

        // регистрация 2х нажатий на экране
        touchTracker.setStartPoint(x, y, pointer, System.currentTimeMillis());
        // Input y grows downward while drawing y grows upward, so y is flipped: a touch at y=100
        // on a screen 1920 high becomes 1820.
        touchPoint.set(x, height - y);

        // While a glitch is active, touches do not start the effect, but the double-tap tracker
        // above still records them.
        if (!screenEffect.isActive()) {
            electric.setTouchPoint(touchPoint);
            electric.startTouch();
            touching = true;

            if (settings.isPlaySound() && !screenEffect.isActive())
                MusicPlayer.getInstance().resume();

            lastTouchTime = System.currentTimeMillis();
        }
        return false;
    }

    /** Событие касания экрана */
    @Override public boolean touchDragged(int x, int y, int pointer) {

        if (touching) {
            touchPoint.set(x, Gdx.graphics.getHeight() - y);
            electric.setTouchPoint(touchPoint);
        }

        return false;
    }

    /** Событие отпускания экрана */
    @Override public boolean touchUp (int x, int y, int pointer, int button) {
        // The tap goes to the tracker before the state is reset, so double taps are tracked even
        // during a glitch.
        touchTracker.onTap(x, y, pointer, System.currentTimeMillis());
        touching = false;
        MusicPlayer.getInstance().stop();
        lastTouchTime = 0l;
        // Re-arms the glitch roll for the next touch.
        glitchReady = true;
        electric.setGlitching(false);

        return false;
    }

    //---------------------------------------Вспомогательные Методы-------------------------------------------

    /** Загрузка текущих обоев */
    public final Sprite loadWallpaper(int type, String data) {
        Sprite wallpaper;
        switch (type) {
            case 0: // обои по ссылке
                // Picks the landscape variant by swapping "/p/" for "/l/" when width is not less
                // than height; on a 1080x1920 screen the URL stays unchanged.
                String url = data.replace("/p/", width < height ? "/p/" : "/l/");
                new Logger("MyGdxGame").debug(url);
                wallpaper = SpriteFactory.createLinearSprite(url, 0, 0, width, height);
                break;
            case 2: // обои из файла
                wallpaper = wallpaperSource.loadWallpaperFromPath(data);
                wallpaper.setBounds(0, 0, width, height);
                break;
            // Falls back to the bundled broken.jpg when no system wallpaper is returned.
            case 1: // системные обои
                wallpaper = wallpaperSource.loadWallpaper(width < height);
                if (wallpaper != null)
                    wallpaper.setBounds(0, 0, width, height);
                else wallpaper = SpriteFactory.createLinearSprite("broken.jpg", 0, 0, width, height);
                break;
            default:
                wallpaper = null;
                break;
        }

        return wallpaper;
    }

    //---------------------------------СЕТТЕРЫ НАСТРОЕЧНЫХ ЗНАЧЕНИЙ-------------------------------------

    public void setGlitch (boolean glitch) {
        settings.setGlitch(glitch);
    }

    public void setBeamThickness(int beamThickness) {
        settings.setBeamThickness(beamThickness);
        // The thickness is applied at once, and refresh() is deferred to the render thread through
        // postRunnable.
        electric.setThickness(beamThickness);
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                electric.refresh();
            }
        });
    }

    public void setPlaySound(boolean playSound) {
        settings.setPlaySound(playSound);
    }

    public void setEffectColor (final String color) {
        settings.setEffectColor(color);
        // Follows the same pattern as setBeamThickness; Color.valueOf parses a hex color string.
        electric.setColor(Color.valueOf(color));
        Gdx.app.postRunnable(new Runnable() {
            @Override public void run() {
                electric.refresh();
            }
        });
    }

    public void setDoubleSetting(boolean doubleSetting) {
        settings.setDoubleSetting(doubleSetting);
    }

    /**
     * Ends the current touch without touchUp's music stop, timestamp reset or glitchReady re-arm.
     */
    public void cancelTouch() {
        System.out.println("DebugOnOff");
        touching = false;
        electric.setGlitching(false);
    }

    // Другие события

    @Override public boolean keyDown (int keycode) {
        return false;
    }
    @Override public boolean keyUp (int keycode) {
        return false;
    }
    @Override public boolean keyTyped (char character) {
        return false;
    }
    @Override public boolean scrolled (float amountX, float amountY) { return false; }
    @Override public boolean mouseMoved(int x, int y) {
        return false;
    }

    public void onIdle() {}

}
