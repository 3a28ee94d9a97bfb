/*
 * Receives a boolean connectivity flag when network state is reported.
 */
package in.dalvirel.dalvirel.interfaces;

public interface OnNetworkChangeListener
{
    public void networkStateChanged(Boolean isConnected);
}
