/*
 * IOException subtype for a request refused because no connection was reported.
 */
package lorveto.jodie.com.xvideodownload.network;

import java.io.IOException;

public class NoConnectException extends IOException {
}
