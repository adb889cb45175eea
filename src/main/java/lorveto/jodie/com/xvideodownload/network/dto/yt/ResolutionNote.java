/*
 * Fixed set of four resolution labels, with no fields or methods.
 */
package lorveto.jodie.com.xvideodownload.network.dto.yt;

public enum ResolutionNote {
    HD, MHD, LHD,XLHD;
}
