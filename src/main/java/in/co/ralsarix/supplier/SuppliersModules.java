/*
 * Holds one supplier's contact, bank and payment-total details on top of the tax information it
 * inherits from SupplierTaxInfo. Every field is a nullable string with a plain getter and setter
 * and no checks, so any value, null included, is stored as given.
 */
package in.co.ralsarix.supplier;

public final class SuppliersModules extends SupplierTaxInfo {
    private String accountNumber;
    private String bankName;
    private String branchName;
    /**
     * SupplierListAdapter shows this value in each row unchanged.
     */
    private String contactNumber;
    private String contactPerson;
    private String emailId;
    private String ifscCode;
    /**
     * Totals are kept as text, not numbers; SupplierListAdapter puts them on screen unchanged, so
     * any formatting must already be in the string.
     */
    private String totalDue;
    private String totalPaid;

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final void setAccountNumber(String str) {
        this.accountNumber = str;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankName(String str) {
        this.bankName = str;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final void setBranchName(String str) {
        this.branchName = str;
    }

    public final String getContactNumber() {
        return this.contactNumber;
    }

    public final void setContactNumber(String str) {
        this.contactNumber = str;
    }

    public final String getContactPerson() {
        return this.contactPerson;
    }

    public final void setContactPerson(String str) {
        this.contactPerson = str;
    }

    public final String getEmailId() {
        return this.emailId;
    }

    public final void setEmailId(String str) {
        this.emailId = str;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final void setIfscCode(String str) {
        this.ifscCode = str;
    }

    public final String getTotalDue() {
        return this.totalDue;
    }

    public final void setTotalDue(String str) {
        this.totalDue = str;
    }

    public final String getTotalPaid() {
        return this.totalPaid;
    }

    public final void setTotalPaid(String str) {
        this.totalPaid = str;
    }
}
