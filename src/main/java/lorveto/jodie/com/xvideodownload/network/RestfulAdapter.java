/*
 * Builds a Retrofit adapter for a base URL over an OkHttp client with read and connect timeouts of
 * 6000 ms (6 seconds). The client is wrapped so that each request checks connectivity first.
 */
package lorveto.jodie.com.xvideodownload.network;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RestfulAdapter {
    private static RestAdapter restAdapter;

    public static RestAdapter getRestAdapter(String host) {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(6000L, TimeUnit.MILLISECONDS);
        okHttpClient.setConnectTimeout(6000L, TimeUnit.MILLISECONDS);

        ConnectivityAwareUrlClient connectivityAwareUrlClient = new ConnectivityAwareUrlClient(new OkClient(okHttpClient));

        // A new client and adapter are built on every call; the static field only holds the latest
        // one and is never read back.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(host)
                .setClient(connectivityAwareUrlClient)
                .build();
        return restAdapter;
    }
}
