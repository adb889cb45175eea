/*
 * Retrofit 1 endpoint declarations. Methods that take a Callback run asynchronously and report to
 * it; the method with a return type blocks until the body is parsed.
 */
package lorveto.jodie.com.xvideodownload.network;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import lorveto.jodie.com.xvideodownload.model.ConfigDTO;
import lorveto.jodie.com.xvideodownload.network.dto.Result;
import lorveto.jodie.com.xvideodownload.network.dto.vimeo.VimeoDirectDTO;

public interface RestfulServiceIn {
    @GET("/getConfig")
    public void getConfig( Callback<ConfigDTO> cb);

    /**
     * Sends the page link as the url query parameter and parses the reply as a Result.
     */
    @GET("/api/info")
    public void getVideoInfo(@Query("url") String link,Callback <Result> cb);

    //vimeo
    @GET("/video/{id}/config")
    public void getDirectLink(@Path("id") String videoId, Callback<VimeoDirectDTO> cb);

    /**
     * Same path as the callback variant, but synchronous: it blocks the calling thread and returns
     * the parsed config directly.
     */
    @GET("/video/{id}/config")
    public VimeoDirectDTO getDirectLink(@Path("id") String videoId);

}
