// Stand-in for the unserved library Icepick: base of the <Class>$$Icepick injectors and the helper
// they use to read and write their fields under "<prefix><field name>" keys.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class Injector {

    /** Injector of one class; the root of the chain, with no fields of its own. */
    public static class Object<T> extends Injector {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    public static class Helper {
        private final String prefix;

        /**
         * In this stub the bundlers map is ignored and only the key prefix is kept, whereas
         * Icepick's Helper holds the map to save and restore fields that name a custom Bundler.
         */
        public Helper(String prefix, Map<String, Bundler<?>> bundlers) {
            this.prefix = prefix;
        }

        public boolean getBoolean(Bundle state, String name) {
            return state.getBoolean(prefix + name);
        }

        public void putBoolean(Bundle state, String name, boolean value) {
            state.putBoolean(prefix + name, value);
        }

        public int getInt(Bundle state, String name) {
            return state.getInt(prefix + name);
        }

        public void putInt(Bundle state, String name, int value) {
            state.putInt(prefix + name, value);
        }

        public Integer getBoxedInt(Bundle state, String name) {
            return (Integer) state.getSerializable(prefix + name);
        }

        public void putBoxedInt(Bundle state, String name, Integer value) {
            state.putSerializable(prefix + name, value);
        }

        public float getFloat(Bundle state, String name) {
            return state.getFloat(prefix + name);
        }

        public void putFloat(Bundle state, String name, float value) {
            state.putFloat(prefix + name, value);
        }

        public String getString(Bundle state, String name) {
            return state.getString(prefix + name);
        }

        public void putString(Bundle state, String name, String value) {
            state.putString(prefix + name, value);
        }

        public <T extends Parcelable> T getParcelable(Bundle state, String name) {
            return state.getParcelable(prefix + name);
        }

        public void putParcelable(Bundle state, String name, Parcelable value) {
            state.putParcelable(prefix + name, value);
        }

        public <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle state, String name) {
            return state.getParcelableArrayList(prefix + name);
        }

        public void putParcelableArrayList(Bundle state, String name, ArrayList<? extends Parcelable> value) {
            state.putParcelableArrayList(prefix + name, value);
        }

        @SuppressWarnings("unchecked")
        public <T extends Serializable> T getSerializable(Bundle state, String name) {
            return (T) state.getSerializable(prefix + name);
        }

        public void putSerializable(Bundle state, String name, Serializable value) {
            state.putSerializable(prefix + name, value);
        }
    }
}
