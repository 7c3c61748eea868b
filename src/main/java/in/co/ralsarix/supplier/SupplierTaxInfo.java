package in.co.ralsarix.supplier;

import in.co.ralsarix.webservice.BaseResponse;

/**
 * Not final, unlike the other models here, so it can be subclassed. GST and PAN numbers are stored
 * as given, with no format check.
 */
public class SupplierTaxInfo extends BaseResponse {
    private String gstNumber;
    private String panNumber;

    public final String getGstNumber() {
        return this.gstNumber;
    }

    public final String getPanNumber() {
        return this.panNumber;
    }

    public final void setGstNumber(String str) {
        this.gstNumber = str;
    }

    public final void setPanNumber(String str) {
        this.panNumber = str;
    }

    /** The text a supplier dropdown puts in its field when the supplier is picked. */
    @Override
    public String toString() {
        return this.gstNumber != null ? this.gstNumber : "";
    }
}
