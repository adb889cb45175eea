/*
 * Creates a Retrofit implementation of RestfulServiceIn for the given host, building a new adapter
 * on each call.
 */
package lorveto.jodie.com.xvideodownload.network;

public class RestfulService {
    private static RestfulServiceIn restfulServiceIn;
    public static RestfulServiceIn getInstance(String host){
         restfulServiceIn = RestfulAdapter.getRestAdapter(host).create(RestfulServiceIn.class);
        return restfulServiceIn;
    }
}
