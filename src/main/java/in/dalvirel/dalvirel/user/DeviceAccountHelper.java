/*
 * Returns the name of the first device account of type "com.google", or an empty string when there
 * is none. getAccount does the same first-account lookup but returns null when no account exists.
 */
package in.dalvirel.dalvirel.user;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

public class DeviceAccountHelper extends AppCompatActivity{
    private Context context;
    public String getEmail(Context ctx)
    {
        AccountManager accountManager = AccountManager.get(ctx);
        accountManager.getAccountsByType("com.google");
        Account[] accountsArr = accountManager.getAccountsByType("com.google");
        // When there are several accounts of this type, only the first one in the returned array
        // is used.
        Account account = accountsArr.length > 0 ? accountsArr[0] : null;
        if (account != null) {
            String possibleEmail = account.name;
            return possibleEmail;
        }

        return "";
    }

    private Account getAccount(AccountManager accountManager) {
        Account[] accountsArr = accountManager.getAccountsByType("com.google");
        Account account = accountsArr.length > 0 ? accountsArr[0] : null;
        return account;
    }
}
