/*
 * The two code kinds a scan can target: QR and barcode.
 */
package in.co.ralsarix.scan;

public enum ScanType {
    QR_CODE,
    BAR_CODE
}
