/*
 * Holds a dashboard payload that Gson fills from JSON, binding each field to the key named in its
 * SerializedName. The no-argument constructor sets the flags, status and durations to 0 and the
 * three lists to empty, so keys missing from the JSON keep these defaults rather than null.
 * merchantDashboard and screenLockUrl stay null when their keys are missing. Getters and setters
 * pass values and list objects straight through, and every setter accepts null, so callers still
 * need null checks.
 */
package in.co.ralsarix.dashboard;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this object also writes the elements of its lists, and MediaItem and
 * TransactionSummary implement Serializable for that.
 */
public final class DashboardResponse extends BaseResponse implements Serializable {
    @SerializedName("forceLogout")
    private Integer forceLogout;
    @SerializedName("isPremiumFeatureEnabled")
    private Integer isPremiumFeatureEnabled;
    @SerializedName("lockDuration")
    private Long lockDuration;
    @SerializedName("mediaList")
    private ArrayList<MediaItem> mediaList = new ArrayList<>();
    @SerializedName("merchantDashboard")
    private LoanDetails merchantDashboard;
    @SerializedName("merchantPlans")
    private List<PaymentPlan> merchantPlans;
    @SerializedName("merchantStatus")
    private Integer merchantStatus;
    @SerializedName("refreshDuration")
    private Long refreshDuration;
    @SerializedName("screenLockUrl")
    private String screenLockUrl;
    @SerializedName("txnList")
    private ArrayList<TransactionSummary> txnList = new ArrayList<>();

    public DashboardResponse() {
        // One boxed zero is shared by three fields and one boxed 0L by two. Integer and Long are
        // immutable, so sharing cannot carry a change from one field to another.
        Integer zero = 0;
        this.isPremiumFeatureEnabled = zero;
        this.forceLogout = zero;
        Long zeroDuration = 0L;
        this.refreshDuration = zeroDuration;
        this.lockDuration = zeroDuration;
        this.merchantStatus = zero;
        // merchantPlans is typed as List, so its setter can install any List implementation,
        // whereas mediaList and txnList require an ArrayList.
        this.merchantPlans = new ArrayList<>();
    }

    public final void setMerchantDashboard(LoanDetails merchantDashboard) {
        this.merchantDashboard = merchantDashboard;
    }

    public final void setForceLogout(Integer forceLogout) {
        this.forceLogout = forceLogout;
    }

    public final void setLockDuration(Long lockDuration) {
        this.lockDuration = lockDuration;
    }

    public final void setMediaList(ArrayList<MediaItem> mediaList) {
        this.mediaList = mediaList;
    }

    public final void setMerchantPlans(List<PaymentPlan> merchantPlans) {
        this.merchantPlans = merchantPlans;
    }

    public final void setMerchantStatus(Integer merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public final void setRefreshDuration(Long refreshDuration) {
        this.refreshDuration = refreshDuration;
    }

    public final void setTxnList(ArrayList<TransactionSummary> txnList) {
        this.txnList = txnList;
    }

    public final Integer getForceLogout() {
        return this.forceLogout;
    }

    public final void setPremiumFeatureEnabled(Integer isPremiumFeatureEnabled) {
        this.isPremiumFeatureEnabled = isPremiumFeatureEnabled;
    }

    public final void setScreenLockUrl(String screenLockUrl) {
        this.screenLockUrl = screenLockUrl;
    }

    public final Long getLockDuration() {
        return this.lockDuration;
    }

    public final ArrayList<MediaItem> getMediaList() {
        return this.mediaList;
    }

    public final LoanDetails getMerchantDashboard() {
        return this.merchantDashboard;
    }

    public final List<PaymentPlan> getMerchantPlans() {
        return this.merchantPlans;
    }

    public final Integer getMerchantStatus() {
        return this.merchantStatus;
    }

    public final Long getRefreshDuration() {
        return this.refreshDuration;
    }

    public final String getScreenLockUrl() {
        return this.screenLockUrl;
    }

    public final ArrayList<TransactionSummary> getTxnList() {
        return this.txnList;
    }

    /**
     * Returns the raw Integer flag, not a boolean, and it is null after
     * setPremiumFeatureEnabled(null), so unboxing it directly can throw.
     */
    public final Integer isPremiumFeatureEnabled() {
        return this.isPremiumFeatureEnabled;
    }
}
