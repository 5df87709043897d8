/*
 * Lazily creates and caches one Retrofit instance that uses OkHttp with a one-minute connect
 * timeout, 40-second read and write timeouts, and Gson parsing.
 */
package ir.drarador.backlit.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;

    public static Retrofit getClient(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES).readTimeout(40, TimeUnit.SECONDS).writeTimeout(40, TimeUnit.SECONDS).build();
        // Only the first call builds the instance, so every later call returns it unchanged
        // whatever baseUrl it passes.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
