/*
 * Supplies an AutoCompleteTextView-style dropdown with words from a fixed list that contain the
 * typed text, ignoring case. The full word list is kept apart from the adapter's own items, which
 * start empty and hold only the current matches. The filter computes matches from a snapshot of
 * the words, and publishResults replaces the adapter's items with them. getView reuses row views
 * through a holder.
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

/**
 * Adapter to display suggestions filtered by the typed text
 */

public class SugguestAdapter extends ArrayAdapter<String> {

    // region Members
    private int TextViewID;
    /**
     * LayoutID and TextViewID are the row layout and the label id inside it, used by getView.
     */
    private int LayoutID;
    private LayoutInflater Inflater;
    /**
     * The full source of words. The items the adapter displays are a separate list filled by the
     * filter.
     */
    private List<String> ObjectsList = new ArrayList<>();
    // endregion

    /**
     * Constructor
     */
    public SugguestAdapter(Context ActivityContext, int ResourceID, int TextViewResourceID, List<String> WordList) {

        // The superclass gets a fresh empty list, so nothing displays until a filter pass
        // publishes results.
        super(ActivityContext, ResourceID, TextViewResourceID, new ArrayList<String>());

        LayoutID = ResourceID;
        TextViewID = TextViewResourceID;
        this.ObjectsList = WordList;
        Inflater = LayoutInflater.from(ActivityContext);
    }

    @Override
    public View getView(int Position, View ConvertView, ViewGroup Parent) {

        String word = getItem(Position);
        ResultHolder Holder;

        // A holder is stored in the row's tag so that recycled rows skip findViewById.
        if (ConvertView == null) {
            ConvertView = Inflater.inflate(LayoutID, null);

            Holder = new ResultHolder();
            Holder.ResultLabel = ConvertView.findViewById(TextViewID);
            ConvertView.setTag(Holder);

        } else {
            Holder = (ResultHolder) ConvertView.getTag();
        }

        Holder.ResultLabel.setText(word);
        return ConvertView;
    }

    @Override
    public Filter getFilter() {

        // Returns the custom filter so that the widget uses substring matching instead of
        // ArrayAdapter's default filter.
        return CustomFilter;
    }

    private static class ResultHolder {
        TextView ResultLabel;
    }

    private Filter CustomFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object ResultValue) {
            // Returns the word itself, and that text goes into the field when a suggestion is
            // picked.
            return (CharSequence) ResultValue;
        }

        @Override
        protected FilterResults performFiltering(CharSequence Constraint) {

            FilterResults ResultsFilter = new FilterResults();
            // performFiltering runs on a worker thread, so it iterates over a copy instead of the
            // shared list.
            final ArrayList<String> OriginalValues = new ArrayList<>(ObjectsList);

            // A null or empty constraint yields every word, so an empty field shows the whole
            // list.
            if (Constraint == null || Constraint.length() == 0) {

                ResultsFilter.values = OriginalValues;
                ResultsFilter.count = OriginalValues.size();

            } else {

                String PrefixString = Constraint.toString().toLowerCase();

                ArrayList<String> NewValues = new ArrayList<>();

                for (String Word : OriginalValues) {

                    String ValueText = Word.toLowerCase();

                    // This is a substring match despite the variable name. For example, typing
                    // "Tub" lowercases to "tub" and matches "youtube.com".
                    if (ValueText.contains(PrefixString)) {
                        NewValues.add(Word);
                    }
                }

                ResultsFilter.values = NewValues;
                ResultsFilter.count = NewValues.size();
            }

            return ResultsFilter;
        }

        @Override
        protected void publishResults(CharSequence Constraint, FilterResults Results) {

            // Runs on the UI thread. Clearing first means each pass replaces the previous matches
            // instead of appending to them.
            clear();

            if (Results.count > 0) {
                SugguestAdapter.this.addAll((ArrayList<String>) Results.values);

            } else {
                // With no matches, the cleared adapter is invalidated so that the dropdown closes.
                notifyDataSetInvalidated();
            }
        }
    };
}
