/*
 * Named keys and typed getters and setters for app flags and the reminder counter, all stored
 * through the shared PrefsStore, which must be initialised first. Keys never written read as false
 * or 0, so flags start unset and the counter starts at zero.
 */
package app.electric;

public class Settings {
    public static final String RATED_KEY = "rated_key";
    public static final String SHOW_GRID_KEY = "show_grid";
    public static final String SHOW_TUTORIAL_KEY = "SHOW_TUTORIAL_KEY";
    public static final String NOTI_INDEX_KEY ="KEY_NOTI_INDEX";

    public static int getNotiIndex(){
        return PrefsStore.getInstance().getValue(NOTI_INDEX_KEY,Integer.class);
    }
    public static boolean isRated(){
        return PrefsStore.getInstance().getValue(RATED_KEY,Boolean.class);
    }
    public static boolean isGridShown(){
        return PrefsStore.getInstance().getValue(SHOW_GRID_KEY,Boolean.class);
    }

    public static boolean isTutorialShown() {
        return PrefsStore.getInstance().getValue(SHOW_TUTORIAL_KEY,Boolean.class);
    }

    public static void setNotiIndex(int notiIndex){
        PrefsStore.getInstance().put(NOTI_INDEX_KEY,notiIndex);
    }

    /**
     * The rated and tutorial flags can only be set to true here; clearing them takes
     * PrefsStore.clear.
     */
    public static void setRated(){
        PrefsStore.getInstance().put(RATED_KEY,true);
    }
    public static void setGridShown(boolean isGrid){
        PrefsStore.getInstance().put(SHOW_GRID_KEY,isGrid);
    }
    public static void setTutorialShown(){
        PrefsStore.getInstance().put(SHOW_TUTORIAL_KEY,true);
    }
}
