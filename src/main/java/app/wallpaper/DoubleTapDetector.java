/*
 * Recognises double taps from touch events. setStartPoint records each single-pointer touch-down,
 * and onTap counts a tap only if it lands within 50 px and 250 ms of that point. The second
 * counted tap reports a double tap when the two taps are close together and at most 500 ms apart.
 */
package app.wallpaper;

public class DoubleTapDetector {

	public interface DoubleTapListener {
		void onDoubleTap(int x, int y);
		// The first tap is triggered by onTap
	}

	public final static long DOUBLE_TAP_TIMEOUT = 250; // Millisecs
	public final static int MAX_TAP_DISTANCE = 50; // Distance between taps
	public int[] tapPositions = new int[4];
	public long[] tapTimes = new long[2];
	public int tapCount = 0;
	public long lastTapTime = 0;
	public int lastX, lastY;

	public DoubleTapListener listener;

	public DoubleTapDetector() {

	}

	public void setStartPoint(int x, int y, int pointerCount, long time) {
		if (pointerCount < 2) {
			lastTapTime = time;
			lastX = x;
			lastY = y;
		}
	}

	public void onTap(int x, int y, int pointerCount, long time) {
		if (!((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY) > MAX_TAP_DISTANCE * MAX_TAP_DISTANCE)) {
			if (time - lastTapTime <= DOUBLE_TAP_TIMEOUT && pointerCount < 2) {
				// A lone first tap older than 500 ms is dropped, so this tap starts a new pair.
				if (tapCount == 1 && (time - tapTimes[0]) > (DOUBLE_TAP_TIMEOUT * 2))
					tapCount = 0;

				tapCount++;
				tapTimes[tapCount - 1] = time;
				tapPositions[tapCount * 2 - 2] = x;
				tapPositions[tapCount * 2 - 1] = y;
				if (tapCount == 2) {
					if (listener != null && tapsAreClose() && ((tapTimes[1] - tapTimes[0]) <= DOUBLE_TAP_TIMEOUT * 2))
						listener.onDoubleTap(x, y);

					// The count is reset whether or not the listener fired, so the next tap begins
					// a new pair.
					tapCount = 0;
				}
			}
		}
	}

	public final boolean tapsAreClose() {
		// The squared distance must be strictly less: taps at (100,100) and (130,140) give
		// 900+1600=2500, which is not under 2500, so they are not close.
		return (((tapPositions[0] - tapPositions[2]) * (tapPositions[0] - tapPositions[2]) +
				(tapPositions[1] - tapPositions[3]) * (tapPositions[1] - tapPositions[3]))
				< (MAX_TAP_DISTANCE * MAX_TAP_DISTANCE));
	}

	public void setListener(DoubleTapListener listener) {this.listener = listener;}
}
