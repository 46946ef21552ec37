package app.rate;

/**
 * App constants
 */

public final class AppConstants {

    /**
     * Build flags. DEBUG false and BUILD_TYPE release describe a release build.
     */
    public static final String APP_PACKAGE = "com.example.ratemodule";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

}
