/*
 * Forwards the host's start, stop and destroy callbacks to every registered Glide Target. Targets
 * sit in a set backed by a WeakHashMap, so a target that nothing else references strongly can drop
 * out without a removeTarget call. Each callback loops over a snapshot list of the set rather than
 * the set itself.
 */
package requests;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

/** Holds lifecycle methods. */
public final class LifecycleTracker implements LifecycleListener {

  public final Set<Target<?>> targets =
      Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  @Override
  public void onDestroy() {
    // The snapshot lets a target's callback add or remove targets without disturbing this loop.
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onStop();
    }
  }

  public void clearTargets() {
    targets.clear();
  }

  @NonNull
  public List<Target<?>> getTargets() {
    return Util.getSnapshot(targets);
  }

  public void addTarget(@NonNull Target<?> target) {
    targets.add(target);
  }

  public void removeTarget(@NonNull Target<?> target) {
    targets.remove(target);
  }

}
