/*
 * Feeds an expandable list with bookmarks as groups and each bookmark's sites as children, reusing
 * the history row layouts. The caller's list is held directly and read on every call. Each child
 * row shows the name, hiding it when empty, along with the URL and a Picasso-loaded favicon keyed
 * by host. Tapping the row body posts a LoadUrlEvent on the default EventBus with that site and
 * then finishes the hosting activity. The trash icon deletes the site through BookmarkService and
 * invalidates the list.
 */
package lorveto.jodie.com.xvideodownload.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import lorveto.jodie.com.xvideodownload.R;
import lorveto.jodie.com.xvideodownload.db.Bookmark;
import lorveto.jodie.com.xvideodownload.db.Site;
import lorveto.jodie.com.xvideodownload.event.LoadUrlEvent;
import lorveto.jodie.com.xvideodownload.service.BookmarkService;
import lorveto.jodie.com.xvideodownload.utils.StringUtils;

/**
 * Adapter to display bookmarks
 */

public class ExpandBookmarkAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    private List<Bookmark> bookmarks = new ArrayList<>();
    private BookmarkService bookmarkService;

    public ExpandBookmarkAdapter(Context context, List<Bookmark> bookmarks) {
        this.context = context;
        this.bookmarks = bookmarks;
        this.bookmarkService = new BookmarkService(context);
    }

    @Override
    public int getGroupCount() {
        return this.bookmarks.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires getSites() of every bookmark to be non-null.
        return this.bookmarks.get(groupPosition).getSites().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.bookmarks.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.bookmarks.get(groupPosition).getSites().get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so ids change when items are removed.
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
        Bookmark bookmark = (Bookmark) getGroup(groupPosition);
        // Inflated only when no recycled view is supplied. The group header reuses the history
        // section layout and its title id.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.history_section, null);
        }

        TextView lblListHeader = convertView.findViewById(R.id.history_section_tvTitle);
        lblListHeader.setText(bookmark.getTitle());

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
        RelativeLayout rlContent = convertView.findViewById(R.id.history_item_rlContent);
        tvTitle.setText(site.getName());
        // An empty or missing name collapses the title view.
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
            // When the URL cannot be parsed, the favicon view is left as it was.
            e.printStackTrace();
        }

        // The click target is the row content container, not the whole row, so the trash icon
        // keeps its own click.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whoever is subscribed to LoadUrlEvent receives the site. The cast on the next
                // line requires that context is an Activity, or a ClassCastException is thrown.
                EventBus.getDefault().post(new LoadUrlEvent(bookmarks.get(groupPosition).getSites().get(childPosition)));
                ((Activity) context).finish();
            }
        });

        // Looks the bookmark and site up by the captured positions when the tap happens, then
        // deletes by bookmark id.
        ivTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bookmark bookmark = bookmarks.get(groupPosition);
                Site site = bookmark.getSites().get(childPosition);
                bookmarkService.deleteSite(bookmark.getId(), site);
                // Makes the list rebuild all rows from the current data.
                ExpandBookmarkAdapter.this.notifyDataSetInvalidated();
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
