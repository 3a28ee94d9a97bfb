/*
 * Marker for fields that Gson should leave out; runtime retention lets IgnoreFieldStrategy find it
 * by reflection.
 */
package in.dalvirel.dalvirel.framework.restclient;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreField {
}
