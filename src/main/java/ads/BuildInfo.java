package ads;

public final class BuildInfo {
    /**
     * Compile-time flags; no code in this package reads them.
     */
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.tormezo";
    public static final String BUILD_TYPE = "release";
}
