/*
 * Gson exclusion strategy that skips each field carrying IgnoreField and never skips a whole
 * class.
 */
package in.dalvirel.dalvirel.framework.restclient;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class IgnoreFieldStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(IgnoreField.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
