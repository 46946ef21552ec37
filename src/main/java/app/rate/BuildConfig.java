package app.rate;

/**
 * App constants
 */

public final class BuildConfig {

    /**
     * Build flags. DEBUG false and BUILD_TYPE release describe a release build.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.example.ratemodule";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

}
