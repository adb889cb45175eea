/*
 * Feeds an expandable list with history sections as groups and each section's sites as children.
 * The adapter holds the caller's list directly and reads it on every call, so changes to that list
 * show up on the next refresh. Rows are inflated once and reused through convertView. Each child
 * row shows the site name, hiding the name when it is empty, along with its URL and a favicon
 * fetched with Picasso. Its trash icon deletes the site through HistorySectionService and then
 * asks the list to rebuild.
 */
package lorveto.jodie.com.xvideodownload.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import lorveto.jodie.com.xvideodownload.R;
import lorveto.jodie.com.xvideodownload.db.HistorySection;
import lorveto.jodie.com.xvideodownload.db.Site;
import lorveto.jodie.com.xvideodownload.service.HistorySectionService;
import lorveto.jodie.com.xvideodownload.utils.StringUtils;

/**
 * Adapter to display history
 */

public class ExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    private List<HistorySection> historySections = new ArrayList<>();
    /**
     * Performs the deletions requested from the trash icon in child rows.
     */
    private HistorySectionService sectionService;

    public ExpandAdapter(Context context, List<HistorySection> historySections) {
        this.context = context;
        this.historySections = historySections;
        this.sectionService = new HistorySectionService(context);
    }

    @Override
    public int getGroupCount() {
        return this.historySections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires getSites() of every section to be non-null, since a null would throw here.
        return this.historySections.get(groupPosition).getSites().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.historySections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.historySections.get(groupPosition).getSites().get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list cannot track a row
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HistorySection historySection = (HistorySection) getGroup(groupPosition);
        // A view is inflated only when there is no recycled one. Inflating with a null parent
        // means the root's layout params from XML are not applied.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.history_section, null);
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.history_section_tvTitle);
        lblListHeader.setText(historySection.getTitle());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Site site = (Site) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.history_item, null);
        }
        TextView tvTitle = convertView
                .findViewById(R.id.history_item_tvTitle);
        TextView tvUrl = convertView
                .findViewById(R.id.history_item_tvUrl);
        ImageView ivFaviIcon = convertView.findViewById(R.id.history_item_tvFavicon);
        ImageView ivTrash = convertView.findViewById(R.id.history_item_ivTrash);
        tvTitle.setText(site.getName());
        // An empty or missing name hides the title so that the row shows only the URL.
        if (StringUtils.isNotEmpty(site.getName())) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvUrl.setText(site.getUrl());
        try {
            URL url = new URL(site.getUrl());
            Log.e("favicon", "https://icons.better-idea.org/icon?url=" + url.getHost() + "&size=72");
            Picasso.with(context).load("https://icons.better-idea.org/icon?url=" + url.getHost() + "&size=72")
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(ivFaviIcon);
        } catch (MalformedURLException e) {
            // On a malformed URL no icon request is made, so ivFaviIcon keeps whatever image it
            // already had.
            e.printStackTrace();
        }

        // A new listener is attached on every bind, so it captures this row's current positions.
        // It looks up the section and site again at click time.
        ivTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistorySection historySection = historySections.get(groupPosition);
                Site site = historySection.getSites().get(childPosition);
                sectionService.deleteSite(historySection.getId(), site);
                // Invalidating makes the list rebuild every row from the current data.
                ExpandAdapter.this.notifyDataSetInvalidated();
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list can deliver child click events.
        return true;
    }

}
