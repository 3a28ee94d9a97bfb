/*
 * Receives FCM pushes, drops repeats and posts one system notification per push, through a handler
 * chosen by the push code. handle() first compares the push id with those already stored in the
 * notification repository. It then records the screen, store, item and push ids in static fields,
 * keeps the caller's bundle in a static field and calls the handler's handle(). The nested
 * handlers read those static fields from putExtra, so they always reflect the latest push. The
 * outlet-offer and promo handlers also save the push to the repository while they are being built.
 */
package in.dalvirel.dalvirel.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.fcm.FCMNotification;
import in.dalvirel.dalvirel.notification.model.NotificationData;
import in.dalvirel.dalvirel.splash.SplashActivity;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;
import in.dalvirel.dalvirel.user.UserOTPRegistrationActivity;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;
import java.util.List;

public class NotificationHandler {

    private static final String TAG = NotificationHandler.class.getName();
    /**
     * Overwritten on every handled push, even with null; only OutletOfferHandler copies it into
     * the tap intent.
     */
    private static Bundle bundle;
    /**
     * Same channel id that the base handler creates on Android O and later; builders must use it
     * for the notification to appear there.
     */
    private static String CHANNEL_ID = "push_notif";

    public static void handle(Context context, FCMNotification notification, Bundle bundle) {
        // Stays false when the session or repository is missing or its read fails, so the push is
        // then shown.
        boolean isDuplicateMessage = false;
        Session session = ((Session) context.getApplicationContext());
        if (session != null && session.notificationRepository != null) {
            List<NotificationData> notificationData;
            try {
                notificationData = session.notificationRepository.getAll();
                // Linear scan: the first stored entry with an equal, non-empty push id marks the
                // push as a repeat, so a push without an id is never treated as one.
                if (notificationData.size() > 0)
                    for (NotificationData data : notificationData) {
                        // The incoming push id is compared against the stored entry's push id,
                        // which may be missing.
                        if (notification.getData() != null && data != null)
                            if (StringUtil.isNotEmpty(notification.getData().getPushId()) && notification.getData().getPushId().equals(data.getPushId())) {
                                isDuplicateMessage = true;
                                break;
                            }
                    }
            } catch (IOException e) {
                // A failed read is only logged, and the push is treated as new.
                e.printStackTrace();
            }
        }
        if (isDuplicateMessage) {
            // A repeat is dropped without being saved or shown.
            return;
        }
        if (notification != null) {
            // Building the handler already saves outlet-offer and promo pushes through the
            // presenter, before the notification is shown.
            NotificationBaseHandler handler = getInstance(context, notification);
            // Must run before handler.handle(), because putExtra reads these static fields while
            // the tap intent is being built.
            saveResponseData(notification);
            // Also assigned before handle(), so a null bundle clears the one left by the previous
            // push.
            NotificationHandler.bundle=bundle;
            try {
                // An IOException from the builder, such as a failed image download, is logged and
                // no notification is posted.
                handler.handle();
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Filled from the latest push by saveResponseData and read by the putExtra overrides of every
     * handler.
     */
    private static String itemId;
    private static String storeId;
    private static String screen;
    private static String pushId;

    /**
     * Fields are cleared first and set only from non-empty values, so a push without a field
     * leaves it unset. Example: push A has screen "menu" and param1 "12", push B has screen
     * "CHECKOUT"; afterwards screen is "checkout" and storeId is null.
     */
    private static void saveResponseData(FCMNotification notification) {
        screen = null;
        storeId = null;
        itemId = null;
        pushId = null;
        if (notification.getData() != null) {
            if (StringUtil.isNotEmpty(notification.getData().getScreen())) {
                // Compared in lower case, and the early return leaves storeId, itemId and pushId
                // unset.
                if (notification.getData().getScreen().toLowerCase().equals("checkout")) {
                    screen = "checkout";
                    return;
                }
                screen = notification.getData().getScreen().toLowerCase();
            }
            if (StringUtil.isNotEmpty(notification.getData().getParam1())) {
                storeId = (notification.getData().getParam1());
            }
            if (StringUtil.isNotEmpty(notification.getData().getParam2())) {
                // param2 and the push id pass through Utils.urlDecodedImagePath before being
                // stored; param1 is stored as it arrives.
                itemId = Utils.urlDecodedImagePath(notification.getData().getParam2());
            }
            if (StringUtil.isNotEmpty(notification.getData().getPushId())) {
                pushId = Utils.urlDecodedImagePath(notification.getData().getPushId());
            }
        }
    }

    /**
     * Dispatch on the push code: 7 goes to promo, 6 to OTP and 9 to order tracking; any other
     * code, unknown ones included, goes to the outlet-offer handler.
     */
    private static NotificationBaseHandler getInstance(Context context, FCMNotification notification) {
        if (notification.getCode() == 7) {
            return new NotificationHandler.PromoHandler(context, notification);
        } else if (notification.getCode() == 6) {
            return new NotificationHandler.OtpHandler(context, notification);
        } else if (notification.getCode() == 9) {
            return new NotificationHandler.OrderTrackingHandler(context, notification);
        } else
            return new NotificationHandler.OutletOfferHandler(context, notification);
    }

    /**
     * Default handler for codes other than 6, 7 and 9. It saves the push, opens SplashActivity on
     * tap and, when the push has an image URL, shows the image in a custom expanded layout.
     */
    private static class OutletOfferHandler extends NotificationBaseHandler {
        OutletOfferHandler(Context context, FCMNotification notification) {
            super(context, notification);
            // Runs after super(), so the injected presenter exists; the presenter has an empty
            // view, so the save shows nothing on screen.
            presenter.saveNotification(new NotificationViewModel(notification.getData()));
        }

        @Override
        protected void putExtra(Intent intent) {
            // Passes the whole FCMNotification, whereas the promo and order handlers pass only its
            // data.
            intent.putExtra("notification",fcmNotification);
            if (StringUtil.isNotEmpty(screen)) {
                intent.putExtra("screen", screen);
            }
            if (StringUtil.isNotEmpty(storeId)) {
                intent.putExtra("storeId", storeId);
            }
            if (StringUtil.isNotEmpty(itemId)) {
                intent.putExtra("itemId", itemId);
            }
            if (StringUtil.isNotEmpty(pushId)) {
                intent.putExtra("pushId", pushId);
            }
            // Added last, so any key in the bundle overrides the same key set above.
            if(bundle!=null){
                intent.putExtras(bundle);
            }
        }

        @Override
        protected NotificationCompat.Builder getBuilder() throws IOException {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(Session.sessionContext, CHANNEL_ID);
            builder.setSmallIcon(getNotificationIcon());
            // Fixed accent colour applied to the notification.
            builder.setColor(Color.parseColor("#f9b133"));
            builder.setTicker(fcmNotification.getData().getTitle())
                    .setWhen(0);
            builder.setContentTitle(fcmNotification.getData().getTitle());
            builder.setContentText(fcmNotification.getData().getDescription());
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setChannelId(CHANNEL_ID);
            builder.setSound(defaultSoundUri);
            if (StringUtil.isNotEmpty(fcmNotification.getData().getUrl())) {
                // The URL is re-encoded with Utils.urlEncodedImagePath before Picasso loads it.
                RequestCreator requestCreator = Picasso.with(getContext()).load(Utils.urlEncodedImagePath(fcmNotification.getData().getUrl()));
                // Custom expanded layout holding the title, description, optional additional info
                // and the downloaded image.
                RemoteViews customLayout = new RemoteViews(context.getPackageName(), R.layout.customized_notification);
                customLayout.setTextViewText(R.id.notification_title, fcmNotification.getData().getTitle());
                customLayout.setTextViewText(R.id.description, fcmNotification.getData().getDescription());
                if (StringUtil.isNotEmpty(fcmNotification.getData().getAdditionalInfo())) {
                    customLayout.setTextViewText(R.id.additional_information, fcmNotification.getData().getAdditionalInfo());
                } else {
                    // Empty additional info hides its row instead of leaving a blank line.
                    customLayout.setViewVisibility(R.id.additional_information, View.GONE);
                }
                // Picasso's get() downloads on the calling thread and throws IOException on
                // failure, which propagates out of getBuilder; it must not be called on the main
                // thread.
                customLayout.setImageViewBitmap(R.id.big_image, requestCreator.get());
                customLayout.setImageViewResource(R.id.logo, R.mipmap.ic_launcher);

                builder.setCustomBigContentView(customLayout);
                builder.build();

            } else {
                // Without an image, the expanded view uses text style, and additional info becomes
                // the summary line only when present.
                if (StringUtil.isNotEmpty(fcmNotification.getData().getAdditionalInfo())) {
                    builder.setStyle(new NotificationCompat.BigTextStyle()
                            .setSummaryText(fcmNotification.getData().getAdditionalInfo())
                            .bigText(fcmNotification.getData().getDescription())
                            .setBigContentTitle(fcmNotification.getData().getTitle()))
                            .build();
                } else {
                    builder.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(fcmNotification.getData().getDescription())
                            .setBigContentTitle(fcmNotification.getData().getTitle()))
                            .build();
                }
            }
            return builder;
        }

        @Override
        protected Class<?> getActivity() {
            return SplashActivity.class;
        }

        @Override
        String getContent() {
            return fcmNotification.getData().getDescription();
        }
    }

    /**
     * Handles code 7. It saves the push, shows the promo code in the content text and always uses
     * big-picture style.
     */
    private static class PromoHandler extends NotificationBaseHandler {
        PromoHandler(Context context, FCMNotification notification) {
            super(context, notification);
            presenter.saveNotification(new NotificationViewModel(notification.getData()));
        }

        @Override
        String getContent() {
            // Example: promo code "SAVE10" gives "Got Promo code! SAVE10", and a null code gives
            // "Got Promo code! null".
            return "Got Promo code! " + fcmNotification.getData().getPromoCode();
        }

        @Override
        protected void putExtra(Intent intent) {
            // Unlike in the outlet-offer handler, the caller's bundle is not added to this intent.
            intent.putExtra("notification", fcmNotification.getData());
            if (StringUtil.isNotEmpty(screen)) {
                intent.putExtra("screen", screen);
            }
            if (StringUtil.isNotEmpty(storeId)) {
                intent.putExtra("storeId", storeId);
            }
            if (StringUtil.isNotEmpty(itemId)) {
                intent.putExtra("itemId", itemId);
            }
            if (StringUtil.isNotEmpty(pushId)) {
                intent.putExtra("pushId", pushId);
            }
        }

        @Override
        protected NotificationCompat.Builder getBuilder() throws IOException {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(Session.sessionContext, CHANNEL_ID);
            builder.setSmallIcon(getNotificationIcon());
            builder.setLargeIcon(notificationLargeIconBitmap);
            builder.setTicker(fcmNotification.getData().getTitle())
                    .setWhen(0);
            builder.setContentTitle(fcmNotification.getData().getTitle());
            builder.setChannelId(CHANNEL_ID);
            builder.setContentText(getContent());
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (StringUtil.isNotEmpty(fcmNotification.getData().getUrl())) {
                RequestCreator requestCreator = Picasso.with(getContext()).load(Utils.urlEncodedImagePath(fcmNotification.getData().getUrl()));

                builder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(requestCreator.get())
                        .setBigContentTitle(fcmNotification.getData().getTitle())
                        .setSummaryText(fcmNotification.getData().getDescription()))
                        .build();
            } else {
                // With no URL, the bundled image_na drawable is loaded instead, so the expanded
                // view always has a picture.
                RequestCreator requestCreator = Picasso.with(getContext()).load(R.drawable.image_na);
                builder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(requestCreator.get())
                        .setBigContentTitle(fcmNotification.getData().getTitle())
                        .setSummaryText(fcmNotification.getData().getDescription()))
                        .build();
            }
            return builder;
        }

        @Override
        protected Class<?> getActivity() {
            return SplashActivity.class;
        }
    }

    /**
     * Handles code 6. The push is not saved to the repository, and getContent builds the text from
     * the OTP number.
     */
    private static class OtpHandler extends NotificationBaseHandler {
        OtpHandler(Context context, FCMNotification notification) {
            super(context, notification);
        }

        @Override
        protected void setContentIntent(NotificationCompat.Builder builder) {
        }

        @Override
        String getContent() {
            // Fills the otp_notify_message format string with the OTP number from the push.
            return context.getResources().getString(R.string.otp_notify_message, fcmNotification.getData().getOtp_number());
        }

        @Override
        protected NotificationCompat.Builder getBuilder() {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(Session.sessionContext, CHANNEL_ID);
            builder.setSmallIcon(getNotificationIcon());
            builder.setTicker(fcmNotification.getData().getTitle())
                    .setWhen(0);
            builder.setLargeIcon(notificationLargeIconBitmap);
            builder.setContentTitle(fcmNotification.getData().getTitle());
            builder.setContentText(getContent());
            builder.setChannelId(CHANNEL_ID);
            builder.setStyle(new NotificationCompat.InboxStyle());
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            return builder;
        }

        @Override
        protected Class<?> getActivity() {
            return UserOTPRegistrationActivity.class;
        }
    }

    /**
     * Handles code 9 and is not saved to the repository. A tap opens the order list, and building
     * the notification also refreshes that list when it is on screen.
     */
    private static class OrderTrackingHandler extends NotificationBaseHandler {
        OrderTrackingHandler(Context context, FCMNotification notification) {
            super(context, notification);
        }

        @Override
        String getContent() {
            return fcmNotification.getData().getDescription();
        }

        @Override
        protected void setContentIntent(NotificationCompat.Builder builder) {
            Intent intent = new Intent(Session.sessionContext, getActivity());
            putExtra(intent);
            PendingIntent pIntent = PendingIntent.getActivity(Session.sessionContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pIntent);
        }

        @Override
        protected void putExtra(Intent intent) {
            intent.putExtra("notification", fcmNotification.getData());
            if (StringUtil.isNotEmpty(fcmNotification.getData().getDescription())) {
                // Case-sensitive match that includes the full stop: "Order delivered." sets
                // delivered to 4, while "Order Delivered" or "delivered" without the dot does not.
                if (fcmNotification.getData().getDescription().contains("delivered.")) {
                    intent.putExtra("delivered", 4);
                }
            }
        }

        @Override
        protected NotificationCompat.Builder getBuilder() {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(Session.sessionContext, CHANNEL_ID);
            builder.setSmallIcon(getNotificationIcon());
            builder.setTicker(fcmNotification.getData().getTitle())
                    .setWhen(0);
            builder.setContentTitle(fcmNotification.getData().getTitle());
            // The description appears both as sub text and as content text, since getContent
            // returns it as well.
            builder.setSubText(fcmNotification.getData().getDescription());
            builder.setContentText(getContent());
            builder.setChannelId(CHANNEL_ID);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // The collapsed view uses the custom order layout with the title, description and
            // launcher logo.
            RemoteViews customLayout = new RemoteViews(context.getPackageName(), R.layout.order_notification);
            customLayout.setTextViewText(R.id.notification_title, fcmNotification.getData().getTitle());
            customLayout.setTextViewText(R.id.description, fcmNotification.getData().getDescription());
            customLayout.setImageViewResource(R.id.logo, R.mipmap.ic_launcher);
            builder.setCustomContentView(customLayout);
            builder.build();
            // Side effect of building: the order list refreshes if it is the current activity;
            // otherwise a flag asks for a later refresh.
            Session session = ((Session) context.getApplicationContext());
            if (session != null && session.sharedContext != null && session.sharedContext.currentActivity != null)
                if (session.sharedContext.currentActivity instanceof UserCurrentAndPastOrdersListActivity)
                    session.sharedContext.currentActivity.runOnUiThread(() -> ((UserCurrentAndPastOrdersListActivity) session.sharedContext.currentActivity).refresh());
                else {
                    // Reached for any other current activity; when there is no current activity,
                    // nothing is recorded.
                    session.sharedContext.isRefreshRequired = true;
                }
            return builder;
        }

        @Override
        protected Class<?> getActivity() {
            return UserCurrentAndPastOrdersListActivity.class;
        }
    }
}
