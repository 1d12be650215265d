package in.evdavio.android;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance every request class uses. The base URL comes from the system
 * property evdavio.base_url (default http://127.0.0.1:8087/); every endpoint path is relative
 * to it. Callbacks are delivered on the main thread.
 */
public class HttpInjector {

    private static final String BASE_URL_PROPERTY = "evdavio.base_url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8087/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Returns the shared Retrofit, building it again when the base URL property has changed.
     */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // Relative paths only resolve under a base URL that ends with a slash.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // A plain Gson: fields with @SerializedName but no @Expose must still be read.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .callbackExecutor(mainHandler::post)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
