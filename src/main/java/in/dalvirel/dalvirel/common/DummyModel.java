/*
 * An empty class with no fields or methods beyond the implicit default constructor.
 */
package in.dalvirel.dalvirel.common;

public class DummyModel {}
