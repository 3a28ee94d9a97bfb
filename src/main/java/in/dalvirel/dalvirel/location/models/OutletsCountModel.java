package in.dalvirel.dalvirel.location.models;

/**
 * Only passed along in lists; no field of it is read.
 */
public class OutletsCountModel {
}
