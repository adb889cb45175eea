package lorveto.jodie.com.xvideodownload;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        Const.CONFIG_1 = server.getBaseUrl() + "/xvideodownload/";
        Const.VIMEO_PLAYER_BASE_URL = server.getBaseUrl();
        Const.YOUTUBE_BASE_URL = server.getBaseUrl();
        return server;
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
