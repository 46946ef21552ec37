package ads;

public final class BuildConfig {
    /**
     * Compile-time flags; no code in this package reads them.
     */
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.tormezo";
    public static final String BUILD_TYPE = "release";
}
