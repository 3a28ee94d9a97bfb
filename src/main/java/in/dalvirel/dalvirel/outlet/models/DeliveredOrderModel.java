package in.dalvirel.dalvirel.outlet.models;

/**
 * Only held by the screen models; no field of it is read.
 */
public class DeliveredOrderModel {
}
