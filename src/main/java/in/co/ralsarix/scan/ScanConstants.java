/*
 * Shared scan constants: a picture file name and a default mode value.
 */
package in.co.ralsarix.scan;

public final class ScanConstants {

    public static final String picFileName = "pic.jpg";
    public static final int defaultMode = 1;
}
