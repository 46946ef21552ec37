package ads;

/**
 * Ad Unit IDs configuration for AdMob integration.
 * Uses a tiered ad strategy: Primary → Secondary → Tertiary → Quaternary → Quinary
 */
public class AdUnitIds {
    // Empty string constant
    public static final String EMPTY_STRING = "";
    
    // AdMob application ID
    public static final String APP_ID = "YOUR_ADMOB_APP_ID";
    
    // Controls whether ads are enabled or disabled
    public static boolean adsDisabled = false;
    
    // Primary Ad Unit ID (tried first)
    public static final String PRIMARY_AD_UNIT = "YOUR_AD_UNIT_ID_1";
    
    // Secondary Ad Unit ID (fallback when primary fails)
    public static final String SECONDARY_AD_UNIT = "YOUR_AD_UNIT_ID_2";
    
    // Tertiary Ad Unit ID (fallback when secondary fails)
    public static final String TERTIARY_AD_UNIT = "YOUR_AD_UNIT_ID_3";
    
    // Quaternary Ad Unit ID (fallback when tertiary fails)
    public static final String QUATERNARY_AD_UNIT = "YOUR_AD_UNIT_ID_4";
    
    // Quinary Ad Unit ID (fallback when quaternary fails)
    public static final String QUINARY_AD_UNIT = "YOUR_AD_UNIT_ID_5";
    
    // Six extra Ad Unit IDs
    public static final String SPARE_AD_UNIT_ONE = "YOUR_AD_UNIT_ID_6";
    
    /**
     * These six IDs are not read by any loader in this package; only the five tiered units feed
     * the load chain.
     */
    public static final String SPARE_AD_UNIT_TWO = "YOUR_AD_UNIT_ID_7";
    
    public static final String SPARE_AD_UNIT_THREE = "YOUR_AD_UNIT_ID_8";
    
    public static final String SPARE_AD_UNIT_FOUR = "YOUR_AD_UNIT_ID_9";
    
    public static final String SPARE_AD_UNIT_FIVE = "YOUR_AD_UNIT_ID_10";
    
    /**
     * Adding a unit here has no effect until a matching load method and callback pair exist in the
     * manager.
     */
    public static final String SPARE_AD_UNIT_SIX = "YOUR_AD_UNIT_ID_11";
}
