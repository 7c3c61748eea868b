/*
 * Abstract response base whose ContentType is fixed at construction and cannot change afterwards.
 * A null type is rejected before it is stored.
 */
package in.co.ralsarix.microsite;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.BaseResponse;

public abstract class TypedSection extends BaseResponse {
    private final ContentType type;

    public TypedSection(ContentType typeE) {
        Intrinsics.checkParameterIsNotNull(typeE, "typeE");
        this.type = typeE;
    }

    public final ContentType getType() {
        return this.type;
    }
}
