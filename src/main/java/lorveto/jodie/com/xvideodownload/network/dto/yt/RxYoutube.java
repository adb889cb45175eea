/*
 * Fetches a YouTube video's info from the get_video_info endpoint under Const.YOUTUBE_BASE_URL and
 * turns it into one FmtStreamMap per stream. fetchYoutube runs the blocking fetchStreams on an io
 * thread and delivers its list, or its exception, on the Android main thread. parseDownloadUrl
 * then builds the final URL for the stream the user picked. fetchStreams reads the body as a
 * form-encoded query with parseQuery and splits its url_encoded_fmt_stream_map on commas. It
 * parses each entry again with parseQuery to fill one stream, and maps the stream's quality
 * through toResolutionNote.
 */
package lorveto.jodie.com.xvideodownload.network.dto.yt;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import lorveto.jodie.com.xvideodownload.network.dto.yt.entity.FmtStreamMap;
import lorveto.jodie.com.xvideodownload.network.dto.yt.entity.VideoPlayBean;
import lorveto.jodie.com.xvideodownload.utils.Const;
import lorveto.jodie.com.xvideodownload.utils.StringUtils;

public class RxYoutube {

    /**
     * Asks the video-info endpoint for the video off the main thread and hands its streams to
     * onStreams on the main thread; any failure, an unknown video among them, goes to onError.
     */
    public static void fetchYoutube(final String videoId, Action1<List<FmtStreamMap>> onStreams, Action1<Throwable> onError) {
        // fromCallable puts off the network call until subscription, so the request runs on the io
        // scheduler chosen below. Any exception thrown, including the IOExceptions of
        // fetchStreams, reaches onError instead of onStreams.
        Observable.fromCallable(new Callable<List<FmtStreamMap>>() {
            @Override
            public List<FmtStreamMap> call() throws Exception {
                return fetchStreams(videoId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onStreams, onError);
    }

    /**
     * Hands the stream's download URL to onUrl on the main thread, with the stream's signature
     * added as the signature parameter where it carries one.
     */
    public static void parseDownloadUrl(FmtStreamMap stream, Action1<String> onUrl) {
        // just and map run on the calling thread because no subscribeOn is set; only the delivery
        // to onUrl moves to the main thread.
        Observable.just(stream).map(new Func1<FmtStreamMap, String>() {
            @Override
            public String call(FmtStreamMap fmtStreamMap) {
                if (StringUtils.isNotEmpty(fmtStreamMap.sig)) {
                    return fmtStreamMap.url + (fmtStreamMap.url.contains("?") ? "&" : "?") + "signature=" + fmtStreamMap.sig;
                }
                return fmtStreamMap.url;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(onUrl);
    }

    private static List<FmtStreamMap> fetchStreams(String videoId) throws IOException {
        Request request = new Request.Builder()
                .url(Const.YOUTUBE_BASE_URL + "/get_video_info?video_id=" + URLEncoder.encode(videoId, "UTF-8"))
                .build();
        // execute blocks the current thread, which is why fetchYoutube runs this method on the io
        // scheduler; a new client is built on each call.
        Response response = new OkHttpClient().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("video info: HTTP " + response.code());
        }
        Map<String, String> info = parseQuery(response.body().string());
        String streamMap = info.get("url_encoded_fmt_stream_map");
        // A missing or empty stream map, as for a video the endpoint does not know, is reported
        // along with the endpoint's reason field, which may be null.
        if (!StringUtils.isNotEmpty(streamMap)) {
            throw new IOException("video info: no streams for " + videoId + ": " + info.get("reason"));
        }
        VideoPlayBean videoPlayBean = new VideoPlayBean();
        videoPlayBean.vid = videoId;
        // The decoded map holds comma-separated entries, each a form-encoded query of its own, so
        // each entry is decoded a second time.
        for (String entry : streamMap.split(",")) {
            Map<String, String> fields = parseQuery(entry);
            FmtStreamMap stream = new FmtStreamMap();
            // Every stream takes the video's title from the outer info, while the other fields
            // come from its own entry; fields the entry lacks stay null.
            stream.title = info.get("title");
            stream.url = fields.get("url");
            stream.sig = fields.get("sig");
            stream.quality = fields.get("quality");
            stream.resolution = toResolutionNote(stream.quality);
            // "video/mp4; codecs=..." gives "mp4"
            String type = fields.get("type");
            // The regex keeps the text between the first slash and the first semicolon, so a type
            // with no semicolon, such as "video/webm", gives "webm".
            stream.extension = type.replaceAll("^[^/]*/([^;]*).*$", "$1").trim();
            videoPlayBean.currentMaps.add(stream);
        }
        // The streams come back in the order their entries appear in the map.
        return videoPlayBean.currentMaps;
    }

    /**
     * Maps the four known quality names to labels. Any other value, or null, gives null, and
     * FmtStreamMap.getStreamString then shows the raw quality instead.
     */
    private static ResolutionNote toResolutionNote(String quality) {
        if ("hd720".equals(quality)) {
            return ResolutionNote.HD;
        } else if ("medium".equals(quality)) {
            return ResolutionNote.MHD;
        } else if ("small".equals(quality)) {
            return ResolutionNote.LHD;
        } else if ("tiny".equals(quality)) {
            return ResolutionNote.XLHD;
        }
        return null;
    }

    /**
     * Splits on '&' and URL-decodes each name and value as UTF-8. Pairs with no '=', or with an
     * empty name (eq 0), are dropped. A later duplicate overwrites an earlier one, so
     * "a=1&b&=2&a=3" gives {a=3}. Only the first '=' splits, so "u=x=y" maps u to "x=y".
     */
    private static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
