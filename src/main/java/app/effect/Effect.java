package app.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * An effect that EffectManager shows, in its container, on the stage of its target actor.
 * An instant effect shows without the manager's delay; an always effect shows even when the
 * manager's animations are off.
 */
public class Effect {
    public final Actor targetActor;
    /**
     * Each effect has its own Group for the manager to place.
     */
    public final Group container = new Group();
    /**
     * Both flags start false: the effect waits for the delay and is skipped when animations are
     * off.
     */
    public boolean instant;
    public boolean always;

    public Effect(Actor targetActor) {
        this.targetActor = targetActor;
    }

    /** Hands the effect back to the manager, which fades it out and takes it off the stage. */
    public void hide() {
        EffectManager.getInstance().detach(this);
    }
}
