/*
 * Reply to a referral query. It holds the inherited BaseResponse fields plus the total amount, the
 * total count and the list of ReferralEntry rows, all filled from JSON by key.
 */
package in.co.ralsarix.referAndEarn;

import com.google.gson.annotations.SerializedName;

public final class ReferralResponse extends in.co.ralsarix.webservice.BaseResponse implements java.io.Serializable {
    @SerializedName(value = "totalReferredAmount")
    private int totalReferredAmount;
    @SerializedName(value = "totalReferredCount")
    private int totalReferredCount;
    /**
     * The JSON key is spelled referralLst, which is not the field name; changing this key would
     * stop the list from being read.
     */
    @SerializedName(value = "referralLst")
    @org.jetbrains.annotations.NotNull()
    private java.util.ArrayList<in.co.ralsarix.referAndEarn.ReferralEntry> referralList;
    
    public final int getTotalReferredAmount() {
        return totalReferredAmount;
    }
    
    public final void setTotalReferredAmount(int totalReferredAmount) {
        this.totalReferredAmount = totalReferredAmount;
    }
    
    public final int getTotalReferredCount() {
        return totalReferredCount;
    }
    
    public final void setTotalReferredCount(int totalReferredCount) {
        this.totalReferredCount = totalReferredCount;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.ArrayList<in.co.ralsarix.referAndEarn.ReferralEntry> getReferralList() {
        return referralList;
    }
    
    public final void setReferralList(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<in.co.ralsarix.referAndEarn.ReferralEntry> referralList) {
        this.referralList = referralList;
    }
    
    public ReferralResponse() {
        super();
        // Starting with an empty list means a response without the referralLst key still yields a
        // non-null list; the two int totals likewise stay 0 when absent.
        this.referralList = new java.util.ArrayList<in.co.ralsarix.referAndEarn.ReferralEntry>();
    }
}
