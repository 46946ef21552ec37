package app.geometry;

/**
 * One touch pointer, as handed to TouchHandler.TouchListener.onPinchStart.
 */
public class Pointer {
}
