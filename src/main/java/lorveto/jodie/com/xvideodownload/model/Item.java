/*
 * Empty abstract base type that declares no members of its own.
 */
package lorveto.jodie.com.xvideodownload.model;

public abstract class  Item {
}
