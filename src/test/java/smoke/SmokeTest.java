package smoke;
import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void app() { assertNotNull(RuntimeEnvironment.getApplication()); android.widget.TextView t = new android.widget.TextView(RuntimeEnvironment.getApplication()); t.setText("x"); assertEquals("x", t.getText().toString()); }
}
