/*
 * Retrofit client decorator that refuses every request while ConnectivityReceiver reports no
 * connection, and otherwise passes the request unchanged to the wrapped client.
 */
package lorveto.jodie.com.xvideodownload.network;

import android.util.Log;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

public class ConnectivityAwareUrlClient implements Client {
    Client wrappedClient;

    public ConnectivityAwareUrlClient(Client wrappedClient) {
        this.wrappedClient = wrappedClient;
    }

    @Override
    public Response execute(Request request) throws IOException {
        // Fails before any network work; NoConnectException is an IOException, so callers see an
        // ordinary I/O failure.
        if (!ConnectivityReceiver.isConnected()) {
            Log.e("net checker","deo co mang dau");
            throw new NoConnectException();
        } else {
            return wrappedClient.execute(request);
        }
    }
}
