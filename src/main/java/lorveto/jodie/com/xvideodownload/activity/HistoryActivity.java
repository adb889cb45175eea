/*
 * Reads all history sections once in onCreate and shows each one as a group whose children are its
 * sites. Tapping a site posts a LoadUrlEvent on the default EventBus, for whichever subscriber
 * loads pages, and then finishes this screen. The clear action empties the store and the shown
 * list together.
 */
package lorveto.jodie.com.xvideodownload.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import de.greenrobot.event.EventBus;

import java.util.List;

import lorveto.jodie.com.xvideodownload.R;
import lorveto.jodie.com.xvideodownload.adapter.ExpandAdapter;
import lorveto.jodie.com.xvideodownload.db.HistorySection;
import lorveto.jodie.com.xvideodownload.event.LoadUrlEvent;
import lorveto.jodie.com.xvideodownload.service.HistorySectionService;

/**
 * The history, one group per day. A site tapped loads in the browser and closes this screen.
 */
public class HistoryActivity extends AppCompatActivity {
    private HistorySectionService sectionService;
    private List<HistorySection> historySections;
    private ExpandAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sectionService = new HistorySectionService(this);
        historySections = sectionService.findAll();
        adapter = new ExpandAdapter(this, historySections);
        ExpandableListView listView = new ExpandableListView(this);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition indexes the loaded list and childPosition indexes that section's
                // sites. getSites resolves lazily through the section's DAO session, so each
                // section must have been loaded attached, or it throws DaoException.
                EventBus.getDefault().post(new LoadUrlEvent(historySections.get(groupPosition).getSites().get(childPosition)));
                finish();
                // Returning true marks the click as handled.
                return true;
            }
        });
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
            sectionService.clearHistory();
            // The listener above indexes into this same list, so it is cleared along with the
            // store and the adapter is told, which keeps positions and data in step.
            historySections.clear();
            adapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
