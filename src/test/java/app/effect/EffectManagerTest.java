/*
 * Tests the effect manager on a headless libGDX app with a mocked GL and a stage built on a mocked
 * Batch, so actions run without drawing. Effects are attached for an actor on the stage. The tests
 * check when each effect's container joins the stage, how hide and clearAll fade it out and remove
 * it, and how the manager's speed moves between base, rest and zero as its Timer tasks run.
 */
package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Effects shown over an actor's stage, faded out when hidden. */
@RunWith(RobolectricTestRunner.class)
public class EffectManagerTest {
    Stage stage;
    Actor actor = new Actor();
    EffectManager manager;

    @Before
    public void setUp() {
        // A new application gives a new manager; its loop runs the Timer's tasks.
        new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.gl = mock(GL20.class);
        manager = EffectManager.getInstance();
        // The mocked Batch lets the stage act without any real rendering.
        stage = new Stage(new ScreenViewport(), mock(Batch.class));
        stage.addActor(actor);
    }

    /**
     * Polls every 20 ms for up to 250 tries, about five seconds, because the manager's Timer tasks
     * run on the application's loop rather than the test thread. The final assert fails the test
     * if the condition never held.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsAfterTheDelayThenAtOnceUntilHiddenAndFadesOut() throws Exception {
        Effect first = new Effect(actor);
        // A nonzero speed makes attach hold back the first effect, so its container is not on the
        // stage yet.
        manager.mCurrentSpeed = 0.1f;
        manager.attach(first);
        assertFalse(first.container.hasParent());
        // Shown, the speed rests at zero: the next effect shows at once.
        waitFor(() -> manager.mCurrentSpeed == manager.restSpeed);
        assertSame(stage, first.container.getStage());
        // Before any stage.act, the first container's alpha is expected at 0.2. After one act of a
        // full second, the second effect is expected at full alpha and scale 1.
        assertEquals(0.2f, first.container.getColor().a, 0.01f);
        Effect second = new Effect(actor);
        manager.attach(second);
        assertTrue(second.container.hasParent());
        stage.act(1f);
        assertEquals(1f, second.container.getColor().a, 0.01f);
        assertEquals(1f, second.container.getScaleX(), 0.01f);
        // Attaching the second effect keeps the first one tracked.
        assertEquals(2, manager.targets.size);

        second.hide();
        // hide drops the effect from targets at once and schedules the speed reset, while its
        // container stays until the fade ends.
        assertFalse(manager.targets.contains(second, true));
        assertTrue(manager.mResetSpeedTask.isScheduled());
        stage.act(0.3f); // the fade, then the removal
        stage.act(0f);
        assertFalse(second.container.hasParent());
        // Once the reset task runs, the speed is back at base.
        waitFor(() -> manager.mCurrentSpeed == manager.baseSpeed);

        // clearAll empties targets and fades out the remaining container the same way, taking two
        // acts to take it off the stage.
        manager.clearAll();
        assertEquals(0, manager.targets.size);
        stage.act(0.3f);
        stage.act(0f);
        assertFalse(first.container.hasParent());
    }

    @Test
    public void offStageNotAnimatedAndStoppedEffects() {
        // An actor that has no stage: the instant effect still becomes the current target, but its
        // container has no stage to join.
        Effect loose = new Effect(new Actor());
        loose.instant = true;
        manager.attach(loose);
        assertFalse(loose.container.hasParent());
        assertSame(loose, manager.target);

        // With animation off, an instant effect is still not shown. The same effect marked always
        // is added on the next attach.
        manager.animated = false;
        Effect quiet = new Effect(actor);
        quiet.instant = true;
        manager.attach(quiet);
        assertFalse(quiet.container.hasParent());
        quiet.always = true;
        manager.attach(quiet);
        assertTrue(quiet.container.hasParent());

        manager.animated = true;
        // An effect held back while animating is added at once by stopImmediately, which also sets
        // the speed to 0 and unschedules the update task.
        Effect pending = new Effect(actor);
        manager.attach(pending);
        assertFalse(pending.container.hasParent());
        manager.stopImmediately();
        assertTrue(pending.container.hasParent());
        assertEquals(0f, manager.mCurrentSpeed, 0f);
        assertFalse(manager.mUpdateTask.isScheduled());

        // clearAll also forgets the current target and restores the base speed.
        manager.clearAll();
        assertNull(manager.target);
        assertEquals(manager.baseSpeed, manager.mCurrentSpeed, 0f);
    }
}
