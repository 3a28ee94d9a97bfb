/*
 * Serializable record of one notification's payload, which the local service stores as Gson JSON
 * and reads back. Fields without setters are filled when Gson builds the object from that JSON.
 * The setters cover title, description, url, additionalInfo, timestamp and expiresOn. expiresOn is
 * also available as text through a static formatter shared by all instances; that formatter is
 * locked on use because SimpleDateFormat keeps mutable state.
 */
package in.dalvirel.dalvirel.notification.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationData implements Serializable {
    private String source;
    private String screen;
    private String param1;
    private String param2;
    private String additionalInfo;
    private String promoCode;
    private String url;
    private String description;
    private String title;
    private String topic;
    private String otp_number;
    private String pushId;
    private Date expiresOn;
    /**
     * Static, so it is shared across threads and instances and is not part of Java or Gson
     * serialization; every use must hold its lock.
     */
    private static final SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final String TAG = NotificationData.class.getName();
    /**
     * Milliseconds since the epoch. A value of zero or less counts as unset, and the repository
     * replaces it with the current time before saving.
     */
    private long timestamp;


    public String getOtp_number() {
        return otp_number;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getParam1() {
        return param1;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    /**
     * Leaves out source, screen, param2, topic, pushId and timestamp.
     */
    @Override
    public String toString() {
        return "NotificationData{" +
                "otp_number='" + otp_number + '\'' +
                ", promoCode='" + promoCode + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", param1='" + param1 + '\'' +
                ", additionalInfo='" + additionalInfo + '\'' +
                ", expiresOn=" + expiresOn +
                '}'
                ;
    }

    /**
     * Returns null when no expiry is set. Otherwise it returns zero-padded fields from year down
     * to second, so comparing two such strings gives the same order as comparing the times. The
     * local table relies on this to compare stored expiry text with the current time.
     */
    public String getExpiresOnStr() {
        if (this.expiresOn != null) {
            synchronized (yyyyMMddHHmmss) {
                return yyyyMMddHHmmss.format(expiresOn);
            }
        }

        return null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExpiresOn(Date expiresOn) {
        this.expiresOn = expiresOn;
    }

    public String getParam2() {
        return param2;
    }

    public String getScreen() {
        return screen;
    }

    public String getSource() {
        return source;
    }

    public String getPushId() {
        return pushId;
    }

    public String getTopic() {
        return topic;
    }


}
