package in.dalvirel.dalvirel.framework.restclient;

import com.google.gson.b_2;
import com.google.gson.c;

/**
 * Field skipping depends only on IgnoreField; shouldSkipClass never skips a whole class.
 */
public class IgnoreFieldStrategy implements b_2 {
    @Override
    public boolean shouldSkipField(c f) {
        return f.a(IgnoreField.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
