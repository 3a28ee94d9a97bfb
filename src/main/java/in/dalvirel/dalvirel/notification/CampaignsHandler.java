/*
 * Turns an FCM campaign message into a system notification. The constructor stores the message
 * through the presenter as soon as the handler is created, before any notification is built.
 * getBuilder picks the layout from the payload. A non-empty url gives a custom big view with a
 * downloaded image. Otherwise, non-empty additional info gives a big-text style with that info as
 * the summary. Otherwise plain big text is used.
 */
package in.dalvirel.dalvirel.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.fcm.FCMNotification;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;

public class CampaignsHandler extends NotificationBaseHandler {

	public CampaignsHandler(Context context, FCMNotification fcmNotification) {
		super(context, fcmNotification);
		// presenter must already be set when the base constructor returns, or this line fails.
		presenter.saveNotification(new NotificationViewModel(fcmNotification.getData()));
	}

	@Override
	String getContent() {
		// The same description is also used as the collapsed content text in getBuilder.
		return fcmNotification.getData().getDescription();
	}

	@Override
	protected void putExtra(Intent resultIntent) {
		resultIntent.putExtra("notification", fcmNotification);
	}

	@Override
	protected NotificationCompat.Builder getBuilder() throws IOException {

		NotificationCompat.Builder builder = new NotificationCompat.Builder(Session.sessionContext);
		builder.setSmallIcon(getNotificationIcon());
		builder.setColor(Color.parseColor("#f9b133"));
		// setWhen(0) gives the notification a zero timestamp.
		builder.setTicker(fcmNotification.getData().getTitle()).setWhen(0);
		builder.setContentTitle(fcmNotification.getData().getTitle());
		builder.setContentText(fcmNotification.getData().getDescription());
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// Example: when both a url and additional info are present, the image branch is taken, and
		// the additional info then appears only as a text line inside the custom view.
		if (StringUtil.isNotEmpty(fcmNotification.getData().getUrl())) {
			// The image path is url-encoded before loading. request.get() below loads the bitmap
			// synchronously, so this method blocks its caller, and a failed download surfaces as
			// the declared IOException.
			RequestCreator request = Picasso.with(getContext()).load(Utils.urlEncodedImagePath(fcmNotification.getData().getUrl()));
			// inflate the customized_notification layout and set its texts and image
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.customized_notification);
			contentView.setTextViewText(R.id.notification_title, fcmNotification.getData().getTitle());
			contentView.setTextViewText(R.id.description, fcmNotification.getData().getDescription());
			contentView.setTextViewText(R.id.additional_information, fcmNotification.getData().getAdditionalInfo());
			contentView.setImageViewBitmap(R.id.big_image, request.get());
			// set the app logo in the custom view
			contentView.setImageViewResource(R.id.logo, R.mipmap.ic_launcher);
			builder.setCustomBigContentView(contentView);
			builder.build();
		} else if (StringUtil.isNotEmpty(fcmNotification.getData().getAdditionalInfo())) {
			NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
			// The summary line shows the additional info, while the expanded text repeats the
			// description under the title.
			style.setSummaryText(fcmNotification.getData().getAdditionalInfo())
					.bigText(fcmNotification.getData().getDescription()).setBigContentTitle(fcmNotification.getData().getTitle());
			builder.setStyle(style).build();
		} else
			builder.setStyle(new NotificationCompat.BigTextStyle().bigText(fcmNotification.getData().getDescription())
					.setBigContentTitle(fcmNotification.getData().getTitle())).build();

		return builder;
	}

	@Override
	protected Class<?> getActivity() {
		return NotificationActivity.class;
	}
}
