/*
 * A TouchListener that ignores every gesture. Each boolean callback returns false and onTouchUp
 * does nothing, so it can be given wherever a listener is required but no touch handling is
 * wanted.
 */
package app.wallpaper;

import app.geometry.Pointer;
import app.gesture.TouchHandler;

public class NullGestureListener implements TouchHandler.TouchListener {

  @Override
  public boolean onTouchDown(float x, float y, int id) {
    return false;
  }

  @Override
  public boolean onPinchStart(Pointer pointer1, Pointer pointer2, Pointer pointer3, Pointer pointer4) {
    return false;
  }

  @Override
  public boolean onScroll(float deltaX, float deltaY, int pointerCount, int id) {
    return false;
  }

  @Override
  public boolean onLongPress(float x, float y) {
    return false;
  }

  @Override
  public boolean onFling(float velX, float velY, int pointerCount, int id) {
    return false;
  }

  @Override
  public void onTouchUp() {}

  @Override
  public boolean onSingleTap(float x, float y) {
    return false;
  }

  @Override
  public boolean onRotate(float x, float y, float angleDeg, float focusX) {
    return false;
  }

  @Override
  public boolean onDoubleTouch(float x, float y, int pointerCount, int id) {
    return false;
  }

}
