package in.co.ralsarix.microsite;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import in.co.ralsarix.R;
import in.co.ralsarix.webservice.StockStatus;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(
   mv = {1, 1, 16},
   d1 = "\0r\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0010\u000b\n\u0002\b\u000e\n\u0002\u0010\b\n\u0002\b\u000b\n\u0002\u0010\u0006\n\u0002\b\b\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\bd\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\u0004\n\u0002\b\u0016\u0018\0 \u00d5\u00012\u00020\u00012\u00020\u0002:\u0002\u00d5\u0001B\u000f\u0012\b\b\u0002\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0007\u0010\u00d4\u0001\u001a\u00020\0R*\u0010\b\u001a\u0004\u0018\u00010\u00072\b\u0010\u0006\u001a\u0004\u0018\u00010\u00078\u0006@FX\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR2\u0010\r\u001a\u0016\u0012\u0004\u0012\u00020\u000f\u0018\u00010\u000ej\n\u0012\u0004\u0012\u00020\u000f\u0018\u0001`\u00108\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R \u0010\u0015\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\n\"\u0004\b\u0017\u0010\fR\u001e\u0010\u0018\u001a\u00020\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\n\"\u0004\b\u001a\u0010\fR\u001a\u0010\u001b\u001a\u00020\u001cX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 R \u0010!\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\n\"\u0004\b#\u0010\fR\u001a\u0010$\u001a\u00020\u001cX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\u001e\"\u0004\b&\u0010 R \u0010'\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010\n\"\u0004\b)\u0010\fR\u001e\u0010*\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b,\u0010-\"\u0004\b.\u0010/R \u00100\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u0010\n\"\u0004\b2\u0010\fR\u001e\u00103\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b4\u0010-\"\u0004\b5\u0010/R\u001e\u00106\u001a\u0002078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b8\u00109\"\u0004\b:\u0010;R\u001e\u0010<\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010-\"\u0004\b>\u0010/R&\u0010?\u001a\n\u0012\u0004\u0012\u00020A\u0018\u00010@8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bB\u0010C\"\u0004\bD\u0010ER\u001a\u0010F\u001a\u00020\u001cX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bG\u0010\u001e\"\u0004\bH\u0010 R \u0010I\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bJ\u0010\n\"\u0004\bK\u0010\fR.\u0010L\u001a\u0012\u0012\u0004\u0012\u00020M0\u000ej\b\u0012\u0004\u0012\u00020M`\u00108\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bN\u0010\u0012\"\u0004\bO\u0010\u0014R \u0010P\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bQ\u0010\n\"\u0004\bR\u0010\fR\u001e\u0010S\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bT\u0010-\"\u0004\bU\u0010/R\u001a\u0010V\u001a\u00020\u001cX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bV\u0010\u001e\"\u0004\bW\u0010 R\u001e\u0010X\u001a\u00020\u001c8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bX\u0010\u001e\"\u0004\bY\u0010 R\u001a\u0010Z\u001a\u00020\u001cX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bZ\u0010\u001e\"\u0004\b[\u0010 R\u001e\u0010\\\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\\\u0010-\"\u0004\b]\u0010/R\u001e\u0010^\u001a\u00020\u001c8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b^\u0010\u001e\"\u0004\b_\u0010 R\u001e\u0010`\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\ba\u0010-\"\u0004\bb\u0010/R \u0010c\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bd\u0010\n\"\u0004\be\u0010\fR \u0010f\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bg\u0010\n\"\u0004\bh\u0010\fR \u0010i\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bj\u0010\n\"\u0004\bk\u0010\fR \u0010l\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bm\u0010\n\"\u0004\bn\u0010\fR \u0010o\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bp\u0010\n\"\u0004\bq\u0010\fR\u001e\u0010r\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bs\u0010-\"\u0004\bt\u0010/R \u0010u\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bv\u0010\n\"\u0004\bw\u0010\fR \u0010x\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\by\u0010\n\"\u0004\bz\u0010\fR \u0010{\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b|\u0010\n\"\u0004\b}\u0010\fR!\u0010~\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u000f\n\0\u001a\u0004\b\u007f\u0010\n\"\u0005\b\u0080\u0001\u0010\fR#\u0010\u0081\u0001\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0082\u0001\u0010\n\"\u0005\b\u0083\u0001\u0010\fR#\u0010\u0084\u0001\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0085\u0001\u0010\n\"\u0005\b\u0086\u0001\u0010\fR#\u0010\u0087\u0001\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0088\u0001\u0010\n\"\u0005\b\u0089\u0001\u0010\fR#\u0010\u008a\u0001\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u008b\u0001\u0010\n\"\u0005\b\u008c\u0001\u0010\fR#\u0010\u008d\u0001\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u008e\u0001\u0010\n\"\u0005\b\u008f\u0001\u0010\fR#\u0010\u0090\u0001\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0091\u0001\u0010\n\"\u0005\b\u0092\u0001\u0010\fR!\u0010\u0093\u0001\u001a\u0002078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0094\u0001\u00109\"\u0005\b\u0095\u0001\u0010;R\u001d\u0010\u0096\u0001\u001a\u00020+X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0097\u0001\u0010-\"\u0005\b\u0098\u0001\u0010/R!\u0010\u0099\u0001\u001a\u0002078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u009a\u0001\u00109\"\u0005\b\u009b\u0001\u0010;R#\u0010\u009c\u0001\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u009d\u0001\u0010\n\"\u0005\b\u009e\u0001\u0010\fR!\u0010\u009f\u0001\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00a0\u0001\u0010-\"\u0005\b\u00a1\u0001\u0010/R#\u0010\u00a2\u0001\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00a3\u0001\u0010\n\"\u0005\b\u00a4\u0001\u0010\fR\u001d\u0010\u00a5\u0001\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00a6\u0001\u0010\n\"\u0005\b\u00a7\u0001\u0010\fR#\u0010\u00a8\u0001\u001a\u0004\u0018\u00010\u00078F@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00a9\u0001\u0010\n\"\u0005\b\u00aa\u0001\u0010\fR!\u0010\u00ab\u0001\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00ac\u0001\u0010-\"\u0005\b\u00ad\u0001\u0010/R#\u0010\u00ae\u0001\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00af\u0001\u0010\n\"\u0005\b\u00b0\u0001\u0010\fR3\u0010\u00b1\u0001\u001a\u0014\u0012\u0005\u0012\u00030\u00b2\u00010\u000ej\t\u0012\u0005\u0012\u00030\u00b2\u0001`\u00108\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00b3\u0001\u0010\u0012\"\u0005\b\u00b4\u0001\u0010\u0014R3\u0010\u00b5\u0001\u001a\u0014\u0012\u0005\u0012\u00030\u00b6\u00010\u000ej\t\u0012\u0005\u0012\u00030\u00b6\u0001`\u00108\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00b7\u0001\u0010\u0012\"\u0005\b\u00b8\u0001\u0010\u0014R#\u0010\u00b9\u0001\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00ba\u0001\u0010\n\"\u0005\b\u00bb\u0001\u0010\fR!\u0010\u00bc\u0001\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00bd\u0001\u0010-\"\u0005\b\u00be\u0001\u0010/R$\u0010\u00bf\u0001\u001a\u00030\u00c0\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\0\u001a\u0006\b\u00c1\u0001\u0010\u00c2\u0001\"\u0006\b\u00c3\u0001\u0010\u00c4\u0001R!\u0010\u00c5\u0001\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00c6\u0001\u0010-\"\u0005\b\u00c7\u0001\u0010/R\u001d\u0010\u00c8\u0001\u001a\u000207X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00c9\u0001\u00109\"\u0005\b\u00ca\u0001\u0010;R#\u0010\u00cb\u0001\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00cc\u0001\u0010\n\"\u0005\b\u00cd\u0001\u0010\fR#\u0010\u00ce\u0001\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00cf\u0001\u0010\n\"\u0005\b\u00d0\u0001\u0010\fR!\u0010\u00d1\u0001\u001a\u00020+8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u00d2\u0001\u0010-\"\u0005\b\u00d3\u0001\u0010/\u00a8\u0006\u00d6\u0001",
   d2 = {"Lin/co/ralsarix/microsite/ProductItemModel;", "Lin/co/ralsarix/microsite/ViewTypee;", "Ljava/io/Serializable;", "ev", "Lin/co/ralsarix/microsite/EEviewType;", "(Lin/co/ralsarix/microsite/EEviewType;)V", "value", "", "applicableDeliveryCharge", "getApplicableDeliveryCharge", "()Ljava/lang/String;", "setApplicableDeliveryCharge", "(Ljava/lang/String;)V", "availableOffers", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;", "getAvailableOffers", "()Ljava/util/ArrayList;", "setAvailableOffers", "(Ljava/util/ArrayList;)V", "brandName", "getBrandName", "setBrandName", "categoryId", "getCategoryId", "setCategoryId", "checked", "", "getChecked", "()Z", "setChecked", "(Z)V", "colour", "getColour", "setColour", "customizeViewVisible", "getCustomizeViewVisible", "setCustomizeViewVisible", "deliveryAvailable", "getDeliveryAvailable", "setDeliveryAvailable", "deliveryMethod", "", "getDeliveryMethod", "()I", "setDeliveryMethod", "(I)V", "description", "getDescription", "setDescription", "discountTypeId", "getDiscountTypeId", "setDiscountTypeId", "discountValue", "", "getDiscountValue", "()D", "setDiscountValue", "(D)V", "dishType", "getDishType", "setDishType", "fileList", "", "Lin/co/ralsarix/microsite/FileInfo;", "getFileList", "()Ljava/util/List;", "setFileList", "(Ljava/util/List;)V", "hasDiscount", "getHasDiscount", "setHasDiscount", "hsn", "getHsn", "setHsn", "imageList", "Lin/co/ralsarix/microsite/ImageList;", "getImageList", "setImageList", "imagePath", "getImagePath", "setImagePath", "incrementByValue", "getIncrementByValue", "setIncrementByValue", "isChild2Show", "setChild2Show", "isGstApplicable", "setGstApplicable", "isSomethingAdded", "setSomethingAdded", "isTaxApplicable", "setTaxApplicable", "isTopSeller", "setTopSeller", "itemPosition", "getItemPosition", "setItemPosition", "maxGuestLimit", "getMaxGuestLimit", "setMaxGuestLimit", "maxSerDur", "getMaxSerDur", "setMaxSerDur", "maxTimeLimit", "getMaxTimeLimit", "setMaxTimeLimit", "maximumDiscount", "getMaximumDiscount", "setMaximumDiscount", "maximumValue", "getMaximumValue", "setMaximumValue", "measurementType", "getMeasurementType", "setMeasurementType", "measurementValue", "getMeasurementValue", "setMeasurementValue", "merchantId", "getMerchantId", "setMerchantId", "minSerDur", "getMinSerDur", "setMinSerDur", "minTimeLimit", "getMinTimeLimit", "setMinTimeLimit", "minimumSale", "getMinimumSale", "setMinimumSale", "minimumValue", "getMinimumValue", "setMinimumValue", "productCategoryName", "getProductCategoryName", "setProductCategoryName", "productId", "getProductId", "setProductId", "productOffer", "getProductOffer", "setProductOffer", "productTitle", "getProductTitle", "setProductTitle", "purchasePrice", "getPurchasePrice", "setPurchasePrice", "quantity", "getQuantity", "setQuantity", "retailPrice", "getRetailPrice", "setRetailPrice", "rowNumber", "getRowNumber", "setRowNumber", "serviceAvailableFor", "getServiceAvailableFor", "setServiceAvailableFor", "serviceDuration", "getServiceDuration", "setServiceDuration", "showTitle", "getShowTitle", "setShowTitle", "sku", "getSku", "setSku", "status", "getStatus", "setStatus", "statusName", "getStatusName", "setStatusName", "subProductList", "Lin/co/ralsarix/microsite/SubProductList;", "getSubProductList", "setSubProductList", "taxList", "Lin/co/ralsarix/microsite/TaxList;", "getTaxList", "setTaxList", "taxType", "getTaxType", "setTaxType", "taxTypeId", "getTaxTypeId", "setTaxTypeId", "taxValue", "", "getTaxValue", "()Ljava/lang/Number;", "setTaxValue", "(Ljava/lang/Number;)V", "taxValueTypeId", "getTaxValueTypeId", "setTaxValueTypeId", "totalProductPurchasePrice", "getTotalProductPurchasePrice", "setTotalProductPurchasePrice", "unit", "getUnit", "setUnit", "userId", "getUserId", "setUserId", "waitingPeriod", "getWaitingPeriod", "setWaitingPeriod", "clone", "Companion", "app_release"}
)
public final class ProductItemModel extends TypedSection implements Serializable {
   public static final Companion Companion = new Companion(null);
   private static final Type type = new TypeToken<ProductItemModel>() {}.getType();
   @SerializedName("userId")
   private String userId;
   @SerializedName("deliveryAvailable")
   private String deliveryAvailable;
   @SerializedName("productOffer")
   private String productOffer;
   @SerializedName("minimumUnitPerOrder")
   private String minimumUnitPerOrder;
   @SerializedName("maximumUnitPerOrder")
   private String maximumUnitPerOrder;
   @SerializedName("incrementByValue")
   private int incrementByValue;
   @SerializedName("minimumSale")
   private String minimumSale;
   @SerializedName("maximumDiscount")
   private String maximumDiscount;
   @SerializedName("statusName")
   private String statusName;
   @SerializedName("productCategoryName")
   private String productCategoryName;
   @SerializedName("rowNumber")
   private String rowNumber;
   @SerializedName("itemPosition")
   private int itemPosition;
   @SerializedName("applicableDeliveryCharge")
   private String applicableDeliveryCharge;
   @SerializedName("hsn")
   private String hsn;
   @SerializedName("erviceDuration")
   private String serviceDuration;
   @SerializedName("aitingPeriod")
   private int waitingPeriod;
   @SerializedName("taxTypeId")
   private int taxTypeId;
   @SerializedName("taxType")
   private String taxType;
   @SerializedName("taxValueTypeId")
   private int taxValueTypeId;
   @SerializedName("isTopSeller")
   private boolean topSeller;
   private boolean somethingAdded;
   private double totalProductPurchasePrice;
   private boolean customizeViewVisible;
   private int quantity;
   private boolean child2Show;
   private boolean checked;
   @SerializedName("minServiceDuration")
   private String minSerDur;
   @SerializedName("productId")
   private String productId;
   @SerializedName("serviceDuration")
   private String maxSerDur;
   @SerializedName("merchantId")
   private String merchantId;
   @SerializedName("minTimeLimit")
   private String minTimeLimit;
   @SerializedName("waitingPeriod")
   private String maxTimeLimit;
   @SerializedName("maxGuestLimit")
   private String maxGuestLimit;
   @SerializedName("units")
   private String unit;
   @SerializedName("serviceAvailableFor")
   private int serviceAvailableFor;
   @SerializedName("brandName")
   private String brandName;
   @SerializedName("deliveryMethod")
   private int deliveryMethod;
   @SerializedName("productTitle")
   @ViewId(id = R.id.aaup_product_name_et)
   private String productTitle;
   @SerializedName("SKU")
   private String sku;
   @SerializedName("fileList")
   private List<FileInfo> fileList;
   @SerializedName("purchasePrice")
   private double purchasePrice;
   @SerializedName("availableOffers")
   private ArrayList<Object> availableOffers;
   @SerializedName("retailPrice")
   @ViewId(id = R.id.aaup_mrp_et)
   private double retailPrice;
   @SerializedName("measurementType")
   private int measurementType;
   @SerializedName("measurementValue")
   private String measurementValue;
   @SerializedName("colour")
   private String colour;
   @SerializedName("description")
   private String description;
   @SerializedName("discountTypeId")
   private int discountTypeId;
   @SerializedName("discountValue")
   private double discountValue;
   @SerializedName("imagePath")
   private String imagePath;
   @SerializedName("dishType")
   private int dishType = FoodType.VEG.getType();
   @SerializedName("categoryId")
   @ViewId(id = R.id.aaup_category_aet)
   private String categoryId = "";
   @SerializedName("status")
   private int status = StockStatus.ACTIVE.getCode();
   @SerializedName("imageList")
   private ArrayList<ImageList> imageList = new ArrayList<>();
   @SerializedName("taxList")
   private ArrayList<TaxList> taxList = new ArrayList<>();
   @SerializedName("subProductList")
   private ArrayList<SubProductList> subProductList = new ArrayList<>();
   @SerializedName("isTaxApplicable")
   private int taxApplicable = 1;
   @SerializedName("taxValue")
   private Number taxValue = 0;
   private String showTitle = "";
   @SerializedName("isGstApplicable")
   private boolean gstApplicable = true;
   private boolean hasDiscount = true;

   public ProductItemModel() {
      this(null, 1, null);
   }

   public ProductItemModel(ContentType ev) {
      super(ev);
   }

   public ProductItemModel(ContentType ev, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? ContentType.CONTENT_TYPE : ev);
   }

   // Deep copy through a Gson round trip.
   public final ProductItemModel clone() {
      String str = new Gson().toJson(this, type);
      ProductItemModel copy = new Gson().fromJson(str, type);
      return copy;
   }

   public final String getApplicableDeliveryCharge() {
      return this.applicableDeliveryCharge;
   }

   // An empty charge is stored as null.
   public final void setApplicableDeliveryCharge(String value) {
      this.applicableDeliveryCharge = value != null && value.length() == 0 ? null : value;
   }

   public final ArrayList<Object> getAvailableOffers() {
      return this.availableOffers;
   }

   public final void setAvailableOffers(ArrayList<Object> availableOffers) {
      this.availableOffers = availableOffers;
   }

   public final String getBrandName() {
      String brandName = this.brandName;
      return brandName == null ? "" : brandName;
   }

   public final void setBrandName(String brandName) {
      this.brandName = brandName;
   }

   public final String getCategoryId() {
      return this.categoryId;
   }

   public final void setCategoryId(String categoryId) {
      this.categoryId = categoryId;
   }

   public final boolean getChecked() {
      return this.checked;
   }

   public final void setChecked(boolean checked) {
      this.checked = checked;
   }

   public final String getColour() {
      String colour = this.colour;
      return colour == null ? "" : colour;
   }

   public final void setColour(String colour) {
      this.colour = colour;
   }

   public final boolean getCustomizeViewVisible() {
      return this.customizeViewVisible;
   }

   public final void setCustomizeViewVisible(boolean customizeViewVisible) {
      this.customizeViewVisible = customizeViewVisible;
   }

   public final String getDeliveryAvailable() {
      String deliveryAvailable = this.deliveryAvailable;
      return deliveryAvailable == null ? "N" : deliveryAvailable;
   }

   public final void setDeliveryAvailable(String deliveryAvailable) {
      this.deliveryAvailable = deliveryAvailable;
   }

   public final int getDeliveryMethod() {
      return this.deliveryMethod;
   }

   public final void setDeliveryMethod(int deliveryMethod) {
      this.deliveryMethod = deliveryMethod;
   }

   public final String getDescription() {
      String description = this.description;
      return description == null ? "" : description;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final int getDiscountTypeId() {
      return this.discountTypeId;
   }

   public final void setDiscountTypeId(int discountTypeId) {
      this.discountTypeId = discountTypeId;
   }

   public final double getDiscountValue() {
      return this.discountValue;
   }

   public final void setDiscountValue(double discountValue) {
      this.discountValue = discountValue;
   }

   public final int getDishType() {
      return this.dishType;
   }

   public final void setDishType(int dishType) {
      this.dishType = dishType;
   }

   public final List<FileInfo> getFileList() {
      return this.fileList;
   }

   public final void setFileList(List<FileInfo> fileList) {
      this.fileList = fileList;
   }

   public final boolean getHasDiscount() {
      return this.hasDiscount;
   }

   public final void setHasDiscount(boolean hasDiscount) {
      this.hasDiscount = hasDiscount;
   }

   public final String getHsn() {
      String hsn = this.hsn;
      return hsn == null ? "" : hsn;
   }

   public final void setHsn(String hsn) {
      this.hsn = hsn;
   }

   public final ArrayList<ImageList> getImageList() {
      return this.imageList;
   }

   public final void setImageList(ArrayList<ImageList> imageList) {
      this.imageList = imageList;
   }

   public final String getImagePath() {
      return this.imagePath;
   }

   public final void setImagePath(String imagePath) {
      this.imagePath = imagePath;
   }

   public final int getIncrementByValue() {
      return this.incrementByValue;
   }

   public final void setIncrementByValue(int incrementByValue) {
      this.incrementByValue = incrementByValue;
   }

   public final boolean isChild2Show() {
      return this.child2Show;
   }

   public final void setChild2Show(boolean child2Show) {
      this.child2Show = child2Show;
   }

   public final boolean isGstApplicable() {
      return this.gstApplicable;
   }

   public final void setGstApplicable(boolean gstApplicable) {
      this.gstApplicable = gstApplicable;
   }

   public final boolean isSomethingAdded() {
      return this.somethingAdded;
   }

   public final void setSomethingAdded(boolean somethingAdded) {
      this.somethingAdded = somethingAdded;
   }

   public final int isTaxApplicable() {
      return this.taxApplicable;
   }

   public final void setTaxApplicable(int taxApplicable) {
      this.taxApplicable = taxApplicable;
   }

   public final boolean isTopSeller() {
      return this.topSeller;
   }

   public final void setTopSeller(boolean topSeller) {
      this.topSeller = topSeller;
   }

   public final int getItemPosition() {
      return this.itemPosition;
   }

   public final void setItemPosition(int itemPosition) {
      this.itemPosition = itemPosition;
   }

   public final String getMaxGuestLimit() {
      String maxGuestLimit = this.maxGuestLimit;
      return maxGuestLimit == null ? "" : maxGuestLimit;
   }

   public final void setMaxGuestLimit(String maxGuestLimit) {
      this.maxGuestLimit = maxGuestLimit;
   }

   public final String getMaxSerDur() {
      String maxSerDur = this.maxSerDur;
      return maxSerDur == null ? "" : maxSerDur;
   }

   public final void setMaxSerDur(String maxSerDur) {
      this.maxSerDur = maxSerDur;
   }

   public final String getMaxTimeLimit() {
      String maxTimeLimit = this.maxTimeLimit;
      return maxTimeLimit == null ? "" : maxTimeLimit;
   }

   public final void setMaxTimeLimit(String maxTimeLimit) {
      this.maxTimeLimit = maxTimeLimit;
   }

   public final String getMaximumDiscount() {
      return this.maximumDiscount;
   }

   public final void setMaximumDiscount(String maximumDiscount) {
      this.maximumDiscount = maximumDiscount;
   }

   public final String getMaximumValue() {
      String maximumUnitPerOrder = this.maximumUnitPerOrder;
      return maximumUnitPerOrder == null ? "0.0" : maximumUnitPerOrder;
   }

   public final void setMaximumValue(String maximumUnitPerOrder) {
      this.maximumUnitPerOrder = maximumUnitPerOrder;
   }

   public final int getMeasurementType() {
      return this.measurementType;
   }

   public final void setMeasurementType(int measurementType) {
      this.measurementType = measurementType;
   }

   public final String getMeasurementValue() {
      String measurementValue = this.measurementValue;
      return measurementValue == null ? "" : measurementValue;
   }

   public final void setMeasurementValue(String measurementValue) {
      this.measurementValue = measurementValue;
   }

   public final String getMerchantId() {
      return this.merchantId;
   }

   public final void setMerchantId(String merchantId) {
      this.merchantId = merchantId;
   }

   public final String getMinSerDur() {
      String minSerDur = this.minSerDur;
      return minSerDur == null ? "" : minSerDur;
   }

   public final void setMinSerDur(String minSerDur) {
      this.minSerDur = minSerDur;
   }

   public final String getMinTimeLimit() {
      String minTimeLimit = this.minTimeLimit;
      return minTimeLimit == null ? "" : minTimeLimit;
   }

   public final void setMinTimeLimit(String minTimeLimit) {
      this.minTimeLimit = minTimeLimit;
   }

   public final String getMinimumSale() {
      return this.minimumSale;
   }

   public final void setMinimumSale(String minimumSale) {
      this.minimumSale = minimumSale;
   }

   public final String getMinimumValue() {
      String minimumUnitPerOrder = this.minimumUnitPerOrder;
      return minimumUnitPerOrder == null ? "0.0" : minimumUnitPerOrder;
   }

   public final void setMinimumValue(String minimumUnitPerOrder) {
      this.minimumUnitPerOrder = minimumUnitPerOrder;
   }

   public final String getProductCategoryName() {
      return this.productCategoryName;
   }

   public final void setProductCategoryName(String productCategoryName) {
      this.productCategoryName = productCategoryName;
   }

   public final String getProductId() {
      String productId = this.productId;
      return productId == null ? "" : productId;
   }

   public final void setProductId(String productId) {
      this.productId = productId;
   }

   public final String getProductOffer() {
      return this.productOffer;
   }

   public final void setProductOffer(String productOffer) {
      this.productOffer = productOffer;
   }

   public final String getProductTitle() {
      String productTitle = this.productTitle;
      return productTitle == null ? "" : productTitle;
   }

   public final void setProductTitle(String productTitle) {
      this.productTitle = productTitle;
   }

   public final double getPurchasePrice() {
      return this.purchasePrice;
   }

   public final void setPurchasePrice(double purchasePrice) {
      this.purchasePrice = purchasePrice;
   }

   public final int getQuantity() {
      return this.quantity;
   }

   public final void setQuantity(int quantity) {
      this.quantity = quantity;
   }

   public final double getRetailPrice() {
      return this.retailPrice;
   }

   public final void setRetailPrice(double retailPrice) {
      this.retailPrice = retailPrice;
   }

   public final String getRowNumber() {
      return this.rowNumber;
   }

   public final void setRowNumber(String rowNumber) {
      this.rowNumber = rowNumber;
   }

   public final int getServiceAvailableFor() {
      return this.serviceAvailableFor;
   }

   public final void setServiceAvailableFor(int serviceAvailableFor) {
      this.serviceAvailableFor = serviceAvailableFor;
   }

   public final String getServiceDuration() {
      return this.serviceDuration;
   }

   public final void setServiceDuration(String serviceDuration) {
      this.serviceDuration = serviceDuration;
   }

   public final String getShowTitle() {
      return this.showTitle;
   }

   public final void setShowTitle(String showTitle) {
      this.showTitle = showTitle;
   }

   public final String getSku() {
      String sku = this.sku;
      return sku == null ? "" : sku;
   }

   public final void setSku(String sku) {
      this.sku = sku;
   }

   public final int getStatus() {
      return this.status;
   }

   public final void setStatus(int status) {
      this.status = status;
   }

   public final String getStatusName() {
      return this.statusName;
   }

   public final void setStatusName(String statusName) {
      this.statusName = statusName;
   }

   public final ArrayList<SubProductList> getSubProductList() {
      return this.subProductList;
   }

   public final void setSubProductList(ArrayList<SubProductList> subProductList) {
      this.subProductList = subProductList;
   }

   public final ArrayList<TaxList> getTaxList() {
      return this.taxList;
   }

   public final void setTaxList(ArrayList<TaxList> taxList) {
      this.taxList = taxList;
   }

   public final String getTaxType() {
      return this.taxType;
   }

   public final void setTaxType(String taxType) {
      this.taxType = taxType;
   }

   public final int getTaxTypeId() {
      return this.taxTypeId;
   }

   public final void setTaxTypeId(int taxTypeId) {
      this.taxTypeId = taxTypeId;
   }

   public final Number getTaxValue() {
      return this.taxValue;
   }

   public final void setTaxValue(Number taxValue) {
      this.taxValue = taxValue;
   }

   public final int getTaxValueTypeId() {
      return this.taxValueTypeId;
   }

   public final void setTaxValueTypeId(int taxValueTypeId) {
      this.taxValueTypeId = taxValueTypeId;
   }

   public final double getTotalProductPurchasePrice() {
      return this.totalProductPurchasePrice;
   }

   public final void setTotalProductPurchasePrice(double totalProductPurchasePrice) {
      this.totalProductPurchasePrice = totalProductPurchasePrice;
   }

   public final String getUnit() {
      return this.unit;
   }

   public final void setUnit(String unit) {
      this.unit = unit;
   }

   public final String getUserId() {
      return this.userId;
   }

   public final void setUserId(String userId) {
      this.userId = userId;
   }

   public final int getWaitingPeriod() {
      return this.waitingPeriod;
   }

   public final void setWaitingPeriod(int waitingPeriod) {
      this.waitingPeriod = waitingPeriod;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
