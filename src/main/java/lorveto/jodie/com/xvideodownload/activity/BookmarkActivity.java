/*
 * Loads every bookmark once in onCreate and shows the bookmarks in an expandable list built in
 * code, with no layout file. The clear menu action removes the stored bookmarks first, then
 * empties the in-memory list that was handed to the adapter, and then tells the adapter to redraw.
 */
package lorveto.jodie.com.xvideodownload.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import java.util.List;

import lorveto.jodie.com.xvideodownload.R;
import lorveto.jodie.com.xvideodownload.adapter.ExpandBookmarkAdapter;
import lorveto.jodie.com.xvideodownload.db.Bookmark;
import lorveto.jodie.com.xvideodownload.service.BookmarkService;

/**
 * The bookmarks and their sites; ExpandBookmarkAdapter loads a tapped site in the browser.
 */
public class BookmarkActivity extends AppCompatActivity {
    private BookmarkService bookmarkService;
    private List<Bookmark> bookmarks;
    private ExpandBookmarkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookmarkService = new BookmarkService(this);
        // Read once; bookmarks added while this screen is open are not shown until it is created
        // again.
        bookmarks = bookmarkService.findAll();
        adapter = new ExpandBookmarkAdapter(this, bookmarks);
        ExpandableListView listView = new ExpandableListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear) {
            // The store is cleared first, then the list passed to the adapter, so after the notify
            // the screen matches the database.
            bookmarkService.clearBookmark();
            bookmarks.clear();
            adapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
