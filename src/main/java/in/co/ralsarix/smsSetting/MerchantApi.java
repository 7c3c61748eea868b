/*
 * Declares two Retrofit POST calls for a merchant's invoice details. The fetch sends merchant user
 * info and parses an InvoiceDetailResponse. The update posts a raw request body for a
 * GeneralResponse, and both pass the Authorization value through unchanged.
 */
package in.co.ralsarix.smsSetting;

import in.co.ralsarix.webservice.GeneralResponse;
import in.co.ralsarix.webservice.MerchantUserInfo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MerchantApi {
    @POST("Merchant/MerchantInvoiceDetail")
    Call<InvoiceDetailResponse> fetchInvoiceDetail(@Header("Authorization") String str, @Body MerchantUserInfo merchantUserInfo);

    @POST("Merchant/UpdateMerchantInvoiceDetail")
    Call<GeneralResponse> updateInvoiceDetail(@Header("Authorization") String str, @Body RequestBody requestBody);
}
