/*
 * A one-argument Kotlin function that takes loaded user info as a string map and builds a
 * MerchantUserInfo from its merchant and user IDs. It then asks ApiClient to fetch suppliers,
 * passing the owning SuppliersListActivity as the listener for the results.
 */
package in.co.ralsarix.supplier;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import in.co.ralsarix.webservice.ApiClient;
import in.co.ralsarix.webservice.MerchantUserInfo;
import in.co.ralsarix.webservice.SupplierUpdateListener;

import java.util.HashMap;

final class UserInfoHandler extends Lambda implements Function1 {
    final SuppliersListActivity activity;

    UserInfoHandler(SuppliersListActivity suppliersListActivity) {
        super(1);
        this.activity = suppliersListActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast unchecked: a value that is not a map throws ClassCastException, and
        // null is passed through.
        onUserInfoLoaded((HashMap) obj);
        return Unit.INSTANCE;
    }

        public final void onUserInfoLoaded(HashMap<String, String> hashMap) {
        // A null map means no fetch is made.
        if (hashMap != null) {
            String str = hashMap.get("merchantid");
            if (str == null) {
                // Missing keys become empty strings, so the request is still sent with blank IDs.
                str = "";
            }
            Intrinsics.checkExpressionValueIsNotNull(str, "uinfo[\"merchantid\"] ?: \"\"");
            String str2 = hashMap.get("userid");
            if (str2 == null) {
                str2 = "";
            }
            Intrinsics.checkExpressionValueIsNotNull(str2, "uinfo[\"userid\"] ?: \"\"");
            MerchantUserInfo merchantUserInfo = new MerchantUserInfo();
            merchantUserInfo.setMerchantId(str);
            merchantUserInfo.setUserId(str2);
            // The activity is cast to SupplierUpdateListener here, which fails at run time unless
            // SuppliersListActivity implements it.
            ApiClient.INSTANCE.fetchSuppliers(merchantUserInfo, (SupplierUpdateListener) activity);
        }
    }
}
