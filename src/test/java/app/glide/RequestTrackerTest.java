/*
 * Tests the request tracker's run, pause, restart, resume, retry, remove and clear logic with
 * FakeRequest, whose flags the test sets to play running, finished or cleared requests. It also
 * tests the lifecycle tracker forwarding start, stop and destroy to the targets it holds.
 */
package app.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import requests.LifecycleTracker;
import requests.RequestTracker;

/** Request and lifecycle tracking. */
@RunWith(RobolectricTestRunner.class)
public class RequestTrackerTest {

    /** A request that keeps the state the tracker reads. */
    static class FakeRequest implements Request {
        boolean running, complete, cleared;
        /**
         * Counts begin calls, which is how the test tells a restarted request from one that was
         * left alone.
         */
        int begun;
        @Override public void begin() { running = true; cleared = false; begun++; }
        @Override public void clear() { running = false; complete = false; cleared = true; }
        @Override public void pause() { running = false; }
        @Override public boolean isRunning() { return running; }
        @Override public boolean isComplete() { return complete; }
        @Override public boolean isCleared() { return cleared; }
        /**
         * Treats a complete request as having its resource set, so the request the test marks
         * complete looks finished.
         */
        @Override public boolean isAnyResourceSet() { return complete; }
        @Override public boolean isEquivalentTo(Request other) { return other == this; }
    }

    @Test
    public void runsPausesRestartsRetriesAndClears() {
        RequestTracker tracker = new RequestTracker();
        FakeRequest running = new FakeRequest();
        tracker.runRequest(running);
        assertEquals(1, running.begun);

        FakeRequest done = new FakeRequest();
        tracker.runRequest(done);
        // Marks this request as finished, so pausing should leave it alone while the running one
        // is paused and queued.
        done.running = false;
        done.complete = true;

        tracker.pauseRequests();
        assertTrue(tracker.isPaused());
        assertFalse(running.isRunning());
        // Only the running request is pending after the pause; the complete one stays out.
        assertEquals(1, tracker.pendingRequests.size());

        // While paused a new request is cleared and queued, not begun.
        FakeRequest queued = new FakeRequest();
        tracker.runRequest(queued);
        assertEquals(0, queued.begun);
        assertTrue(queued.cleared);

        tracker.restartRequests();
        assertFalse(tracker.isPaused());
        // Restart begins each pending request: running reaches 2 begins and queued gets its first.
        // done was complete and not pending, so it keeps its single begin.
        assertEquals(2, running.begun);
        assertEquals(1, queued.begun);
        assertEquals(1, done.begun);
        assertTrue(tracker.pendingRequests.isEmpty());

        // resumeRequests frees running and complete requests and leaves the tracker paused.
        tracker.resumeRequests();
        assertTrue(tracker.isPaused());
        assertTrue(done.cleared && running.cleared);
        // All three requests are now pending: done, running and queued.
        assertEquals(3, tracker.pendingRequests.size());

        // Cleared requests are not retried; a failed one is queued while paused.
        FakeRequest failed = new FakeRequest();
        // addRequest only tracks the request and does not begin it, so it is neither complete nor
        // cleared. While paused, retry queues it as the fourth pending request.
        tracker.addRequest(failed);
        tracker.retryRequests();
        assertEquals(4, tracker.pendingRequests.size());
        tracker.restartRequests();
        // The restart begins it for the first time.
        assertEquals(1, failed.begun);

        // Removing null reports true. Removing a request that is already gone reports false.
        assertTrue(tracker.removeRequest(null));
        assertTrue(tracker.removeRequest(failed));
        assertFalse(tracker.removeRequest(failed));
        // clearRequests empties the set and clears each request still in it.
        tracker.clearRequests();
        assertTrue(tracker.requests.isEmpty());
        assertTrue(running.cleared && queued.cleared);
    }

    @Test
    public void lifecycleEventsReachEveryTarget() {
        // Each lifecycle call reaches every target added at that moment. second was removed before
        // onDestroy, so only first receives it.
        LifecycleTracker tracker = new LifecycleTracker();
        Target<?> first = mock(Target.class);
        Target<?> second = mock(Target.class);
        tracker.addTarget(first);
        tracker.addTarget(second);
        tracker.onStart();
        tracker.onStop();
        tracker.removeTarget(second);
        tracker.onDestroy();
        verify(first).onStart();
        verify(second).onStop();
        verify(first).onDestroy();
        verify(second, never()).onDestroy();
        assertEquals(1, tracker.getTargets().size());
        tracker.clearTargets();
        assertTrue(tracker.getTargets().isEmpty());
    }
}
