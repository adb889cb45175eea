package lorveto.jodie.com.xvideodownload;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lorveto.jodie.com.xvideodownload.db.SugguestSite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startFillsSuggestionsFromTheFetchedConfig() throws Exception {
        String base = Host.startServer().getBaseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final AutoCompleteTextView address = activity.findViewById(R.id.search_address);
        Host.waitFor(() -> address.getAdapter() != null);
        assertEquals(4, address.getAdapter().getCount());
        assertEquals(base + "/page/two-videos", ((SugguestSite) address.getAdapter().getItem(0)).getUrl());
    }
}
