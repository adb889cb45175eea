package lorveto.jodie.com.xvideodownload;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import standin.StandInServer;

import lorveto.jodie.com.xvideodownload.utils.Const;

/**
 * The host's part for tests and the start: the stand-in server with Const's URLs pointed at it,
 * and waiting on the main looper for work that other threads hand back.
 */
public final class Host {
    private static StandInServer server;

    private Host() {
    }

    public static StandInServer startServer() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        Const.CONFIG_BASE_URL = server.getBaseUrl() + "/xvideodownload/";
        Const.VIMEO_PLAYER_BASE_URL = server.getBaseUrl();
        Const.YOUTUBE_BASE_URL = server.getBaseUrl();
        return server;
    }

    /**
     * MainActivity as Android starts it, against the stand-in server, once its config has loaded.
     * Favicons the history rows ask for fail at once instead of going out to the network.
     */
    public static MainActivity launchMain() throws Exception {
        startServer();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new Downloader() {
                        @Override
                        public Response load(Uri uri, int networkPolicy) throws IOException {
                            throw new IOException("no network in tests: " + uri);
                        }

                        @Override
                        public void shutdown() {
                        }
                    }).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this sandbox
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final AutoCompleteTextView address = activity.findViewById(R.id.search_address);
        waitFor(() -> address.getAdapter() != null);
        return activity;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
