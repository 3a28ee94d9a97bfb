package in.dalvirel.dalvirel.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MaskEditTextTest {

    @Test
    public void plainTextPasses() {
        assertEquals("Near park, Gate #2 (left) - 5km", MaskEditText.mask("Near park, Gate #2 (left) - 5km"));
        assertEquals("Café ₹100\nok", MaskEditText.mask("Café ₹100\nok"));
    }

    @Test
    public void emojiAndPictographsAreDropped() {
        assertEquals("Home   #1", MaskEditText.mask("Home \uD83C\uDFE0 \u2764\uFE0F #1"));
        assertEquals("", MaskEditText.mask("\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67"));
    }

    @Test
    public void fieldMasksWhatIsEntered() {
        MaskEditText field = new MaskEditText(RuntimeEnvironment.getApplication());
        field.setText("Office \uD83C\uDFE2");
        field.append("\u2764 2nd floor");
        assertEquals("Office  2nd floor", field.getText().toString());
    }
}
