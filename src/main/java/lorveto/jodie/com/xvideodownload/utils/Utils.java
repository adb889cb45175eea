/*
 * Static helpers for the browser screen. They turn address-bar text into a URL, format history
 * dates, hide the keyboard, scale bitmaps, check the storage permission and read a Vimeo id from a
 * URL. The only state they keep is the compiled Vimeo pattern.
 */
package lorveto.jodie.com.xvideodownload.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * The greedy optional group backtracks to the last slash that is followed by a digit, so any
     * path segments before the numeric one are skipped. Only the leading digits of that segment
     * are kept.
     */
    private static final Pattern VIMEO_ID = Pattern.compile("vimeo\\.com/(?:.*/)?(\\d+)");

    /**
     * A web address is loaded as typed, with "http://" put in front when it has no scheme. Any
     * other text becomes a search at Const.GOOGLE_SEARCH, URL-encoded.
     */
    public static String validateUrl(String text) {
        String input = text.trim();
        if (Patterns.WEB_URL.matcher(input).matches()) {
            return URLUtil.isNetworkUrl(input) ? input : Const.HTTP + input;
        }
        try {
            // Text that is not a web address, such as "funny cats & dogs", is form-encoded to
            // "funny+cats+%26+dogs" and appended to Const.GOOGLE_SEARCH.
            return Const.GOOGLE_SEARCH + URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this branch is not expected to run; it only wraps the
            // checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The title of a day's history section, e.g. "16/12/2026".
     */
    public static String getDateString(Date date) {
        // A new formatter is built on each call, with Locale.US so the output does not depend on
        // the device locale. The tests look history sections up by this string through
        // HistorySectionService.findByTitle.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // The true flag turns on filtering for a smoother result; width and height are in pixels.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * True when downloads may be written to external storage; otherwise asks for the permission.
     */
    public static boolean haveStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false at once, because the answer to the request arrives later through the
        // activity's permission callback under request code 1. A false here means only that the
        // permission is not yet granted.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    /**
     * The numeric video id of a vimeo.com URL, e.g. "https://vimeo.com/channels/staffpicks/76979871"
     * gives "76979871"; null when there is none.
     */
    public static String extractVMId(String url) {
        Matcher matcher = VIMEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
