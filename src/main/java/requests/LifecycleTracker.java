package requests;

import d.o0_2;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import target.LifecycleTarget;
import util.CollectionUtils;

/** Holds lifecycle methods. */
public final class LifecycleTracker implements LifecycleListener {

  /**
   * Targets are held weakly; a target must be referenced elsewhere to keep receiving callbacks.
   */
  public final Set<LifecycleTarget<?>> targets =
      Collections.newSetFromMap(new WeakHashMap<LifecycleTarget<?>, Boolean>());

  @Override
  public void onDestroy() {
    // Iterates a copy so a target may add or remove targets from inside its callback.
    for (LifecycleTarget<?> target : CollectionUtils.snapshot(targets)) {
      target.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (LifecycleTarget<?> target : CollectionUtils.snapshot(targets)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (LifecycleTarget<?> target : CollectionUtils.snapshot(targets)) {
      target.onStop();
    }
  }

  public void clearTargets() {
    targets.clear();
  }

  @o0_2
  public List<LifecycleTarget<?>> getTargets() {
    // Returns a copy; changing the list does not change which targets are tracked.
    return CollectionUtils.snapshot(targets);
  }

  public void addTarget(@o0_2 LifecycleTarget<?> target) {
    targets.add(target);
  }

  public void removeTarget(@o0_2 LifecycleTarget<?> target) {
    targets.remove(target);
  }

}
