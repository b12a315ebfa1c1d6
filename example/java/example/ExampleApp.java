package example;

import android.app.Application;

import com.valravik.android.Pyze;

/**
 * An app that uses the SDK: it initializes it at start with its key and a log level.
 */
public class ExampleApp extends Application {

    static final String APP_KEY = "demo-key";

    @Override
    public void onCreate() {
        super.onCreate();
        Pyze.initialize(this, APP_KEY, "PyzelogLevelMinimal");
    }
}
