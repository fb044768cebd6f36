package prisano.maker.apps;

/**
 * The app as Robolectric hosts it: Robolectric gives the app no native library folder, which a
 * device always does and Fresco's start reads, so one is named before the app starts.
 */
public class HostApp extends App {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        super.onCreate();
    }
}
