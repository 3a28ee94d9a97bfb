package in.dalvirel.dalvirel.common;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Reads messages aloud. The speech engine starts in the constructor; a message given before it is
 * ready is not spoken. The owner shuts it down when it is destroyed.
 */
public class VoiceMessage {

    private final TextToSpeech textToSpeech;

    public VoiceMessage(Context context) {
        textToSpeech = new TextToSpeech(context, status -> { });
    }

    /**
     * Replaces whatever is being spoken.
     */
    public void speech(String message) {
        textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public void shutdown() {
        textToSpeech.shutdown();
    }
}
