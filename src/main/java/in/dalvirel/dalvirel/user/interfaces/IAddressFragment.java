/*
 * Empty marker interface declaring no methods, so implementing it requires nothing.
 */
package in.dalvirel.dalvirel.user.interfaces;

public interface IAddressFragment {
}
