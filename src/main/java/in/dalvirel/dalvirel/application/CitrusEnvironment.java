/*
 * Declares an enum whose constant list is empty, so it has no values at all.
 */
package in.dalvirel.dalvirel.application;

public enum CitrusEnvironment {
    ;
}
