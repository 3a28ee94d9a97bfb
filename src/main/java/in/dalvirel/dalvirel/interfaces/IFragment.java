/*
 * Operations a fragment exposes: cart total refresh, back handling, dialog display, setup.
 */
package in.dalvirel.dalvirel.interfaces;

public interface IFragment
{
    void updateTotalPriceInCartUI();
    boolean onBackPressed();
    void showOkCancelDialog(int messageId, boolean showOkButton, boolean redirect);
    void Initialize();
}
