/*
 * Offers one method per query form field. Each check method only rejects a null value through the
 * Kotlin intrinsics check and then returns, while the two ignore methods accept anything, null
 * included, and do nothing.
 */
package in.co.ralsarix.help;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class QueryFormValidator {
    public final void checkContactPerson(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    }

    public final void checkMobileNumber(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    }

    public final void checkDescription(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    }

    public final void ignoreReferenceNo(String value) {
    }

    public final void ignoreRemark(String value) {
    }

    public final void checkQueryRelatedTo(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    }
}
