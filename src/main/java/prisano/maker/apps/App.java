/*
 * Starts the Fresco image pipeline once per process, before any activity, so Fresco views work
 * anywhere.
 */
package prisano.maker.apps;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
