package example;

import android.app.Activity;
import android.os.Bundle;

import com.valravik.android.PyzeEvents;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen of that app: it posts one custom event and one predefined event.
 */
public class ExampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<Object, Object> attributes = new HashMap<>();
        attributes.put("level", 3);
        attributes.put("mode", "story");
        PyzeEvents.postEvent("Level Started", attributes);
        PyzeEvents.PyzeAccount.postRegistrationOffered(null);
    }
}
