/*
 * Receives notice when the window gains or loses input focus.
 */
package in.dalvirel.dalvirel.interfaces;

public interface IOnWindowFocusListener
{
    void onWindowFocusChanged(boolean hasFocus);
}
