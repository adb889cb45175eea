/*
 * Downloads a Dailymotion page, locates the embedded player configuration with a list of regular
 * expressions, and turns its quality lists into a VideoInfo holding the title and one MP4 Format
 * per matching stream. Patterns are tried in order. A pattern moves the search on to the next one
 * when it does not match, when its capture is not valid JSON, or when the JSON has no metadata
 * object. The result is null if no pattern yields metadata or if the page cannot be fetched.
 */
package lorveto.jodie.com.xvideodownload.network.dto.dl;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

import lorveto.jodie.com.xvideodownload.network.dto.Format;
import lorveto.jodie.com.xvideodownload.network.dto.vimeo.VideoInfo;
import lorveto.jodie.com.xvideodownload.utils.Const;

public class DailymotionParser {
    public static VideoInfo extractHostDirect(String urlStr) throws IOException {
        // Tried first to last. Dot does not match line breaks here, so each captured object must
        // sit on one line, and the lazy quantifier ends it at the first closing brace followed by
        // the pattern's closing text.
        String[] regexs = {
                "var\\s+__DMP_CONFIG__\\s*=\\s*(\\{.+?\\});",
                "playerV5\\s*=\\s*dmp\\.create\\([^,]+?,\\s*(\\{.+?\\})\\);",
                "buildPlayer\\((\\{.+?\\})\\);\\n",
                "buildPlayer\\((\\{.+?\\})\\);",
        };

        try {
            // A network or HTTP failure here jumps to the catch below, so the method returns null
            // instead of throwing.
            String webpage = Jsoup.connect(urlStr).get().html();
            for (String r : regexs) {
                Pattern pattern = Pattern.compile(r);
                Matcher matcher = pattern.matcher(webpage);
                // Only the first match of each pattern is examined; later occurrences on the page
                // are ignored.
                if (matcher.find()) {
                    // group(1) is just the captured braces, whatever pattern and spacing matched.
                    String buildPlayer = matcher.group(1);
                    DailymotionDirectDTO directMetaData;
                    try {
                        directMetaData = new Gson().fromJson(buildPlayer, DailymotionDirectDTO.class);
                    } catch (JsonSyntaxException ex) {
                        // Not JSON: falls through to the next pattern.
                        continue;
                    }
                    if (directMetaData != null) {
                        VideoInfo videoInfo = new VideoInfo();
                        // Without a metadata object nothing is returned for this pattern, and the
                        // loop goes on to the next one.
                        if (directMetaData.getDailymotionDirectMetaData() != null) {
                            DailymotionDirectMetaDataDTO dailymotionDirectMetaDataDTO = directMetaData.getDailymotionDirectMetaData();
                            videoInfo.setTitle(dailymotionDirectMetaDataDTO.getTitle());

                            // Filled bucket by bucket in the order 240, 380, 480, 720, keeping the
                            // JSON's stream order within each bucket; when the qualities object is
                            // absent the list stays empty but is still returned.
                            List<Format> formats = new ArrayList<>();
                            DailymotionDirectQuatitiesDTO dailymotionDirectQuatitiesDTOs = dailymotionDirectMetaDataDTO.getDailymotionDirectQuatities();
                            if (dailymotionDirectQuatitiesDTOs != null) {
                                //240
                                if (dailymotionDirectQuatitiesDTOs._240 != null && dailymotionDirectQuatitiesDTOs._240.size() > 0) {
                                    for (DailymotionDirectQualityDTO dailymotionDirectQualityDTO : dailymotionDirectQuatitiesDTOs._240) {
                                        // The comparison is exact and case-sensitive, so only
                                        // entries typed exactly video/mp4 become Formats.
                                        if (dailymotionDirectQualityDTO.getType().equals("video/mp4")) {
                                            Format format = new Format();
                                            format.setExt(Const.FORMAT_MP4);
                                            format.setProtocol(Const.FORMAT_HTTPS);
                                            // The id records which quality bucket the stream came
                                            // from; extension and protocol come from shared
                                            // constants.
                                            format.setFormat_id("_240");
                                            format.setUrl(dailymotionDirectQualityDTO.getUrl());
                                            formats.add(format);
                                        }
                                    }
                                }

                                //380
                                if (dailymotionDirectQuatitiesDTOs._380 != null) {
                                    for (DailymotionDirectQualityDTO dailymotionDirectQualityDTO : dailymotionDirectQuatitiesDTOs._380) {
                                        if (dailymotionDirectQualityDTO.getType().equals("video/mp4")) {
                                            Format format = new Format();
                                            format.setExt(Const.FORMAT_MP4);
                                            format.setProtocol(Const.FORMAT_HTTPS);
                                            format.setFormat_id("_380");
                                            format.setUrl(dailymotionDirectQualityDTO.getUrl());
                                            formats.add(format);
                                        }

                                    }
                                }

                                //480
                                if (dailymotionDirectQuatitiesDTOs._480 != null) {
                                    for (DailymotionDirectQualityDTO dailymotionDirectQualityDTO : dailymotionDirectQuatitiesDTOs._480) {
                                        if (dailymotionDirectQualityDTO.getType().equals("video/mp4")) {
                                            Format format = new Format();
                                            format.setExt(Const.FORMAT_MP4);
                                            format.setProtocol(Const.FORMAT_HTTPS);
                                            format.setFormat_id("_480");
                                            format.setUrl(dailymotionDirectQualityDTO.getUrl());
                                            formats.add(format);
                                        }

                                    }
                                }

                                //720
                                if (dailymotionDirectQuatitiesDTOs._720 != null) {
                                    for (DailymotionDirectQualityDTO dailymotionDirectQualityDTO : dailymotionDirectQuatitiesDTOs._720) {
                                        if (dailymotionDirectQualityDTO.getType().equals("video/mp4")) {
                                            Format format = new Format();
                                            format.setExt(Const.FORMAT_MP4);
                                            format.setProtocol(Const.FORMAT_HTTPS);
                                            format.setFormat_id("_720");
                                            format.setUrl(dailymotionDirectQualityDTO.getUrl());
                                            formats.add(format);
                                        }
                                    }
                                }
                            }

                            videoInfo.setFormat(formats);
                            // Returns at the first pattern whose JSON has metadata, even when no
                            // stream qualified.
                            return videoInfo;
                        }
                    }
                }
            }
        } catch (IOException ex) {
            // Only the page fetch raises IOException here; it is printed and the method falls
            // through to null.
            ex.printStackTrace();
        }
        return null;
    }
}
