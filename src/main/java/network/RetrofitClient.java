package network;

import android.os.Handler;
import android.os.Looper;

import config.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the transit API at Constants.baseUrl, with callbacks delivered on the main thread.
 * It is rebuilt when the base URL changes.
 */
public class RetrofitClient {
    public static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Constants.baseUrl)) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build();
        }
        return retrofit;
    }
}
