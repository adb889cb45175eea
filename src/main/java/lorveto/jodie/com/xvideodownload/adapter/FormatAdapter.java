/*
 * Lets the base ArrayAdapter build and recycle each row from the platform's single-choice layout,
 * and then replaces only the row text.
 */
package lorveto.jodie.com.xvideodownload.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

import lorveto.jodie.com.xvideodownload.network.dto.Format;

/**
 * Single-choice rows, each a CheckedTextView labelled with the format's quality and extension.
 */
public class FormatAdapter extends ArrayAdapter<Format> {

    public FormatAdapter(Context context, List<Format> formats) {
        super(context, android.R.layout.simple_list_item_single_choice, formats);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root view of simple_list_item_single_choice is a
        // CheckedTextView.
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        Format format = getItem(position);
        // Example: format_id "22" with ext "mp4" reads "22 - mp4". The checked state comes from
        // the ListView's choice mode, not from this adapter.
        view.setText(format.getFormat_id() + " - " + format.getExt());
        return view;
    }
}
