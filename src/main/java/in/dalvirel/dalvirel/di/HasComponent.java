/*
 * Lets an object hand out a component of type C to callers.
 */
package in.dalvirel.dalvirel.di;

public interface HasComponent<C> {
  C getComponent();
}
