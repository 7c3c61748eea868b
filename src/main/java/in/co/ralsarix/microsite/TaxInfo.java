/*
 * One tax entry as Gson reads it: the tax type's name and id, the tax value, and the value-type
 * id. Only the value is guarded against null, through its initial value and its setter.
 */
package in.co.ralsarix.microsite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TaxInfo implements Serializable {
    @SerializedName("taxType")
    private String taxType;
    @SerializedName("taxTypeId")
    private int taxTypeId;
    /**
     * Typed as Number, so the JSON may carry a whole or fractional value. It starts as the boxed
     * integer 0.
     */
    @SerializedName("taxValue")
    private Number taxValue = 0;
    /**
     * This JSON key starts with a capital T, unlike the others. Gson matches keys
     * case-sensitively, so a key spelled "taxValueTypeId" would leave the field at 0.
     */
    @SerializedName("TaxValueTypeId")
    private int taxValueTypeId;

    public final String getTaxType() {
        return this.taxType;
    }

    public final int getTaxTypeId() {
        return this.taxTypeId;
    }

    public final Number getTaxValue() {
        return this.taxValue;
    }

    public final int getTaxValueTypeId() {
        return this.taxValueTypeId;
    }

    public final void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public final void setTaxTypeId(int taxTypeId) {
        this.taxTypeId = taxTypeId;
    }

    public final void setTaxValue(Number taxValue) {
        Intrinsics.checkParameterIsNotNull(taxValue, "<set-?>");
        this.taxValue = taxValue;
    }

    public final void setTaxValueTypeId(int taxValueTypeId) {
        this.taxValueTypeId = taxValueTypeId;
    }

    /**
     * Returns the same field as getTaxValueTypeId, so the two getters always agree.
     */
    public final int getTaxValueId() {
        return this.taxValueTypeId;
    }
}
