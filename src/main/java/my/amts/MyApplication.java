/*
 * Process-wide setup that runs before any activity: it keeps the application object and its
 * context in static fields for code without a context, and gets the Firebase Analytics instance.
 */
package my.amts;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MyApplication extends Application {
    public static Context appContext;
    public static MyApplication instance;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (appContext == null) {
            appContext = getApplicationContext();
        }
        analytics = FirebaseAnalytics.getInstance(this);
    }
}
