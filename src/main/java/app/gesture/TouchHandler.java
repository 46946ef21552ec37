package app.gesture;

import app.geometry.Pointer;

/**
 * Touch gestures and the listener they are reported to.
 */
public class TouchHandler {

    /**
     * Each callback but onTouchUp returns whether it handled the gesture.
     */
    public interface TouchListener {
        boolean onTouchDown(float x, float y, int id);

        /**
         * Takes four Pointer objects rather than raw coordinates, unlike the other callbacks.
         */
        boolean onPinchStart(Pointer pointer1, Pointer pointer2, Pointer pointer3, Pointer pointer4);

        boolean onScroll(float deltaX, float deltaY, int pointerCount, int id);

        boolean onLongPress(float x, float y);

        boolean onFling(float velX, float velY, int pointerCount, int id);

        /**
         * Returns nothing, so a touch-up can never be reported as handled.
         */
        void onTouchUp();

        boolean onSingleTap(float x, float y);

        boolean onRotate(float x, float y, float angleDeg, float focusX);

        boolean onDoubleTouch(float x, float y, int pointerCount, int id);
    }
}
