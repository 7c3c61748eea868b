/*
 * OkHttp interceptor that stamps every request passing through it with the device's Android ID in
 * a mobileDeviceNumber header, then continues the chain with the rebuilt request.
 */
package in.co.ralsarix.webservice;

import android.annotation.SuppressLint;
import android.provider.Settings;

import in.co.ralsarix.BHMerchantApp;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DeviceIdInterceptor implements Interceptor {
    @Override
    @SuppressLint("HardwareIds")
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request.Builder builder = chain.request().newBuilder();
        Intrinsics.checkExpressionValueIsNotNull(builder, "chain.request().newBuilder()");
        // The ID is read through the application instance's content resolver, so the app singleton
        // must exist before any request runs.
        String string = Settings.Secure.getString(BHMerchantApp.Companion.getInstance().getContentResolver(), "android_id");
        // header() replaces any existing value under this name rather than adding a second one.
        builder.header("mobileDeviceNumber", string);
        return chain.proceed(builder.build());
    }
}
