/*
 * Shows effect containers on their anchor actor's stage after a timed delay, and hides them with
 * an animation. attach stores the pending effect and schedules or runs mUpdateTask, which adds the
 * container to the stage, records it in targets and animates it in. detach cancels that task,
 * animates the container out and schedules mResetSpeedTask after hideDelay. mCurrentSpeed is the
 * shared delay: restSpeed while an effect is showing, baseSpeed after the reset.
 */
package app.effect;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

public class EffectManager {
	public static EffectManager spInstance;
	public static Files sCachedHost;

	public Effect target;

	public float baseSpeed = 2.0f;
	public float restSpeed = 0.0f;
	public float hideDelay = 1.5f;

	public boolean animated = true;
	public boolean highlightEnabled = true;
	public float maxDistance = Integer.MAX_VALUE;

	public float minLength = 15.0f;
	public float maxLength = 19.0f;
	public float spacing = 7.0f;

	// 已添加的特效
	public final Array<Effect> targets = new Array<>();

	public float mCurrentSpeed = baseSpeed;

	public final Timer.Task mResetSpeedTask = new Timer.Task() {
		@Override
		public void run() {
			mCurrentSpeed = baseSpeed;
		}
	};

	public final Timer.Task mUpdateTask = new Timer.Task() {
		@Override
		public void run() {
			Effect target = EffectManager.this.target;
			// If there is no pending effect, no anchor, or the anchor is not on a stage, the task
			// ends and nothing is shown or recorded.
			if (target != null) {
				Actor anchor = target.targetActor;
				if (anchor != null) {
					Stage world = anchor.getStage();
					if (world == null) {
						return;
					}

					world.addActor(target.container);

					target.container.toFront();

					targets.add(target);
					target.container.clearActions();

					animateIn(target);
					if (!target.instant) {
						mCurrentSpeed = restSpeed;
						mResetSpeedTask.cancel();
					}
				}
			}
		}
	};

	/**
	 * A new manager is built whenever Gdx.files is a different object from the cached one, so each
	 * libGDX application instance gets its own manager with default state.
	 */
	public static EffectManager getInstance() {
		Files files = sCachedHost;
		if (files == null || files != Gdx.files) {
			sCachedHost = Gdx.files;
			spInstance = new EffectManager();
		}
		return spInstance;
	}

	public void attach(Effect target) {
		this.target = target;

		mUpdateTask.cancel();

		// With animation off, only effects flagged always are shown; the effect is still stored as
		// target.
		if (animated || target.always) {
			if (mCurrentSpeed != 0 && !target.instant) {
				Timer.schedule(mUpdateTask, mCurrentSpeed);
			} else {
				mUpdateTask.run();
			}
		}
	}

	public void detach(Effect effect) {
		this.target = null;

		mUpdateTask.cancel();
		if (effect.container.hasParent()) {
			targets.removeValue(effect, true);
			animateOut(effect);
			mResetSpeedTask.cancel();
			Timer.schedule(mResetSpeedTask, hideDelay);
		}
	}

	public void animateOut(Effect target) {
		target.container.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0.2f, 0.2f, Interpolation.fade
		            ), Actions.scaleTo(0.05f, 0.05f, 0.2f, Interpolation.fade)), Actions.removeActor()));
	}

	public void clearAll() {
		mResetSpeedTask.cancel();
		mUpdateTask.cancel();
		mCurrentSpeed = baseSpeed;
		target = null;
		for (Effect t: targets) {
			t.hide();
		}

		targets.clear();
	}

	public void stopImmediately() {
		mCurrentSpeed = 0;
		mUpdateTask.run();
		mUpdateTask.cancel();
	}

	public void animateIn(Effect target) {
		// Example: with highlighting on, the first show (delay 2.0) animates over 0.5 s and a
		// follow-up show (delay 0) over 0.15 s; with highlighting off every show takes 0.1 s.
		float speed = 0.1f;
		if (highlightEnabled) {
			speed = mCurrentSpeed > 0 ? 0.5f : 0.15f;
		}

		target.container.setTransform(true);
		// These start values match the end values of animateOut (alpha 0.2, scale 0.05), so the
		// fade-in and fade-out mirror each other.
		target.container.getColor().a = 0.2f;
		target.container.setScale(0.05f);
		target.container.addAction(Actions.parallel(Actions.fadeIn(speed, Interpolation.fade
		            ), Actions.scaleTo(1.0f, 1.0f, speed, Interpolation.fade)));
	}

	public void restore(Effect target) {
		mUpdateTask.cancel();

		// The reset task is run directly either way, so the effect is rescheduled with baseSpeed;
		// a pending reset is cancelled only if the container was on a stage.
		if (target.container.remove()) {
			mResetSpeedTask.cancel();
		}
		mResetSpeedTask.run();

		if (animated || target.always) {
			this.target = target;
			Timer.schedule(mUpdateTask, mCurrentSpeed);
		}
	}
}
