/*
 * Runs the main screen under Robolectric so it can be looked at, without asserting anything. It
 * starts the server through Host and builds MainActivity through its full setup lifecycle. It
 * waits until the address bar has an adapter, which marks that the config has loaded, then prints
 * the address text, the hint and each suggested site.
 */
package lorveto.jodie.com.xvideodownload;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lorveto.jodie.com.xvideodownload.db.SugguestSite;

/**
 * The start (see README): the host's part. Starts the stand-in server, has Robolectric create
 * MyApp and launch MainActivity as Android does from the manifest, lets the config load, and
 * prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + Host.startServer().getBaseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final AutoCompleteTextView address = activity.findViewById(R.id.search_address);
        // Waiting for the adapter keeps the reads below from seeing null.
        Host.waitFor(() -> address.getAdapter() != null);
        System.out.println("Address bar: \"" + address.getText() + "\" (hint: " + address.getHint() + ")");
        ListAdapter suggestions = address.getAdapter();
        System.out.println("Suggested sites from the config: " + suggestions.getCount());
        for (int i = 0; i < suggestions.getCount(); i++) {
            // Each item is cast to SugguestSite, the type the config's sites are listed as.
            SugguestSite site = (SugguestSite) suggestions.getItem(i);
            System.out.println("  " + site.getName() + "  " + site.getUrl());
        }
    }
}
