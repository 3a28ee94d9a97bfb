/*
 * Declares an empty public class with no fields or behaviour.
 */
package in.dalvirel.dalvirel.payment;

public class PaymentCitrus {
}
