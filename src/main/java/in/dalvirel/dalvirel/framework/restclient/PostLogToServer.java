/*
 * Background task that packs an error message and request details into a LogData and sends it
 * through the application's order repository. The constructor captures the strings. Once execute
 * is called on the task, doInBackground runs off the main thread and fills a LogBody with those
 * strings plus device info, under a fixed error level and source.
 */
package in.dalvirel.dalvirel.framework.restclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.order.models.LogBody;
import in.dalvirel.dalvirel.order.models.LogData;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;

public class PostLogToServer extends AsyncTask<Void, Void, Void> {

    private String infoMessage;
    private String url;
    private String body;
    private String query;
    @SuppressLint("StaticFieldLeak")
    private Context context;

    public PostLogToServer(String infoMessage, String url, String body, String query) {
        this.infoMessage = infoMessage;
        this.body = body;
        this.url = url;
        this.query = query;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            LogData logData = new LogData();
            logData.setLevel("error");
            logData.setSource("dalvirel - android");
            LogBody logBody = new LogBody();
            logBody.setUrl(this.url);
            logBody.setRequestBody(this.body);
            logBody.setQuery(query);
            // The free-text message is stored in the stack trace field.
            logBody.setStacktrace(this.infoMessage);
            logBody.setDeviceInfo(Utils.getDeviceInfo());

            logData.setBody(logBody);

            // With no current activity there is no context from which to reach the Session, so the
            // log is dropped.
            if (Session.currentRunningActivity != null) {
                ((Session)(Session.currentRunningActivity).getApplicationContext()).orderRepository.postLog(logData);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
