/*
 * Asks for a bookmark name, suggesting the titles of stored bookmarks, and on confirm saves a new
 * bookmark and attaches the site given to setSite to it. The constructor creates the bookmark and
 * site services, onCreate inflates and binds the views and fills the autocomplete adapter, and
 * onClick does the saving. setSite must be called before confirm, since the site is used without a
 * null check.
 */
package lorveto.jodie.com.xvideodownload.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lorveto.jodie.com.xvideodownload.R;
import lorveto.jodie.com.xvideodownload.adapter.SugguestAdapter;
import lorveto.jodie.com.xvideodownload.db.Bookmark;
import lorveto.jodie.com.xvideodownload.db.Site;
import lorveto.jodie.com.xvideodownload.service.BookmarkService;
import lorveto.jodie.com.xvideodownload.service.SiteService;
import lorveto.jodie.com.xvideodownload.utils.StringUtils;

public class BookmarkCreatedDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.custom_dialog_btConfirm)
    public Button btConfirm;
    @BindView(R.id.custom_dialog_btCancel)
    public Button btCancel;
    @BindView(R.id.custom_dialog_edtEdit)
    public AutoCompleteTextView edtEdit;
    public Activity activity;
    public Dialog dialog;

    BookmarkService bookmarkService;
    SugguestAdapter autoCompleteAdapter;
    SiteService siteService;


    public BookmarkCreatedDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        bookmarkService = new BookmarkService(context);
        siteService = new SiteService(context);
    }

    /**
     * Collects the title of each stored bookmark, in the order findAll returns them, as dropdown
     * suggestions; gives an empty list when there are none.
     */
    public List<String> getListBookmark() {
        List<String> strings = new ArrayList<>();
        List<Bookmark> bookmarks = bookmarkService.findAll();
        for (Bookmark b : bookmarks) {
            strings.add(b.getTitle());
        }
        return strings;
    }

    private Site site;

    public void setSite(Site site) {
        this.site = site;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; the click listeners can only be set after binding.
        ButterKnife.bind(this);
        btConfirm.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        autoCompleteAdapter = new SugguestAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, android.R.id.text1,
                getListBookmark());
        edtEdit.setAdapter(autoCompleteAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_dialog_btConfirm:
                // Only a name that StringUtils.isNotEmpty accepts is saved; any other input shows
                // a toast instead.
                if (edtEdit.getText() != null && StringUtils.isNotEmpty(edtEdit.getText().toString())) {
                    Bookmark bookmark = new Bookmark();
                    bookmark.setTitle(edtEdit.getText().toString());
                    Date date = new Date();
                    bookmark.setDateCreated(date);
                    // The id returned by the insert is used to read the stored bookmark back, so
                    // the site gets the id the database assigned.
                    long id = bookmarkService.inserOrUpdate(bookmark);
                    Bookmark bk = bookmarkService.findById(id);
                    // Links the site to the new bookmark through its bookmarkId, then saves the
                    // site so the link is stored.
                    site.setBookmarkId(bk.getId());
                    siteService.inserOrUpdate(site);
                    // Drops the bookmark's cached to-many site list, so the next read queries the
                    // database again and includes this site.
                    bk.resetSites();
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "Bookmark name not blank", Toast.LENGTH_LONG).show();
                    // Stays open so the name can be put right.
                    return;
                }
                break;
            case R.id.custom_dialog_btCancel:
                dismiss();
                break;
        }
        // Runs on every click but a blank name's.
        dismiss();
    }
}
