/*
 * Keeps the full site list aside and gives the base ArrayAdapter a separate working list. Each
 * filter pass scans the full list and replaces the working list with the matches, so getItem and
 * getCount only see what matched. A chosen row yields its URL rather than its name.
 */
package lorveto.jodie.com.xvideodownload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lorveto.jodie.com.xvideodownload.db.SugguestSite;

/**
 * Suggested sites for the address bar, filtered by the typed text. The layout needs a TextView
 * with the id android.R.id.text1, which shows the site's name.
 */
public class CustomAutoCompleteAdapter extends ArrayAdapter<SugguestSite> {
    /**
     * Layout that getView inflates for each new row.
     */
    private final int resource;
    /**
     * The unfiltered source. Filtering reads it but never changes it, so every new query starts
     * again from all sites.
     */
    private final List<SugguestSite> sugguestSites;

    public CustomAutoCompleteAdapter(Context context, int resource, List<SugguestSite> sugguestSites) {
        // The base adapter gets a copy, since filtering clears and refills it.
        super(context, resource, new ArrayList<>(sugguestSites));
        this.resource = resource;
        this.sugguestSites = sugguestSites;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // A recycled row keeps its inflated view; only the text is replaced.
        TextView text = convertView.findViewById(android.R.id.text1);
        text.setText(getItem(position).getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * One Filter instance is reused for every query the text field makes.
     */
    private final Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A picked suggestion puts its URL into the address bar.
            return ((SugguestSite) resultValue).getUrl();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matches the typed text anywhere in the name or URL, ignoring case.
            String typed = constraint == null ? "" : constraint.toString().toLowerCase();
            List<SugguestSite> matches = new ArrayList<>();
            // performFiltering runs on a worker thread, so the loop walks a snapshot rather than
            // the shared list.
            for (SugguestSite site : new ArrayList<>(sugguestSites)) {
                // Example: typed "Daily" becomes "daily" and matches a site named "News Daily" by
                // its name alone. A null or empty constraint becomes "", which every name
                // contains, so every site matches.
                if (site.getName().toLowerCase().contains(typed) || site.getUrl().toLowerCase().contains(typed)) {
                    matches.add(site);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. clear and addAll each notify the adapter by default, so the
            // drop-down redraws with only the matches.
            clear();
            addAll((List<SugguestSite>) results.values);
        }
    };
}
