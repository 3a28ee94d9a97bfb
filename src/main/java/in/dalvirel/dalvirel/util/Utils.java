/*
 * Static helpers shared by the app's screens: colour and text parsing, permission checks, image
 * loading, push-topic subscription, form validation, time and distance formatting, cart and
 * product-list syncing, dialogs, and styling of lists and cards from a Configs model. Shared state
 * lives outside the class, in Session's static googleAdvertiseId and gcmToken fields and in the
 * SharedContext and CartModel objects that callers pass in, which several methods change in place.
 * Identifier lookups are asynchronous: getDeviceUuid and getGCMToken can return null or empty on a
 * first call while GetGAIDTask or a Firebase listener fills Session in the background for later
 * calls. Styling starts in mergeMapConfig, which folds several Configs into one, and continues in
 * the setters that apply its fields to views.
 */
package in.dalvirel.dalvirel.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.OkCancelDialog;
import in.dalvirel.dalvirel.config.Config;
import in.dalvirel.dalvirel.framework.restclient.PostLogToServer;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PromotionsModel;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.menu.OutletMenuListActivity;
import in.dalvirel.dalvirel.menu.OutletMenuProductActivity;
import in.dalvirel.dalvirel.menu.OutletMenuSearchActivity;
import in.dalvirel.dalvirel.menu.ProductListContainer;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.outlet.CategoryActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.models.Configs;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.Tile;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.DeviceAccountHelper;
import in.dalvirel.dalvirel.user.models.AddressDataModel;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.user.models.UserQuery;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds static helpers; the constructor takes a Context but stores nothing, so an instance carries
 * no state and every helper can be called on the class directly.
 */
public class Utils {

    public Utils(Context context) {
    }

    /**
     * Parses from the first '#' to the end, so "Red#FF0000" gives the colour of "#FF0000". Empty
     * input, a missing '#' or an unparsable hex all give the opaque grey fallback #545454.
     */
    public static int getColorCodeFromText(String val) {
        int color = 0xFF545454;
        try {
            if (StringUtil.isEmpty(val)) {
                return color;
            }
            String lowerCase = val;
            int index = lowerCase.indexOf("#");
            // With no '#', indexOf gives -1 and substring(-1) throws, which is how the catch below
            // reaches the grey fallback.
            String hexColor = lowerCase.substring(index);
            return Color.parseColor(hexColor);
        } catch (Exception e) {
            e.printStackTrace();
            return color;
        }
    }

    /**
     * Returns the text before the first '#', so "Red#FF0000" gives "Red" and "#FF0000" gives an
     * empty string; null or empty input gives null. The input must contain '#', because without
     * one substring(0, -1) throws and nothing here catches it.
     */
    public static String getTextFromColorCode(String val) {
        if (StringUtil.isEmpty(val)) {
            return null;
        }
        String lowerCase = val;
        int index = lowerCase.indexOf("#");
        String hexColor = lowerCase.substring(0, index);
        return hexColor;
    }

    /**
     * Returns false at the first permission that is not granted. Below API 23, or when the context
     * or the array is null, nothing is checked and true is returned, and an empty array also
     * yields true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same check as hasPermissions for the single read-storage permission, but the context is not
     * tested for null first; below API 23 it returns true without asking.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasStorageReadPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Write-storage counterpart of hasStorageReadPermissions, with the same API-23 cut-off and no
     * null check on the context.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasStorageWritePermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A null context or view makes this a no-op. Loads are fitted and centre-cropped to the view's
     * size, so the view must be measurable, and image_na appears both while loading and on error.
     */
    public static void loadImageWithPicasso(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        try {
            // An empty URL is replaced by the decimal text of the image_na resource id; a real URL
            // only has its spaces escaped. Any exception from building the request is printed and
            // swallowed.
            if (StringUtil.isEmpty(url)) {
                url = String.valueOf(R.drawable.image_na);
            } else {
                url = Utils.urlEncodedImagePath(url);
            }
            Picasso.with(context)
                    .load(url)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.image_na)
                    .error(R.drawable.image_na)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new list and leaves the input untouched; the input must not be null.
     */
    public static List<PromotionsModel> validAdsModel(List<PromotionsModel> list) {
        long currentTime = System.currentTimeMillis();
        List<PromotionsModel> adsList = new ArrayList<>();
        for (PromotionsModel dataModel : list) {
            // An entry is dropped only when its expiry is a positive timestamp already earlier
            // than now. With now = 1000, expiries 0, -5 and 2000 are kept and 500 is dropped.
            if (dataModel.getExpiresIn() > 0 && (dataModel.getExpiresIn() - currentTime) < 0) {
                if (dataModel.getExpiresIn() == 0) {
                    adsList.add(dataModel);
                }
            } else {
                adsList.add(dataModel);
            }
        }
        return adsList;
    }

    /**
     * Only spaces are escaped, so "Veg Thali.jpg" becomes "Veg%20Thali.jpg" while other reserved
     * characters pass through. Null or empty input gives "", so the result is never null.
     */
    public static String urlEncodedImagePath(String url) {
        if (StringUtil.isNotEmpty(url)) {
            url = url.replace(" ", "%20");
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Spaces become hyphens for shareable paths; null or empty gives "".
     */
    public static String urlEncodedSharePath(String url) {
        if (StringUtil.isNotEmpty(url)) {
            url = url.replace(" ", "-");
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Turns every hyphen back into a space, so a name that already held hyphens does not come back
     * as it was: "A Mid-Town" shares as "A-Mid-Town" and decodes to "A Mid Town".
     */
    public static String urlDecodedImagePath(String url) {
        if (StringUtil.isNotEmpty(url)) {
            url = url.replace("-", " ");
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Works through the view that currently has focus; when nothing is focused the keyboard is
     * left alone. The activity must not be null.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns the first run of six consecutive digits, so "code 482913 sent" gives "482913" and
     * "12345678" gives "123456". With no such run it returns an empty string. The trim and
     * substring leave the six-character match as it is.
     */
    public static String extractDigits(String src) {
        String pin = "";
        Pattern pattern = Pattern.compile("(\\d{6})");
        Matcher matcher = pattern.matcher(src);
        if (matcher.find()) {
            pin = matcher.group(0);
            pin = pin.trim().substring(0, 6);
        }
        return pin;
    }

    /**
     * Without a bootstrap model or its supported-country list, a fixed two-entry list is shown
     * with the first entry selected.
     */
    public static void setCountryAdapter(Context context, int textViewResourceId, Spinner spSpinner) {
        BootstrapModel bootstrapModel = Session.getBootstrapModel();
        if (bootstrapModel == null || Session.getBootstrapModel().getSupportedCountry() == null) {
            String[] countryList = {"IN (+91)", "US (+1)"};
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                    textViewResourceId, countryList);
            spSpinner.setAdapter(adapter);
            spSpinner.setSelection(0);
        } else {
            int posToSelect = 0;
            String[] countryList = Session.getBootstrapModel().getSupportedCountry();
            if (countryList == null) {
                countryList = new String[]{"IN (+91)"};
            }
            String country = Session.getBootstrapModel().getCountry();
            // Selects the first entry that starts with the bootstrap country: with country "US"
            // and entries "IN (+91)" and "US (+1)" the second is selected; with no match the
            // selection stays at 0.
            for (int i = 0; i < countryList.length; i++) {
                if (countryList[i].startsWith(country)) {
                    posToSelect = i;
                    break;
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    textViewResourceId, countryList);
            spSpinner.setAdapter(adapter);
            spSpinner.setSelection(posToSelect);
        }
    }

    /**
     * Builds and shows a form that cannot be dismissed by back or outside touch; it does nothing
     * unless all four arguments are non-null. Inflation or view-lookup failures are printed and
     * the dialog is not shown.
     */
    public static void showLookupDialog(FragmentActivity activity, Context context, SharedContext sharedContext, SharedPreferences preferences) {
        if (activity != null && context != null && sharedContext != null && preferences != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                try {
                    View dialogView = inflater.inflate(R.layout.user_look_up, null);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setContentView(dialogView);
                    ImageView imageViewClose = (ImageView) dialog.findViewById(R.id.cancel);
                    AppEditText queryEt = (AppEditText) dialog.findViewById(R.id.query_edittext);
                    AppEditText edEdit = (AppEditText) dialog.findViewById(R.id.mobile);
                    final AppEditText emailEdit = (AppEditText) dialog.findViewById(R.id.email);
                    AppTextView description = (AppTextView) dialog.findViewById(R.id.increase_distance);
                    description.setText(Html.fromHtml("Do you want to increase the distance to look up your favorite stores<u><font color=\"#0097A7\">  Yes!</font></u>"));

                    // The link offering a wider search is hidden when the selected distance
                    // already equals the selected city's maximum.
                    if (sharedContext.getSelectedCity() != null) {
                        if (sharedContext.getSelectedDistance() == sharedContext.getSelectedCity().getMaximumDistance()) {
                            description.setVisibility(View.GONE);
                        }
                    }

                    // Tapping the link only cancels the dialog; no distance is changed here.
                    description.setOnClickListener(v -> {
                        dialog.cancel();
                    });

                    AppButton dialogButton = (AppButton) dialog.findViewById(R.id.dialog_ok_button);
                    // A saved email takes priority; otherwise the device account email from
                    // DeviceAccountHelper is pre-filled.
                    if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getEmail() != null) {
                        emailEdit.setText(sharedContext.getUserPreferences().getEmail());
                    } else {
                        DeviceAccountHelper deviceAccountHelper = new DeviceAccountHelper();
                        String deviceEmail = deviceAccountHelper.getEmail(context);
                        emailEdit.setText(deviceEmail);
                    }

                    if (sharedContext.getUserPreferences() != null && sharedContext.getUserPreferences().getMobile() != null) {
                        edEdit.setText(sharedContext.getUserPreferences().getMobile());
                        // Moves the cursor to the end of the pre-filled mobile number.
                        edEdit.setSelection(edEdit.getText().toString().length());
                    }

                    // Closing stores the close time in "lookupLastShown" and sets "lookupShowed";
                    // submitting writes neither, only "lookupSubmit", and that only after the post
                    // succeeds.
                    imageViewClose.setOnClickListener(v -> {
                        dialog.cancel();
                        SharedPreferences.Editor sharedPreferenceEditor = preferences.edit();
                        sharedPreferenceEditor.putLong("lookupLastShown", System.currentTimeMillis());
                        sharedPreferenceEditor.putBoolean("lookupShowed", true);
                        sharedPreferenceEditor.apply();
                    });

                    // The query is checked first, then the mobile number; the email field is not
                    // validated and may be sent empty.
                    dialogButton.setOnClickListener(v -> {
                        String userQuery = queryEt.getText().toString();
                        String mobile = edEdit.getText().toString();
                        if (StringUtil.isEmpty(userQuery)) {
                            Toast.makeText(context, "Enter your query", Toast.LENGTH_SHORT).show();
                        } else if (StringUtil.isEmpty(mobile)) {
                            Toast.makeText(context, "Mobile number is mandatory", Toast.LENGTH_SHORT).show();
                        } else {
                            // The post runs on AsyncTask's background executor. The toast and
                            // cancel below run at once, before it finishes, so the confirmation
                            // appears even when postQuery later throws IOException and
                            // "lookupSubmit" stays unset.
                            AsyncTask.execute(() -> {
                                Session session = ((Session) (context).getApplicationContext());
                                UserQuery postQueryModel = new UserQuery();
                                postQueryModel.setEmail(emailEdit.getText().toString());
                                postQueryModel.setMobile(edEdit.getText().toString());
                                if (sharedContext.getCurrentGeoAddress() != null) {
                                    if (sharedContext.getCurrentGeoAddress().getArea() != null) {
                                        postQueryModel.setArea(sharedContext.getCurrentGeoAddress().getArea());
                                    }
                                    if (sharedContext.getCurrentGeoAddress().getCity() != null) {
                                        postQueryModel.setCity(sharedContext.getCurrentGeoAddress().getCity());
                                    }
                                }
                                postQueryModel.setMessage(userQuery.trim());
                                try {
                                    // getDeviceUuid may return null here and start a background
                                    // lookup, so the first query can be posted without an id.
                                    session.userDetailsRepository.postQuery(postQueryModel, Utils.getDeviceUuid(context));
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean("lookupSubmit", true);
                                    editor.apply();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            });
                            Toast toast = Toast.makeText(context, R.string.let_me_help_submitted, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            dialog.cancel();
                        }
                    });
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the advertising id in a static Session field, where getGAID and getDeviceUuid read
     * it.
     */
    public static void setGAID(String googleAdvertiseId) {
        Session.googleAdvertiseId = googleAdvertiseId;
    }

    private static String getGAID() {
        return Session.googleAdvertiseId;
    }

    /**
     * Topic prefix is "dalvirel_" in production and "dev_dalvirel_" otherwise. Spaces are removed first,
     * and a name outside [a-zA-Z0-9-_.~%] goes through getFormattedFCMString. It is subscribed
     * only if the result then fits that set. For example, city "New Delhi" becomes
     * "dalvirel_zone_newdelhi".
     */
    public static void subscribeTopic(GeoAddress currentGeoAddress, String[] cities, String[] postalCodeList) {
        // Any exception, including a null entry in either array, stops the remaining subscriptions
        // and is printed without being rethrown.
        try {
            String email = null;
            if (postalCodeList != null && postalCodeList.length > 0) {
                for (String codes : postalCodeList) {
                    codes = codes.replace(" ", "");
                    // getFormattedFCMString turns the listed punctuation into underscores;
                    // characters outside both sets, such as accented letters, survive it and fail
                    // the check below, so that name is silently skipped.
                    if (!codes.matches("[a-zA-Z0-9-_.~%]+")) {
                        email = getFormattedFCMString(codes);
                    } else {
                        email = codes;
                    }
                    if (email.matches("[a-zA-Z0-9-_.~%]+")) {
                        // Postal-code topics keep their case, while city topics are lowercased
                        // below.
                        String myTopic = Config.isProduction() ? "dalvirel_postalcode_" + email : "dev_dalvirel_postalcode_" + email;
                        FirebaseMessaging.getInstance().subscribeToTopic(myTopic);
                    }

                }
            }

            if (cities != null && cities.length > 0) {
                for (String cid : cities) {
                    cid = cid.replace(" ", "");
                    if (!cid.matches("[a-zA-Z0-9-_.~%]+")) {
                        email = getFormattedFCMString(cid);
                    } else {
                        email = cid;
                    }
                    if (email.matches("[a-zA-Z0-9-_.~%]+")) {
                        String myTopic = Config.isProduction() ? "dalvirel_zone_" + email.toLowerCase() : "dev_dalvirel_zone_" + email.toLowerCase();
                        FirebaseMessaging.getInstance().subscribeToTopic(myTopic);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both arguments are list strings such as "[Pune, Navi Mumbai]". Each entry is trimmed of
     * spaces and prefixed exactly as in subscribeTopic, giving "dalvirel_zone_pune" and
     * "dalvirel_zone_navimumbai". The call returns early only when both are null.
     */
    public static void unSubscribeTopic(String cities, String postalCodeList) {
        try {
            // Returns early only when both are null; a null or empty single argument skips just
            // that list.
            if (cities == null && postalCodeList == null) {
                return;
            }
            String email = null;
            String[] citiesList = null;
            String[] postalList = null;
            // Lists arrive as "[a, b, c]"; strip the brackets before splitting
            if (StringUtil.isNotEmpty(cities)) {
                // Drops the first and last characters whatever they are, then splits on commas, so
                // "[Pune, Navi Mumbai]" gives "Pune" and " Navi Mumbai" before spaces are removed.
                citiesList = cities.substring(1, cities.length() - 1).split(",");
            }
            if (citiesList != null && citiesList.length > 0) {
                for (String cid : citiesList) {
                    // Unlike subscribeTopic there is no final pattern check, so a cleaned name
                    // that still holds other characters is passed to unsubscribeFromTopic as it
                    // is.
                    if (!StringUtil.isEmpty(cid)) {
                        cid = cid.replace(" ", "");
                        if (!cid.matches("[a-zA-Z0-9-_.~%]+")) {
                            email = getFormattedFCMString(cid);
                        } else {
                            email = cid;
                        }
                        String myTopic;
                        myTopic = Config.isProduction() ? "dalvirel_zone_" + email.toLowerCase() : "dev_dalvirel_zone_" + email.toLowerCase();
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(myTopic);
                    }
                }
            }

            if (StringUtil.isNotEmpty(postalCodeList)) {
                postalList = postalCodeList.substring(1, postalCodeList.length() - 1).split(",");
            }
            if (postalList != null && postalList.length > 0) {
                for (String codes : postalList) {
                    if (!StringUtil.isEmpty(codes)) {
                        codes = codes.replace(" ", "");
                        if (!codes.matches("[a-zA-Z0-9-_.~%]+")) {
                            email = getFormattedFCMString(codes);
                        } else {
                            email = codes;
                        }
                        String myTopic;
                        myTopic = Config.isProduction() ? "dalvirel_postalcode_" + email : "dev_dalvirel_postalcode_" + email;
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(myTopic);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces each listed punctuation character with '_', so "St.John's" becomes "St.John_s"; '~'
     * is replaced too, though the topic pattern allows it. Null or empty input is returned
     * unchanged.
     */
    private static String getFormattedFCMString(String topicName) {
        try {
            if (StringUtil.isNotEmpty(topicName)) {
                topicName = topicName.replaceAll("['@,!$^~&*/#\\-:;| ()+]", "_");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topicName;
    }

    /**
     * Flattens store tiles into sharedContext.masterOutletsList keyed by the inner store id. A
     * store tile with children contributes only its store-typed children and not itself; one
     * without children contributes itself. The map is not cleared first, so entries build up
     * across calls and a repeated id overwrites the earlier store.
     */
    public static void setMasterOutletList(ArrayList<Tile> outletList, SharedContext sharedContext) {
        if (outletList == null || outletList.size() == 0 || sharedContext == null) {
            return;
        } else {
            for (Tile tile : outletList) {
                if (tile != null && tile.getData() != null && StringUtil.isNotEmpty(tile.getData().getType()) && tile.getData().getType().equalsIgnoreCase("store")) {
                    if (tile.getData().getTiles() != null && tile.getData().getTiles().size() > 0) {
                        //If OutletList contains children tiles, then insert all children into masterOutletsList
                        for (Tile t : tile.getData().getTiles()) {
                            if (t != null && t.getData() != null && StringUtil.isNotEmpty(t.getData().getType()) && t.getData().getType().equalsIgnoreCase("store")) {
                                sharedContext.masterOutletsList.put(t.getData().getData().getId(), t.getData().getData());
                            }
                        }
                    } else {
                        sharedContext.masterOutletsList.put(tile.getData().getData().getId(), tile.getData().getData());
                    }
                }
            }
            // Passes the accumulated master map to setOutletsList, which validateCartOutlets later
            // searches for cart outlets.
            sharedContext.setOutletsList(sharedContext.masterOutletsList);
        }
    }

    /**
     * A saved "userUuid" preference wins over the advertising id. When both are empty, a
     * GetGAIDTask is started and the empty value is still returned now; the id reaches Session
     * only when the task finishes, so callers must accept null, and each empty call starts another
     * task.
     */
    public static String getDeviceUuid(Context context) {
        String uuid = getGAID();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        if (pref.getString("userUuid", null) != null) {
            uuid = pref.getString("userUuid", null);
        }

        if (StringUtil.isEmpty(uuid)) {
            GetGAIDTask getGAIDTask = new GetGAIDTask(context);
            getGAIDTask.execute();
        }
        return uuid;
    }

    /**
     * Converts metres to kilometres with at most one decimal using the default locale's separator:
     * 1530 gives "1.5" and 2000 gives "2". Zero or negative gives null, and a null argument throws
     * on unboxing.
     */
    public static String getDistanceInKms(Integer distance) {
        if (distance > 0) {
            float val = (float) (distance) / 1000;
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            String finalDistance = decimalFormat.format(val);
            return String.valueOf(finalDistance);
        }
        return null;
    }

    /**
     * Starts from the computed amount when it is positive, else the plain amount, then subtracts a
     * positive discount and adds a positive delivery charge: computed 0, amount 250, discount 30,
     * delivery 20 gives 240.
     */
    public static float getDisplayOrderAmount(PastOrdersDataModel pastOrdersDataModel) {
        float orderAmount = pastOrdersDataModel.getComputedAmount() > 0 ? pastOrdersDataModel.getComputedAmount() : pastOrdersDataModel.getAmount();
        if (pastOrdersDataModel.getDiscountAmount() > 0) {
            float discountAmount = pastOrdersDataModel.getDiscountAmount();
            orderAmount = orderAmount - discountAmount;
        }
        if (pastOrdersDataModel.getDeliveryCharge() > 0) {
            float deliveryCharge = pastOrdersDataModel.getDeliveryCharge();
            orderAmount = orderAmount + deliveryCharge;
        }
        return orderAmount;
    }

    /**
     * Linear scan returning the first outlet whose id matches, or null when none does; the
     * collection must not be null.
     */
    public static TileContent getOutletModelById(String id, Collection<TileContent> outletList) {
        for (final TileContent s : outletList) {
            if (StringUtil.equals(s.getId(), id)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Returns the cached token when present. Otherwise it starts a Firebase instance-id fetch and
     * returns "" at once; on success the listener stores the token in Session, so only a later
     * call sees it.
     */
    public static String getGCMToken() {
        if (StringUtil.isNotEmpty(Session.gcmToken)) {
            return Session.gcmToken;
        } else {
            FirebaseInstanceId.getInstance()
                    .getInstanceId()
                    .addOnSuccessListener(task -> {
                        if (task != null) {
                            Session.gcmToken = task.getToken();
                        }

                    });
        }
        return "";
    }

    /**
     * Builds a fresh object carrying only the copied fields; email status, gender and verified are
     * set to null, and a null field in value leaves the new object's default in place.
     */
    public static UserPreferences setMinUserData(UserPreferences value) {
        UserPreferences onlyUser = new UserPreferences();
        onlyUser.setEmail_status(null);
        onlyUser.setGender(null);
        onlyUser.setVerified(null);

        if (value.getUuid() != null)
            onlyUser.setUuid(value.getUuid());

        if (value.getId() != null)
            onlyUser.set_id(value.getId());

        if (value.getGcmToken() != null)
            onlyUser.setGcmToken(value.getGcmToken());

        if (value.getAddresses() != null)
            onlyUser.setAddresses(value.getAddresses());

        if (value.getMobile() != null)
            onlyUser.setMobile(value.getMobile());

        if (value.getWishlist() != null)
            onlyUser.setWishlist(value.getWishlist());

        if (value.getCoord() != null)
            onlyUser.setCoord(value.getCoord());

        if (value.getLastSelectedLocation() != null)
            onlyUser.setLastSelectedLocation(value.getLastSelectedLocation());

        return onlyUser;
    }

    public static boolean validateEmailAddress(String emailId) {
        if (emailId == null || emailId.isEmpty()) {
            return true;
        } else {
            Pattern p = Pattern.compile("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+");
            return !emailId.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+");
        }
    }

    /**
     * Returns true for null or a password of three characters or fewer, false from four characters
     * up.
     */
    public static boolean validatePassword(String password) {
        if (password == null || password.length() <= 3) {
            return true;
        }
        return false;
    }

    /**
     * True when both strings are equal; password must not be null.
     */
    public static boolean validateRetypePassword(String password, String retypePassword) {
        return password.equals(retypePassword) ? true : false;
    }

    /**
     * Returns true unless the string has exactly ten characters; the characters themselves are not
     * checked, so "12345abcde" gives false.
     */
    public static boolean validateMobileNumber(String mobile) {
        if (mobile == null || mobile.length() != 10) {
            return true;
        }
        return false;
    }

    /**
     * Trims, then requires digits only; because the pattern allows zero digits, "" and "   " also
     * return true. The text must not be null.
     */
    public static boolean validateIsNumber(String text) {
        return text.trim().matches("^[0-9]*$");
    }

    /**
     * Returns kilometres rounded to two decimals. Formatting with US symbols keeps '.' as the
     * separator so parseDouble can read it back in any locale: 1234.5678 m gives 1.23. A distance
     * under one metre, or an exception from distanceBetween, leaves 0 and returns 0.
     */
    public static double calculateDistance(double oldLat, double oldLng, double newLat, double newLng) {
        float[] distance = new float[1];
        try {
            Location.distanceBetween(oldLat, oldLng, newLat, newLng, distance);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if ((int) distance[0] <= 0) {
            return 0;
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            distance[0] = distance[0] / 1000;
            return Double.parseDouble(decimalFormat.format(distance[0]));
        }
    }

    /**
     * Maps the India-time minute of the day to a slot: 301 to 660 (05:01 to 11:00) is breakfast,
     * 661 to 1020 (up to 17:00) is lunch, and 0 to 300 or 1021 to 1439 is dinner. 13:30 is 810, so
     * it gives "lunch".
     */
    public static String getCurrentTimeSlot() {
        String time = "";
        int minOfDay = getMinutesOfTheDay();
        if (minOfDay > 300 && minOfDay <= 660) {
            time = "breakfast";
        } else if (minOfDay > 660 && minOfDay <= 1020) {
            time = "lunch";
        } else if ((minOfDay >= 0 && minOfDay <= 300) || (minOfDay > 1020 && minOfDay <= 1439)) {
            time = "dinner";
        }
        return time;
    }

    /**
     * Setting the zone on the Calendar makes HOUR_OF_DAY and MINUTE read in India time whatever
     * the device zone is, so the result is 0 to 1439.
     */
    private static int getMinutesOfTheDay() {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("Asia/Calcutta");
        calendar.setTimeZone(tz);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int minOfDay = 60 * hour + min;
        return minOfDay;
    }

    /**
     * Fetches the advertising id off the main thread and publishes it through Session instead of
     * returning it to the caller. It keeps the Context passed in for the whole task.
     */
    public static class GetGAIDTask extends AsyncTask<String, Integer, String> {
        @SuppressLint("StaticFieldLeak")
        Context mContext;

        public GetGAIDTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The three checked exceptions are printed; any of them, or an empty id, makes the
            // result null.
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            return (adInfo != null && StringUtil.isNotEmpty(adInfo.getId())) ? adInfo.getId() : null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread and stores the result even when it is null, overwriting any
            // id already held, then also refreshes the cached Firebase token.
            Utils.setGAID(result);
            FirebaseInstanceId.getInstance()
                    .getInstanceId()
                    .addOnSuccessListener(task -> {
                        if (task != null) {
                            Session.gcmToken = task.getToken();
                        }

                    });
        }
    }

    /**
     * Takes minutes since midnight as text and gives a 12-hour clock string: "810" gives "1:30
     * PM", "65" gives "1:05 AM", "0" gives "12:00 AM" and "720" gives "12:00 PM". Non-numeric text
     * throws NumberFormatException.
     */
    public static String getFormattedTime(String value) {
        int hours = Integer.valueOf(value);
        String time = "";
        int opHours = hours / 60;
        int opMinutes = (hours) - (opHours * 60);
        if (opHours > 12) {
            time = String.valueOf(opHours - 12);
        } else {
            if (opHours == 0) {
                time = String.valueOf(12);
            } else {
                time = String.valueOf(opHours);
            }
        }
        if (opMinutes == 0) {
            time = time + ":" + "00";
        } else {
            String minutes = "";
            if (opMinutes < 10) {
                minutes = "0" + opMinutes;
            } else {
                minutes += opMinutes;
            }
            time = time + ":" + minutes;
        }
        if (opHours < 12) {
            time = time + " " + "AM";
        } else {
            time = time + " " + "PM";
        }
        return time;
    }

    /**
     * Uses the system display density and truncates: 10 dp at density 2.625 gives 26 px.
     */
    public static int dpToPixels(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int pixels = (int) (dp * density);
        return pixels;
    }

    /**
     * Null store gives null; otherwise its id.
     */
    public static String getOutletId(Store mOutletModel) {
        String outletId = null;
        if (mOutletModel == null) {
            return outletId;
        } else {
            outletId = mOutletModel.getId();
        }
        return outletId;
    }

    /**
     * Returns an absolute timestamp i days from now, not a duration: 1.5 days adds 129,600,000 ms
     * to the current time.
     */
    public static long daysToMilliSeconds(double i) {
        double daysToMilliSeconds = (System.currentTimeMillis() + (i * 24 * 60 * 60 * 1000));
        return (long) daysToMilliSeconds;
    }

    /**
     * Also an absolute timestamp, now plus the given minutes. The product is computed in int, so
     * it stays exact for minutes up to 35,791.
     */
    public static long minutesToMilliSeconds(int minutes) {
        return System.currentTimeMillis() + (minutes * 60 * 1000);
    }

    /**
     * opTime is minutes since midnight. The result is that clock time tomorrow in the device zone,
     * even when the time is still ahead today: 570 gives 09:30 tomorrow.
     */
    public static long timeToMillis(long opTime) {
        int hours = (int) (opTime / 60);
        int minutes = (int) (opTime % 60);
        Calendar currentTime = Calendar.getInstance();
        currentTime.set(Calendar.HOUR_OF_DAY, hours);
        currentTime.set(Calendar.MINUTE, minutes);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);
        return currentTime.getTime().getTime() + 86400000L;
    }

    /**
     * Formats this moment plus one calendar day as "yyyy-MM-dd HH:mm:ss" in the device's default
     * zone, with a 24-hour clock.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDefaultNotificationExpireTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        Date tomorrow = cal.getTime();
        String expireDate = dateFormat.format(tomorrow);
        return expireDate;
    }

    /**
     * Formats an epoch-millisecond value as a 12-hour date and time with an AM/PM marker in the
     * default locale and zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getProperTimeFormat(long timeToConvert) {
        Date date = new Date(timeToConvert);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        return format.format(date);
    }

    /**
     * Sums the quantities of cart items with this id across all sub-orders, counting only items
     * flagged as having variants and holding a non-null variant list; with no cart or no orders it
     * returns 0.
     */
    public static int getVariantQtyFromCart(SharedContext sharedContext, String productId) {
        int totalQtty = 0;
        if (sharedContext == null || sharedContext.getCartModel() == null || sharedContext.getCartModel().getOrders() == null || sharedContext.getCartModel().getOrders().size() <= 0) {
            return totalQtty;
        }
        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            for (SubOrder.Item item : subOrder.getItems()) {
                if (item.getId().equals(productId) && item.getVariantAvailable() && item.getVariants() != null) {
                    totalQtty = totalQtty + item.getQtty();
                }
            }
        }
        return totalQtty;
    }

    /**
     * Testers get the list as it is, mock outlets included; others get a copy without mock
     * outlets. A null list becomes an empty one. sharedContext must not be null.
     */
    public static List<Store> getOutlets(List<Store> datModel, SharedContext sharedContext) {
        if (datModel == null) {
            datModel = new ArrayList<>();
        }
        if (sharedContext.isTester()) {
            return datModel;
        }
        List<Store> list = new ArrayList<>(datModel);
        for (Store model : datModel) {
            if (model.isMock()) {
                list.remove(model);
            }
        }
        return list;
    }

    /**
     * Pairs products as grid rows of two, (0,1), (2,3) and so on: for odd i the pair is (i-1, i),
     * for even i it is (i, i+1). Nothing changes when the partner is missing, as for the last item
     * of an odd-length list. The filler view is then shown or hidden for the cell at i according
     * to the type.
     */
    public static void setDummyTextViewsVisibility(String type, int i, List<Product> productList, TextView dummyTV, int rightVisibility, SharedContext sharedContext) {
        Product currentProduct = null;
        Product nextProduct = null;

        int nextCompareIndex = i + 1;
        if ((nextCompareIndex) % 2 == 0) {
            if (i - 1 >= 0)
                currentProduct = productList.get(i - 1);
            nextProduct = productList.get(i);
        } else {
            currentProduct = productList.get(i);
            if ((nextCompareIndex) < productList.size())
                nextProduct = productList.get(nextCompareIndex);
        }

        if (nextProduct == null || currentProduct == null)
            return;

        String desc1 = null;
        String desc2 = null;
        if (StringUtil.equals(type, "desc")) {
            desc1 = currentProduct.getDesc();
            desc2 = nextProduct.getDesc();
        } else if (StringUtil.equals(type, "ingredients")) {
            desc1 = currentProduct.getIngredients();
            desc2 = nextProduct.getIngredients();
        } else if (StringUtil.equals(type, "brand")) {
            desc1 = currentProduct.getBrand();
            desc2 = nextProduct.getBrand();
        }

        if (currentProduct == null || nextProduct == null)
            return;

        // For text types, the filler shows only on the cell whose own text is empty while its
        // partner's is not, and takes 1 line for partner text under 30 characters, 2 lines between
        // 30 and 60 exclusive, else 3; a 45-character partner text gives 2 lines.
        if ((StringUtil.equals(type, "desc") || StringUtil.equals(type, "ingredients") || StringUtil.equals(type, "brand"))) {
            if (StringUtil.isNotEmpty(desc1) && StringUtil.isEmpty(desc2)) {
                //First exist, second empty
                if (((i + 1) % 2) == 0) {
                    dummyTV.setVisibility(View.VISIBLE);
                    if (desc1.length() < 30)
                        setMinMaxLines(dummyTV, 1);
                    else if (desc1.length() > 30 && desc1.length() < 60)
                        setMinMaxLines(dummyTV, 2);
                    else if (desc1.length() > 60 && desc1.length() < 120)
                        setMinMaxLines(dummyTV, 3);
                    else setMinMaxLines(dummyTV, 3);
                } else
                    dummyTV.setVisibility(View.GONE);
            } else if (StringUtil.isEmpty(desc1) && StringUtil.isNotEmpty(desc2)) {
                // First empty, second exist
                if (((i + 1) % 2) == 0) {
                    dummyTV.setVisibility(View.GONE);
                } else {
                    dummyTV.setVisibility(View.VISIBLE);
                    if (desc2.length() < 30)
                        setMinMaxLines(dummyTV, 1);
                    else if (desc2.length() > 30 && desc2.length() < 60)
                        setMinMaxLines(dummyTV, 2);
                    else if (desc2.length() > 60 && desc2.length() < 120)
                        setMinMaxLines(dummyTV, 3);
                    else setMinMaxLines(dummyTV, 3);
                }
            } else if (StringUtil.isNotEmpty(desc1) && StringUtil.isNotEmpty(desc2)) {
                // With text on both sides, only the line count is set and the visibility stays as
                // it already was.
                if (desc1.length() < 30 && desc2.length() < 30)
                    setMinMaxLines(dummyTV, 1);
                else if (desc1.length() > 30 && desc1.length() < 60
                        && desc2.length() > 30 && desc2.length() < 60)
                    setMinMaxLines(dummyTV, 2);
                else if (desc1.length() > 60 && desc2.length() < 120
                        && desc2.length() > 60 && desc2.length() < 120)
                    setMinMaxLines(dummyTV, 3);
                else setMinMaxLines(dummyTV, 3);
            } else
                dummyTV.setVisibility(View.GONE);
        } else if (StringUtil.equals(type, "units")) {

            // Cart quantities let a product with variants in the cart count as having content even
            // when it has no units.
            int currentProductVariantQtty = getVariantQtyFromCart(sharedContext, currentProduct.getId());
            int nextProductVariantQtty = getVariantQtyFromCart(sharedContext, nextProduct.getId());

            // For units, the filler becomes visible only where one side has neither units nor cart
            // quantity and the other has units or quantity, and then only on the empty side; every
            // other combination hides it.
            if (currentProduct.isUnitAvailable() && currentProductVariantQtty > 0 && nextProduct.isUnitAvailable() && nextProductVariantQtty > 0) {
                // Both exist
                if (((i + 1) % 2) == 0) {
                    dummyTV.setVisibility(View.GONE);
                } else
                    dummyTV.setVisibility(View.GONE);
            } else if (!currentProduct.isUnitAvailable() && currentProductVariantQtty == 0 && !nextProduct.isUnitAvailable() && nextProductVariantQtty == 0) {
                // Both are empty
                if (((i + 1) % 2) == 0) {
                    dummyTV.setVisibility(View.GONE);
                } else {
                    dummyTV.setVisibility(View.GONE);
                }
            } else if ((!currentProduct.isUnitAvailable() && currentProductVariantQtty <= 0)
                    && (nextProduct.isUnitAvailable() || nextProductVariantQtty > 0)) {
                //First is empty
                if (((i + 1) % 2) == 0) {
                    dummyTV.setVisibility(View.GONE);
                } else {
                    dummyTV.setVisibility(View.VISIBLE);
                }
            } else if ((currentProduct.isUnitAvailable() || currentProductVariantQtty > 0)
                    && !nextProduct.isUnitAvailable() && nextProductVariantQtty <= 0) {
                // First exists, second is empty
                if (((i + 1) % 2) == 0) {
                    dummyTV.setVisibility(View.VISIBLE);
                } else {
                    dummyTV.setVisibility(View.GONE);
                }
            } else if (!currentProduct.isUnitAvailable() && currentProductVariantQtty > 0
                    && !nextProduct.isUnitAvailable() && nextProductVariantQtty > 0) {
                // Both have qtty but no units
                if (((i + 1) % 2) == 0) {
                    dummyTV.setVisibility(View.GONE);
                } else {
                    dummyTV.setVisibility(View.GONE);
                }
            } else if (currentProduct.isUnitAvailable() && currentProductVariantQtty <= 0
                    && nextProduct.isUnitAvailable() && nextProductVariantQtty <= 0) {
                // Both exist but qtty empty
                if (((i + 1) % 2) == 0) {
                    dummyTV.setVisibility(View.GONE);
                } else {
                    dummyTV.setVisibility(View.GONE);
                }
            } else if (currentProduct.isUnitAvailable() && currentProductVariantQtty <= 0
                    && !nextProduct.isUnitAvailable() && nextProductVariantQtty > 0) {
                // Both first exist and qtty 0, second empty but qtty > 0
                if (((i + 1) % 2) == 0) {
                    dummyTV.setVisibility(View.GONE);
                } else {
                    dummyTV.setVisibility(View.GONE);
                }
            } else if (!currentProduct.isUnitAvailable() && currentProductVariantQtty > 0
                    && nextProduct.isUnitAvailable() && nextProductVariantQtty <= 0) {
                // Both first empty qtty > 0, second exist but qtty 0 path

                if (((i + 1) % 2) == 0) {
                    dummyTV.setVisibility(View.GONE);
                } else {
                    dummyTV.setVisibility(View.GONE);
                }
            } else {
                dummyTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Values other than 1, 2 or 3 leave the view's line settings untouched.
     */
    private static void setMinMaxLines(TextView dummyTV, int i) {
        if (i == 1) {
            dummyTV.setMinLines(1);
            dummyTV.setMaxLines(1);
            dummyTV.setLines(1);
        } else if (i == 2) {
            dummyTV.setMinLines(2);
            dummyTV.setMaxLines(2);
            dummyTV.setLines(2);
        } else if (i == 3) {
            dummyTV.setMinLines(3);
            dummyTV.setMaxLines(3);
            dummyTV.setLines(3);
        }
    }

    /**
     * Matches on outlet id, not product id, returning the first sub-order for that outlet or null.
     * cartModel.getOrders() must not be null.
     */
    public static SubOrder getSubOrderByProductId(String outletId, CartModel cartModel) {
        if (cartModel != null) {
            for (SubOrder subOrder : cartModel.getOrders()) {
                if (outletId != null && outletId.equals(subOrder.getOutletId())) {
                    return subOrder;
                }
            }
        }
        return null;
    }

    /**
     * Both the product id and cartRefId must match; the scan runs to the end, so the last matching
     * item is returned.
     */
    public static SubOrder.Item getCartItemByProductId(CartModel cartModel, String productId, long cartRefId) {
        SubOrder.Item cartItem = null;
        if (cartModel == null) {
            return null;
        } else {
            for (SubOrder subOrder : cartModel.getOrders()) {
                for (SubOrder.Item item : subOrder.getItems()) {
                    if (item.getId().equals(productId) && item.getCartRefId() == cartRefId) {
                        cartItem = item;
                    }
                }
            }
            return cartItem;
        }
    }

    /**
     * Each amount line is filled only when its value is non-empty, prefixed by the currency symbol
     * and a space, so "₹" and "120" show "₹ 120"; otherwise the layout's own text stays. The
     * dialog can be cancelled by back or by the confirm button.
     */
    @SuppressLint("SetTextI18n")
    public static void showCurrencyDialog(CartModel cartModel, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogCurrencyView = inflater.inflate(R.layout.dialog_display_currency_details, null);
        Button confirmBtn = dialogCurrencyView.findViewById(R.id.confirm);
        AppTextView amount = dialogCurrencyView.findViewById(R.id.amount);
        AppTextView conversionFee = dialogCurrencyView.findViewById(R.id.conversion_fee);
        AppTextView transactionFee = dialogCurrencyView.findViewById(R.id.transaction_fee);
        TextView netAmount = dialogCurrencyView.findViewById(R.id.net_amount);
        if (cartModel != null && cartModel.getOverseasData() != null && cartModel.getOverseasData().getCurrencySymbol() != null) {
            CartModel.OverseasData overseasData = cartModel.getOverseasData();
            String currencyValue = cartModel.getOverseasData().getCurrencySymbol();
            if (StringUtil.isNotEmpty(overseasData.getAmount())) {
                amount.setText(currencyValue + " " + overseasData.getAmount());
            }
            if (StringUtil.isNotEmpty(overseasData.getConversionFee())) {
                conversionFee.setText(currencyValue + " " + overseasData.getConversionFee());
            }
            if (StringUtil.isNotEmpty(overseasData.getTransactionFee())) {
                transactionFee.setText(currencyValue + " " + overseasData.getTransactionFee());
            }
            if (StringUtil.isNotEmpty(overseasData.getNetAmount())) {
                netAmount.setText(currencyValue + " " + overseasData.getNetAmount());
            }
        }
        final AlertDialog dialogBuilder = new AlertDialog.Builder(context).create();
        dialogBuilder.setView(dialogCurrencyView);
        dialogBuilder.setCancelable(true);
        dialogBuilder.show();
        confirmBtn.setOnClickListener(v -> dialogBuilder.cancel());
    }

    /**
     * Keeps the last ten characters of a longer string: "+911234567890" gives "1234567890".
     * Shorter input is returned unchanged; null throws.
     */
    public static String getMobileNo(String lastOrderMobileNo) {
        String shortMobile = lastOrderMobileNo;
        if (lastOrderMobileNo.length() > 10) {
            shortMobile = lastOrderMobileNo.substring(lastOrderMobileNo.length() - 10);
        }
        return shortMobile;
    }

    /**
     * Shows a modal tooltip with the enable_gps string that touches inside or outside do not
     * dismiss. Its button is the way out: it dismisses the tooltip when showing and then calls
     * displayLocationSettingsRequest.
     */
    public static void showCustomToolTipTop(View viewValue, String text, Context context) {
        final SimpleTooltip tooltip = new SimpleTooltip.Builder(context)
                .anchorView(viewValue)
                .text(R.string.enable_gps)
                .gravity(80)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(2000L)
                .animationPadding(SimpleTooltipUtils.pxFromDp(50.0F))
                .contentView(R.layout.custom_tooltip, R.id.tv_text)
                .focusable(true)
                .build();

        final EditText edText = (EditText) tooltip.findViewById(R.id.ed_text);
        tooltip.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }
                displayLocationSettingsRequest(context);
            }


        });
        tooltip.show();
    }

    /**
     * Returns without showing anything if the anchor, text or context is missing. The tooltip
     * closes on a touch inside or outside, and the text goes into the ed_text view of the
     * simple_tooltip layout.
     */
    public static void showToolTipBottom(View viewValue, String text, Context context) {
        if (viewValue == null || StringUtil.isEmpty(text) || context == null) {
            return;
        }

        final SimpleTooltip tooltip = new SimpleTooltip.Builder(context)
                .anchorView(viewValue)
                .gravity(80)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(true)
                .modal(true)
                .arrowColor(context.getResources().getColor(R.color.light_black_color))
                .arrowWidth(45.0F)
                .arrowHeight(30.0F)
                .animated(true)
                .animationDuration(99999999L)
                .animationPadding(SimpleTooltipUtils.pxFromDp(16.0F))
                .focusable(false)
                .contentView(R.layout.simple_tooltip, R.id.tv_text)
                .focusable(true)
                .build();

        final AppTextView edText = (AppTextView) tooltip.findViewById(R.id.ed_text);
        edText.setText(text);
        tooltip.show();

    }

    /**
     * Counts each item with a positive quantity once plus one per unit entry: an item with
     * quantity 2 and three units adds 4, and one with quantity 0 and two units adds 2.
     */
    public static int getItemsLength(CartModel cartModel) {
        int totalPageLength = 0;
        if (cartModel != null) {
            for (SubOrder subOrder : cartModel.getOrders()) {
                for (SubOrder.Item item : subOrder.getItems()) {
                    if (item != null && item.getQtty() > 0) {
                        totalPageLength++;
                    }
                    if (item != null && item.getUnits() != null && item.getUnits().size() > 0) {
                        totalPageLength += item.getUnits().size();
                    }
                }
            }
        }
        return totalPageLength;
    }

    /**
     * Fits the bitmap inside a 250 dp square while keeping its aspect ratio, scaling up as well as
     * down, then resizes the view to match. At density 2 the box is 500 px, so 1000×400 scales by
     * 0.5 to 500×200 and 100×100 scales by 5 to 500×500.
     */
    public static void scaleImage(ImageView view, Context context) throws NoSuchElementException {
        // Get bitmap from the the ImageView.
        Bitmap bitmap = null;
        // No drawable gives a NullPointerException, rethrown as NoSuchElementException; a drawable
        // that is not a BitmapDrawable falls back to the bitmap held by Ion.
        try {
            Drawable drawing = ((BitmapDrawable) view.getDrawable());
            bitmap = ((BitmapDrawable) drawing).getBitmap();
        } catch (NullPointerException e) {
            throw new NoSuchElementException("No drawable on given view");
        } catch (ClassCastException e) {
            // Check bitmap is Ion drawable
            bitmap = Ion.with(view).getBitmap();
        }
        // Get current dimensions AND the desired bounding box
        int width = 0;
        // A null bitmap from the Ion fallback ends here as NoSuchElementException.
        try {
            width = bitmap.getWidth();
        } catch (NullPointerException e) {
            throw new NoSuchElementException("Can't find bitmap on given view/drawable");
        }
        int height = bitmap.getHeight();
        int bounding = dpToPx(context);
        Log.i("Test", "original width = " + Integer.toString(width));
        Log.i("Test", "original height = " + Integer.toString(height));
        Log.i("Test", "bounding = " + Integer.toString(bounding));
        // Determine how much to scale: the dimension requiring less scaling is
        // closer to the its side. This way the image always stays inside your
        // bounding box AND either x/y axis touches it.
        float xScale = ((float) bounding) / width;
        float yScale = ((float) bounding) / height;
        float scale = (xScale <= yScale) ? xScale : yScale;
        Log.i("Test", "xScale = " + Float.toString(xScale));
        Log.i("Test", "yScale = " + Float.toString(yScale));
        Log.i("Test", "scale = " + Float.toString(scale));
        // Create a matrix for the scaling and add the scaling data
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Create a new bitmap and convert it to a format understood by the ImageView
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        width = scaledBitmap.getWidth(); // re-use
        height = scaledBitmap.getHeight(); // re-use
        BitmapDrawable result = new BitmapDrawable(scaledBitmap);
        Log.i("Test", "scaled width = " + Integer.toString(width));
        Log.i("Test", "scaled height = " + Integer.toString(height));
        // Apply the scaled bitmap
        view.setImageDrawable(result);
        // Now change ImageView's dimensions to match the scaled image
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The cast above requires the view's layout params to be LinearLayout.LayoutParams,
        // otherwise ClassCastException is thrown.
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        Log.i("Test", "done");
    }

    /**
     * Bounding box size of 250dp in pixels.
     */
    private static int dpToPx(Context context) {
        return Math.round(250 * (context.getResources().getDisplayMetrics().density));
    }

    /**
     * Zeroes quantities and cart flags for the products of each group, zeroes unit quantities and
     * drops variant lists, then replaces the set with a rebuilt LinkedHashMap that keeps key
     * order. Entries whose container or product list is null are left out of the new map. A
     * product with units available must have a non-null unit list.
     */
    public static void clearSelectedProductSet(SharedContext sharedContext) {
        if (sharedContext == null || sharedContext.getSelectedProductGroupSet() == null || sharedContext.getSelectedProductGroupSet().size() == 0) {
            return;
        } else {
            LinkedHashMap<String, ProductListContainer> containerMap = new LinkedHashMap<>();
            for (Map.Entry<String, ProductListContainer> entry : sharedContext.getSelectedProductGroupSet().entrySet()) {
                ProductListContainer container = entry.getValue();
                if (container != null && container.getProducts() != null) {
                    List<Product> productList = new ArrayList<>();
                    for (Product product : container.getProducts()) {
                        product.setQtty(0);
                        product.setIsInCart(false);
                        productList.add(product);
                        if (product.isUnitAvailable()) {
                            for (Unit unit : product.getUnits()) {
                                unit.setQtty(0);
                                product.setIsInCart(false);
                            }
                        }
                        if (product.isVariantAvailable()) {
                            product.setVariants(null);
                            product.setIsInCart(false);
                        }
                    }
                    container.setProducts(productList);
                    containerMap.put(entry.getKey(), container);
                }
            }
            sharedContext.setSelectedProductGroupSet(containerMap);
        }


    }

    /**
     * Checks only the GPS provider, so network-only location reports false; a missing
     * LocationManager also gives false.
     */
    public static boolean isGpsEnabled(Context context) {
        boolean gps_enabled = false;
        LocationManager lm = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        if (lm != null) {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gps_enabled) {
                gps_enabled = true;
            }
        }
        return gps_enabled;
    }

    private static void displayLocationSettingsRequest(Context context) {
    }

    /**
     * With a saved address position of 0 or more, the cart takes that address's fields, with only
     * non-empty strings overwriting, but only when the address exists and has a location;
     * otherwise the cart is left as it was. With no position, address fields are cleared and
     * refilled from preferences and sharedContext.
     */
    public static void updateCurrentCartDetails(Context context, CartModel cartModel, SharedContext sharedContext) {
        if (cartModel == null || sharedContext == null) {
            return;
        }
        Session session = (Session) context.getApplicationContext();
        if (session != null && session.preferences != null && session.preferences.getSelectedAddressPosition() >= 0) {
            double[] coord;
            int selectedPosition = session.preferences.getSelectedAddressPosition();
            AddressDataModel userSavedAddress = getAddressByPosition(selectedPosition, sharedContext);
            if (userSavedAddress != null && userSavedAddress.getLastSelectedLocation() != null && !userSavedAddress.getLastSelectedLocation().equals("")) {
                coord = new double[2];
                // Coordinates are stored longitude first, then latitude, in both branches and in
                // updateCartForSwapLocation.
                coord[0] = userSavedAddress.getLastSelectedLocation().longitude;
                coord[1] = userSavedAddress.getLastSelectedLocation().latitude;
                String address = userSavedAddress.getAddress();
                String city = userSavedAddress.getCity();
                String name = userSavedAddress.getProfile();
                String landmark = userSavedAddress.getLandmark();
                // Reads the order type from sharedContext's cart, which must be non-null here even
                // though only the argument was checked.
                int orderType = sharedContext.getCartModel().getOrderType();
                if (StringUtil.isNotEmpty(address)) {
                    cartModel.setAddress(address);
                }
                if (StringUtil.isNotEmpty(name)) {
                    cartModel.setName(name);
                }
                if (StringUtil.isNotEmpty(landmark)) {
                    cartModel.setLandmark(landmark);
                }
                if (StringUtil.isNotEmpty(city)) {
                    cartModel.setCity(city);
                }
                cartModel.setOrderType(orderType);
                cartModel.setCoord(coord);
            }
        } else {
            cartModel.setAddress(null);
            cartModel.setCity(null);
            cartModel.setCoord(null);
            cartModel.setArea(null);
            cartModel.setLandmark(null);
            if (session != null && session.preferences != null) {
                if (StringUtil.isNotEmpty(sharedContext.getUserSelectedAddress()))
                    cartModel.setAddress(sharedContext.getUserSelectedAddress());
                if (StringUtil.isNotEmpty(session.preferences.getSelectedCity())) {
                    cartModel.setCity(session.preferences.getSelectedCity());
                }
                double[] coord;
                cartModel.setOrderType(sharedContext.getDeliveryType());
                // The location saved in preferences wins over the one held in sharedContext; with
                // neither, the coordinates stay null.
                if (session.preferences.getLastSelectedLocation() != null) {
                    coord = new double[2];
                    coord[0] = session.preferences.getLastSelectedLocation().longitude;
                    coord[1] = session.preferences.getLastSelectedLocation().latitude;
                    cartModel.setCoord(coord);
                } else if (sharedContext.getLastSelectedLocation() != null) {
                    coord = new double[2];
                    coord[0] = sharedContext.getLastSelectedLocation().longitude;
                    coord[1] = sharedContext.getLastSelectedLocation().latitude;
                    cartModel.setCoord(coord);
                }
            }
        }
    }

    /**
     * Returns null for a negative or out-of-range position, a missing address list or a null slot,
     * so callers may pass the stored position unchecked; sharedContext itself must not be null.
     */
    public static AddressDataModel getAddressByPosition(int selectedPosition, SharedContext sharedContext) {
        if (selectedPosition < 0) {
            return null;
        } else if (sharedContext.getUserPreferences() == null || sharedContext.getUserPreferences().getAddresses() == null || sharedContext.getUserPreferences().getAddresses().size() <= 0) {
            return null;
        } else if (selectedPosition >= sharedContext.getUserPreferences().getAddresses().size()) {
            return null;
        } else if (sharedContext.getUserPreferences().getAddresses().get(selectedPosition) == null) {
            return null;
        } else {
            return sharedContext.getUserPreferences().getAddresses().get(selectedPosition);
        }
    }

    /**
     * Moves the cart to the device's current geo address: clears the profiled flag and the saved
     * selection, copies address, area and city, and copies coordinates when known. Name and
     * landmark are cleared even without a current address. The cart must not be null.
     */
    public static void updateCartForSwapLocation(SharedContext sharedContext, Context context) {
        if (context == null || sharedContext == null) {
            return;
        }
        sharedContext.setProfiledAddress(false);
        ((Session) context.getApplicationContext()).preferences.setSelectedAddress(null);
        if (sharedContext.getUserCurrentGeoAddress() != null) {
            sharedContext.getCartModel().setAddress(sharedContext.getUserCurrentGeoAddress().getAddress());
            sharedContext.getCartModel().setArea(sharedContext.getUserCurrentGeoAddress().getArea());
            sharedContext.getCartModel().setCity(sharedContext.getUserCurrentGeoAddress().getCity());
            if (sharedContext.getUserCurrentCoords() != null) {
                double[] coord = new double[2];
                coord[0] = sharedContext.getUserCurrentCoords().longitude;
                coord[1] = sharedContext.getUserCurrentCoords().latitude;
                sharedContext.getCartModel().setCoord(coord);
            }
        }
        sharedContext.getCartModel().setName(null);
        sharedContext.getCartModel().setLandmark(null);
    }

    /**
     * Finds this outlet's sub-order; when several match, the last one is used, and with none the
     * products are not touched.
     */
    public static void checkAddedCartItems(SharedContext sharedContext, List<Product> productList, Store mOutletModel) {
        if (sharedContext == null || sharedContext.getCartModel() == null || sharedContext.getCartModel().getOrders() == null || sharedContext.getCartModel().getOrders().size() == 0 ||
                productList == null || productList.size() == 0 || mOutletModel == null) {
            return;
        } else {
            SubOrder subOrder = null;
            for (SubOrder sOrder : sharedContext.getCartModel().getOrders()) {
                if (sOrder.getOutletId().equals(mOutletModel.getId()))
                    subOrder = sOrder;
            }
            if (subOrder == null) {
                return;
            } else {
                // Each product is reset before matching, so products no longer in the cart end up
                // with quantity 0 and out of the cart; the last matching item's quantity wins.
                for (Product cartProduct : productList) {
                    if (cartProduct != null) {
                        cartProduct.setQtty(0);
                        cartProduct.setIsInCart(false);
                        for (SubOrder.Item item : subOrder.getItems()) {
                            if (item != null && item.getId().equals(cartProduct.getId())) {
                                cartProduct.setQtty(item.getQtty());
                                cartProduct.setIsInCart(true);
                                if (item.getVariants() != null && item.getVariants().size() > 0) {
                                    cartProduct.setIsInCart(true);
                                }
                                if (item.getUnits() != null && item.getUnits().size() > 0) {
                                    cartProduct.setIsInCart(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early for an empty list or a null outlet. Zeroes product quantities, cart flags and
     * unit quantities.
     */
    public static void clearAddedCartItems(List<Product> productList, Store mOutletModel) {
        if (productList == null || productList.size() == 0 || mOutletModel == null) {
            return;
        } else {
            for (Product cartProduct : productList) {
                if (cartProduct != null) {
                    cartProduct.setQtty(0);
                    cartProduct.setIsInCart(false);
                    if (cartProduct.isUnitAvailable()) {
                        for (Unit unit : cartProduct.getUnits()) {
                            unit.setQtty(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when it has shown the dialog. If the first sub-order's outlet type and the
     * selected outlet type are both 4 or 8, the check is skipped and false is returned.
     */
    public static boolean validateCartOutlets(SharedContext sharedContext, Context context) {
        if (context == null || sharedContext == null || sharedContext.getCartModel() == null || sharedContext.getCartModel().getOrders() == null || sharedContext.getCartModel().getOrders().isEmpty()) {
            return false;
        }
        List<SubOrder> subOrderList = sharedContext.getCartModel().getOrders();
        SubOrder subOrderOne = subOrderList.iterator().next();
        if (isSupportMultipleOutletOrder(sharedContext.getSelectedOutletType(), subOrderOne.getOutletType())) {
            return false;
        }

        boolean containsView = false;
        // For each sub-order the outlet id is searched in the current outlets list; the first
        // sub-order whose outlet is missing shows the dialog and ends the method.
        for (SubOrder order : subOrderList) {
            if (containsView)
                break;
            for (TileContent outlet : sharedContext.getOutletsList().values()) {
                if (StringUtil.equals(outlet.getId(), order.getOutletId())) {
                    containsView = true;
                    break;
                }
            }
            if (!containsView) {
                showOkCancelDialog(context, sharedContext);
                return true;
            }
            // Resets the flag so the next sub-order is checked on its own result.
            containsView = false;
        }
        return false;
    }

    /**
     * True only for the combinations (4,4), (4,8), (8,4) and (8,8).
     */
    public static boolean isSupportMultipleOutletOrder(int outletType, int subOutletType) {
        return (outletType == 8
                || outletType == 4) && (subOutletType == 4
                || subOutletType == 8);
    }

    /**
     * Places the code on the clipboard as plain text labelled "PromoCode"; without a clipboard
     * service nothing happens.
     */
    public static void copyPromoCode(String promoCode, Context context) {

        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        ClipData clip = ClipData.newPlainText("PromoCode", promoCode);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * The context must be an Activity, since it is cast to one before showing; on the outlet list
     * screen the cancel button is relabelled and navigates to address search.
     */
    private static void showOkCancelDialog(final Context context, final SharedContext sharedContext) {
        if (context == null) return;
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        @SuppressLint("InflateParams")
        View layoutView = inflater.inflate(R.layout.ok_cancel_dialog, null, false);
        AppTextView textViewContent = layoutView.findViewById(R.id.txt_dialog_message);
        textViewContent.setText(context.getString(R.string.cart_previous_outlet_not_found));

        if (context instanceof OutletListActivity) {
            AppButton changeLocation = layoutView.findViewById(R.id.dialog_cancel_button);
            changeLocation.setText(R.string.choose_other_location);
        }

        final OkCancelDialog dialog = createDialog(R.string.cancel_order, layoutView, context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final OkCancelDialog.DialogCallback callback = new OkCancelDialog.DialogCallback() {
            @Override
            public void cancel() {
                if (context instanceof OutletListActivity) {
                    ((OutletListActivity) context).navigateToSearchAddressPage();
                }
                dialog.dismiss();
            }

            @Override
            public void process() {
                // The screen's onClearCart runs before the shared cart is set to null; a context
                // of another type only gets the shared cart cleared.
                if (context instanceof OutletListActivity) {
                    ((OutletListActivity) context).onClearCart();
                } else if (context instanceof CategoryActivity) {
                    ((CategoryActivity) context).onClearCart();
                } else if (context instanceof OutletMenuListActivity) {
                    ((OutletMenuListActivity) context).onClearCart();
                } else if (context instanceof OutletMenuProductActivity) {
                    ((OutletMenuProductActivity) context).onClearCart();
                } else if (context instanceof OutletMenuSearchActivity) {
                    ((OutletMenuSearchActivity) context).onClearCart();
                }
                sharedContext.setCartModel(null);
                dialog.dismiss();
            }
        };

        // A finishing activity gets no dialog, so neither callback can run.
        if (!((Activity) context).isFinishing()) {
            dialog.show(callback);
        }
    }

    private static OkCancelDialog createDialog(int title, View view, Context mContext) {
        return new OkCancelDialog.Builder(mContext)
                .setTitle(title)
                .setContent(view)
                .build();
    }

    /**
     * Uses the bootstrap timeout when a bootstrap model is loaded, else a fallback of 5000.
     */
    public static long getTimeOut() {
        if (Session.getBootstrapModel() != null) {
            return Session.getBootstrapModel().getTimeOut();
        } else {
            return 5000;
        }
    }

    /**
     * Builds a new map on each call; "sdk" and "base" hold Integer values, the rest hold Strings.
     */
    public static Map<String, Object> getDeviceInfo() {
        Map<String, Object> deviceInfoModel = new HashMap<>();
        deviceInfoModel.put("id", android.os.Build.ID);
        deviceInfoModel.put("brand", Build.BRAND);
        deviceInfoModel.put("model", Build.MODEL);
        deviceInfoModel.put("manufacturer", Build.MANUFACTURER);
        deviceInfoModel.put("board", Build.BOARD);
        deviceInfoModel.put("sdk", Build.VERSION.SDK_INT);
        deviceInfoModel.put("type", Build.TYPE);
        deviceInfoModel.put("user", Build.USER);
        deviceInfoModel.put("host", Build.HOST);
        deviceInfoModel.put("fingerprint", Build.FINGERPRINT);
        deviceInfoModel.put("release", Build.VERSION.RELEASE);
        deviceInfoModel.put("base", Build.VERSION_CODES.BASE);
        deviceInfoModel.put("incremental", Build.VERSION.INCREMENTAL);
        return deviceInfoModel;
    }

    /**
     * The array is read in setPadding's order, left, top, right and bottom, and needs at least
     * four entries.
     */
    public static void setRecyclerViewPadding(RecyclerView recyclerView, Configs configs) {
        if (recyclerView == null || configs == null || configs.getListpadding() == null)
            return;
        int[] listPadding = configs.getListpadding();
        recyclerView.setPadding(listPadding[0], listPadding[1], listPadding[2], listPadding[3]);
    }

    /**
     * The colour text is parsed without a catch, so an unparsable value throws
     * IllegalArgumentException, unlike getColorCodeFromText.
     */
    public static void setRecyclerViewStyle(RecyclerView recyclerView, Configs configs) {
        if (recyclerView == null || configs == null || !StringUtil.isNotEmpty(configs.getListbg()))
            return;
        recyclerView.setBackgroundColor(Color.parseColor(configs.getListbg()));
    }

    /**
     * Background and elevation are applied independently; an absent one keeps the card's current
     * value.
     */
    public static void setCardViewStyle(CardView cardView, Configs configs) {
        if (cardView == null)
            return;
        if (configs != null && StringUtil.isNotEmpty(configs.getCardbg())) {
            cardView.setCardBackgroundColor(Color.parseColor(configs.getCardbg()));
        }
        if (configs != null && configs.getCardElevation() != null) {
            cardView.setCardElevation(configs.getCardElevation());
        }
    }

    /**
     * Margins are read left, top, right, bottom; the card's layout params must be
     * MarginLayoutParams. They are changed in place, so requestLayout is needed for the new
     * margins to take effect.
     */
    public static void setCardViewMargin(CardView cardView, Configs configs) {
        if (cardView == null || configs == null || configs.getCardmargin() == null) return;
        int[] cardMargin = configs.getCardmargin();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        params.setMargins(cardMargin[0], cardMargin[1], cardMargin[2], cardMargin[3]);
        cardView.requestLayout();
    }

    /**
     * Uses the card padding array, left, top, right, bottom, on the decor line.
     */
    public static void setLinePadding(TextView textViewLine, Configs configs) {
        if (textViewLine == null || configs == null || configs.getCardpadding() == null)
            return;
        int[] cardPadding = configs.getCardpadding();
        textViewLine.setPadding(cardPadding[0], cardPadding[1], cardPadding[2], cardPadding[3]);
    }

    /**
     * The view is not null-checked; without a decor size it is hidden, otherwise it is shown at
     * that height in pixels.
     */
    public static void setLineHeight(TextView textViewLine, Configs configs) {
        if (configs != null && configs.getTitledecorsize() != null) {
            ViewGroup.LayoutParams params = textViewLine.getLayoutParams();
            params.height = configs.getTitledecorsize();
            textViewLine.setLayoutParams(params);
            textViewLine.setVisibility(View.VISIBLE);
        } else textViewLine.setVisibility(View.GONE);
    }

    /**
     * Nothing is applied unless bgcolor is set, even when a dotted decor is requested; dotted
     * draws a drawable on a software layer, anything else fills with bgcolor.
     */
    public static void setLineStyle(TextView textViewLine, Configs configs) {
        if (textViewLine == null || configs == null || !StringUtil.isNotEmpty(configs.getBgcolor()))
            return;
        if (StringUtil.isNotEmpty(configs.getTitledecor()) && configs.getTitledecor().equalsIgnoreCase("dotted")) {
            textViewLine.setBackgroundResource(R.drawable.dotted_lines_small);
            textViewLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            textViewLine.setBackgroundColor(Color.parseColor(configs.getBgcolor()));
        }
    }

    /**
     * Applies the list background colour to any ViewGroup; an unparsable colour throws.
     */
    public static void setLayoutBgColor(ViewGroup linearLayout, Configs configs) {
        if (linearLayout != null && configs != null && StringUtil.isNotEmpty(configs.getListbg())) {
            linearLayout.setBackgroundColor(Color.parseColor(configs.getListbg()));
        }
    }

    /**
     * Uses the card padding for the layout, in left, top, right, bottom order.
     */
    public static void setLayoutContentPadding(ViewGroup linearLayout, Configs configs) {
        if (linearLayout == null || configs == null || configs.getCardpadding() == null)
            return;
        int[] layoutPadding = configs.getCardpadding();
        linearLayout.setPadding(layoutPadding[0], layoutPadding[1], layoutPadding[2], layoutPadding[3]);
    }

    /**
     * position must be within the list, since get throws otherwise. Each present field is rendered
     * as HTML; an empty field leaves whatever text the view already holds.
     */
    public static void setTextValues(Context context, List<Tile> tileList, TextView title, TextView subTitle, TextView message, TextView desc, ImageView imageView, int position) {
        if (tileList == null || tileList.get(position) == null || tileList.get(position).getData() == null || tileList.get(position).getData().getData() == null) {
            return;
        }

        if (title != null && StringUtil.isNotEmpty(tileList.get(position).getData().getData().getTitle())) {
            title.setText(Html.fromHtml(tileList.get(position).getData().getData().getTitle()));
        }

        if (subTitle != null && StringUtil.isNotEmpty(tileList.get(position).getData().getData().getSubTitle())) {
            subTitle.setText(Html.fromHtml(tileList.get(position).getData().getData().getSubTitle()));
        }

        if (message != null && StringUtil.isNotEmpty(tileList.get(position).getData().getData().getMessage())) {
            message.setText(Html.fromHtml(tileList.get(position).getData().getData().getMessage()));
        }

        if (desc != null && StringUtil.isNotEmpty(tileList.get(position).getData().getData().getDesc())) {
            desc.setText(Html.fromHtml(tileList.get(position).getData().getData().getDesc()));
        }

        if (imageView != null && StringUtil.isNotEmpty(tileList.get(position).getData().getData().getImage())) {
            Utils.loadImageWithPicasso(context, tileList.get(position).getData().getData().getImage(), imageView);
        }

    }

    /**
     * A null configs is filtered here as well as in applyTextStyle.
     */
    public static void setTextViewStyle(TextView textView, Configs configs, String textStyleType) {
        if (configs == null)
            return;
        applyTextStyle(textView, configs, textStyleType);
    }

    private static void applyTextStyle(TextView textView, Configs configs, String textStyleType) {
        if (textView == null || configs == null || StringUtil.isEmpty(textStyleType))
            return;
        // Each style reads its own colour and size fields; sizes go through setTextSize(float) and
        // so are in sp. An unknown style name changes nothing.
        switch (textStyleType) {
            case "title":
                if (StringUtil.isNotEmpty(configs.getTitlefg()))
                    textView.setTextColor(Color.parseColor(configs.getTitlefg()));
                if (configs.getTitlesize() != null)
                    textView.setTextSize(configs.getTitlesize());
                break;
            case "subtitle":
                if (StringUtil.isNotEmpty(configs.getSubtitlefg()))
                    textView.setTextColor(Color.parseColor(configs.getSubtitlefg()));
                if (configs.getSubtitlesize() != null)
                    textView.setTextSize(configs.getSubtitlesize());
                break;
            case "body":
                if (StringUtil.isNotEmpty(configs.getBodyfg()))
                    textView.setTextColor(Color.parseColor(configs.getBodyfg()));
                if (configs.getBodysize() != null)
                    textView.setTextSize(configs.getBodysize());
                break;
            case "footer":
                if (StringUtil.isNotEmpty(configs.getFooterfg()))
                    textView.setTextColor(Color.parseColor(configs.getFooterfg()));
                if (configs.getFootersize() != null)
                    textView.setTextSize(configs.getFootersize());
                break;
        }
    }

    /**
     * Round-trips the model through JSON into a raw HashMap, so the values are Gson's generic
     * types such as Strings, Doubles, lists and maps, not Configs. Gson omits null fields by
     * default, so a key appears only for a field the model actually sets.
     */
    private static HashMap<String, Configs> toMap(Context context, Configs applyConfig) {
        if (applyConfig == null)
            return null;
        Gson gson = new GsonBuilder().create();
        HashMap<String, Configs> jsonMap = new Gson().fromJson(gson.toJson(applyConfig), HashMap.class);
        return jsonMap;
    }

    /**
     * Merges field by field: a key set in a higher-priority config replaces the same key from a
     * lower one, while keys only one config sets survive. With footer titlesize 14, apply
     * titlesize 18 and no titlesize in the default, the result has 18. The merged map is converted
     * back into a Configs.
     */
    public static Configs mergeMapConfig(Context context, Configs defaultConfigModel, Configs applyConfigModel, Configs title, Configs subtitle, Configs footer) {
        HashMap<String, Configs> stringConfigHashMap = toMap(context, defaultConfigModel);
        HashMap<String, Configs> applyConfigModelHashMap = toMap(context, applyConfigModel);
        HashMap<String, Configs> titleMap = toMap(context, title);
        HashMap<String, Configs> subtitleMap = toMap(context, subtitle);
        HashMap<String, Configs> footerMap = toMap(context, footer);
        Map<String, Configs> mergingConfig = new HashMap<>();

        // Later maps override earlier ones, so the default config wins
        if (footerMap != null && footerMap.size() > 0) {
            mergingConfig.putAll(footerMap);
        }

        if (subtitleMap != null && subtitleMap.size() > 0) {
            mergingConfig.putAll(subtitleMap);
        }

        if (titleMap != null && titleMap.size() > 0) {
            mergingConfig.putAll(titleMap);
        }

        if (applyConfigModelHashMap != null && applyConfigModelHashMap.size() > 0) {
            mergingConfig.putAll(applyConfigModelHashMap);
        }

        if (stringConfigHashMap != null && stringConfigHashMap.size() > 0) {
            mergingConfig.putAll(stringConfigHashMap);
        }

        Gson gson = new Gson();
        Configs outletConfig = gson.fromJson(gson.toJsonTree(mergingConfig), Configs.class);
        return outletConfig;
    }

    /**
     * Saturation 0 draws the image in greyscale; 1 leaves colours as they are, so passing false
     * restores normal colours by installing a neutral filter rather than removing it.
     */
    public static void setBgBlackAndWhite(ImageView imageView, boolean isSetColorFilter) {

        if (imageView == null) return;

        ColorMatrix matrix = new ColorMatrix();
        if (isSetColorFilter) {
            matrix.setSaturation(0);
        } else {
            matrix.setSaturation(1);
        }
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    /**
     * Starts the upload task and returns at once, with no result reported to the caller.
     */
    public static void postErrorLog(String url, String message, String logMessageDetail, String subTag) {
        new PostLogToServer(url, message, logMessageDetail, subTag).execute();
    }

    /**
     * cartModel must not be null; a cart with no sub-orders is not valid.
     */
    public static boolean isValidCart(CartModel cartModel) {
        return cartModel.getOrders() != null && cartModel.getOrders().size() > 0;
    }

    /**
     * Returns a duration, unlike daysToMilliSeconds and minutesToMilliSeconds, which return
     * timestamps. Computed in int, it stays exact up to 596 hours.
     */
    public static long hoursToMilliSeconds(int hour) {
        return hour * 60 * 60 * 1000;
    }
}
