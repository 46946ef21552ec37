/*
 * Stores and reads typed values in one private SharedPreferences file through a shared instance.
 * init binds the file; put, getValue and clear throw until it has run, while contains returns
 * false. Writes use apply, so they are queued in the background instead of waiting for disk.
 */
package app.electric;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Wrapper over one private preferences file; init must be called with a Context before any put,
 * getValue or clear.
 */
public class PrefsStore {

    public static final String PREFS_NAME = "Electric";


    public SharedPreferences prefs;

    public static PrefsStore instance;

    public static PrefsStore getInstance(){
        if(instance == null){
            instance = new PrefsStore();
        }
        return instance;
    }

    public void init(@NonNull Context context){
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only String, Boolean, Float, Integer and Long are written; any other type, or null, matches
     * no branch, so an empty edit is applied.
     */
    public <T> void put(String key,T data){
        if(prefs == null) throw new RuntimeException("Please int Shared Preferences first!");
        SharedPreferences.Editor editor = prefs.edit();
        if(data instanceof String){
            editor.putString(key, (String) data);
        }else if(data instanceof Boolean){
            editor.putBoolean(key, (Boolean) data);
        }else if(data instanceof Float){
            editor.putFloat(key, (Float) data);
        }else if(data instanceof Integer){
            editor.putInt(key, (Integer) data);
        }else if(data instanceof Long){
            editor.putLong(key, (Long) data);
        }
        editor.apply();
    }

    /**
     * An absent key yields the fallback for its type (an empty string, false, 0f, 0 or 0L), and a
     * class outside these five returns null.
     */
    public <T> T getValue(String key,Class<T> valueClass){
        if(prefs == null) throw new RuntimeException("Please int Shared Preferences first!");
        if(valueClass == String.class){
            return (T) prefs.getString(key,"");
        }else if(valueClass == Boolean.class){
            return (T) (Boolean) prefs.getBoolean(key, false);
        }else if(valueClass == Float.class){
            return (T) (Float) prefs.getFloat(key, 0f);
        }else if(valueClass == Integer.class){
            return (T) (Integer) prefs.getInt(key, 0);
        }else if(valueClass == Long.class){
            return (T) (Long) prefs.getLong(key, 0);
        }
        return null;
    }

    public void clear(){
        if(prefs == null) throw new RuntimeException("Please int Shared Preferences first!");
        // Removes every key in the file, including those written through Settings.
        prefs.edit().clear().apply();
    }

    public boolean contains(String key){
        return prefs != null && prefs.contains(key);
    }
}
