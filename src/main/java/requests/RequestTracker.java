package requests;

import android.util.Log;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

/** A class for tracking, canceling, and restarting in progress, completed, and failed requests. */
public class RequestTracker {
  /**
   * Filters Log.isLoggable checks; keep it at 23 characters or fewer, the limit Log.isLoggable
   * enforces on older Android versions.
   */
  public static final String TAG = "RequestTracker";

  /**
   * Entries drop out once nothing else references the request, so this set alone never keeps a
   * request alive.
   */
  public final Set<Request> requests =
      Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  // Requests waiting to be started again; held strongly, unlike the weakly held set above.
  public final List<Request> pendingRequests = new ArrayList<>();

  public boolean paused;

  /**
   * Starts tracking the given request.
   *
   * <p>If it is paused (see {@link RequestTracker#isPaused()}, the requests will be placed in a
   * waiting state and will be started whenever {@link #restartRequests()} is called.
   */
  public void runRequest(@NonNull Request request) {
    requests.add(request);
    if (!paused) {
      request.begin();
    } else {
      // The request is reset before queuing so that restartRequests, which begins anything neither
      // complete nor running, starts it from scratch.
      request.clear();
      Log.isLoggable(TAG, Log.VERBOSE);
      pendingRequests.add(request);
    }
  }

  @VisibleForTesting
  public void addRequest(Request request) {
    requests.add(request);
  }

  /**
   * Stops tracking the given request, clears it, and returns {@code true} if the
   * request was removed or {@code false} if the request was not found.
   */
  public boolean removeRequest(@Nullable Request request) {
    // A null request counts as removed: the method returns true and nothing is cleared.
    if (request == null) {
      return true;
    }

    boolean isOwnedByUs = requests.remove(request);
    // Avoid short circuiting.
    isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
    if (isOwnedByUs) {
      request.clear();
    }
    return isOwnedByUs;
  }

  /** Cancels all requests and clears their resources. */
  public void clearRequests() {
    // Iterates a copy because removeRequest takes entries out of the set being walked.
    for (Iterator<Request> it = Util.getSnapshot(requests).iterator(); it.hasNext(); ) {
      Request request = it.next();
      removeRequest(request);
    }
    pendingRequests.clear();
  }

  /**
   * Pauses any in progress requests and sets requests that are not complete to restart when the
   * next call to {@link #restartRequests()} is made.
   */
  public void pauseRequests() {
    paused = true;
    for (Request request : Util.getSnapshot(requests)) {
      // Only running requests are paused and queued; complete and failed ones are left as they
      // are.
      if (request.isRunning()) {
        request.pause();
        pendingRequests.add(request);
      }
    }
  }

  /** Pauses any in progress requests and frees their resources. */
  public void resumeRequests() {
    paused = true;
    for (Request request : Util.getSnapshot(requests)) {
      if (request.isRunning() || request.isComplete()) {
        request.clear();
        pendingRequests.add(request);
      }
    }
  }

  /** Immediately starts any paused requests. */
  public void restartRequests() {
    paused = false;
    for (Request request : Util.getSnapshot(requests)) {
      // Running and complete requests are skipped, so calling this twice never begins a request
      // twice.
      if (!request.isComplete() && !request.isRunning()) {
        request.begin();
      }
    }
    // Every queued request was either begun above or is already complete or running, so the queue
    // can be emptied.
    pendingRequests.clear();
  }

  public boolean isPaused() {
    return paused;
  }

  /**
   * Restarts requests that are neither complete nor cleared, or queues them while paused.
   */
  public void retryRequests() {
    for (Request request : Util.getSnapshot(requests)) {
      // We don't want to retry cleared requests.
      if (request.isComplete() || request.isCleared()) {
        continue;
      }

      // Cleared first so that begin, or a later restart, starts the request from a clean state.
      request.clear();
      if (!paused) {
        request.begin();
      } else {
        pendingRequests.add(request);
      }
    }
  }

  @Override
  public String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + paused + "}";
  }

}
