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
import kotlin.jvm.internal.DefaultConstructorMarker;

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
   @FieldId(id = R.id.aaup_product_name_et)
   private String productTitle;
   @SerializedName("SKU")
   private String sku;
   @SerializedName("fileList")
   private List<UploadDocument> fileList;
   @SerializedName("purchasePrice")
   @FieldId(id = R.id.aaup_mrp_et)
   private double purchasePrice;
   @SerializedName("availableOffers")
   private ArrayList<Object> availableOffers;
   @SerializedName("retailPrice")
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
   @FieldId(id = R.id.aaup_category_aet)
   private String categoryId = "";
   @SerializedName("status")
   private int status = StockStatus.ACTIVE.getCode();
   @SerializedName("imageList")
   private ArrayList<ImageItem> imageList = new ArrayList<>();
   @SerializedName("taxList")
   private ArrayList<TaxInfo> taxList = new ArrayList<>();
   @SerializedName("subProductList")
   private ArrayList<ProductItem> subProductList = new ArrayList<>();
   @SerializedName("isTaxApplicable")
   private int taxApplicable = 1;
   @SerializedName("taxValue")
   private Number taxValue = 0;
   private String showTitle = "";
   @SerializedName("isGstApplicable")
   private boolean gstApplicable = true;
   private boolean hasDiscount = true;
   @SerializedName("isOffersInPercent")
   private boolean offersInPercent;
   @SerializedName("remark")
   private String remark;
   @SerializedName("serviceType")
   private int serviceType;
   @SerializedName("cashback")
   private String cashback;
   @SerializedName("bonuscartPriceText")
   private String bonuscartPriceText;
   /** The row the product is shown in (not sent). */
   private transient int position;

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

   public final List<UploadDocument> getFileList() {
      return this.fileList;
   }

   public final void setFileList(List<UploadDocument> fileList) {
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

   public final ArrayList<ImageItem> getImageList() {
      return this.imageList;
   }

   public final void setImageList(ArrayList<ImageItem> imageList) {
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

   /** The stock status (StockStatus code); getStatus() is the response status. */
   public final int getStockStatus() {
      return this.status;
   }

   public final void setStockStatus(int status) {
      this.status = status;
   }

   public final String getStatusName() {
      return this.statusName;
   }

   public final void setStatusName(String statusName) {
      this.statusName = statusName;
   }

   public final ArrayList<ProductItem> getSubProductList() {
      return this.subProductList;
   }

   public final void setSubProductList(ArrayList<ProductItem> subProductList) {
      this.subProductList = subProductList;
   }

   public final ArrayList<TaxInfo> getTaxList() {
      return this.taxList;
   }

   public final void setTaxList(ArrayList<TaxInfo> taxList) {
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

   // ---- The same fields under the names the screens and forms use.
   public final String getProductName() { return getProductTitle(); }
   public final void setProductName(String v) { setProductTitle(v); }
   public final String getItemName() { return getProductTitle(); }
   public final void setItemName(String v) { setProductTitle(v); }
   public final String getName() { return getProductTitle(); }
   public final void setName(String v) { setProductTitle(v); }
   public final String getDisplayName() { return getProductTitle(); }
   public final String getMerchantProductId() { return this.productId; }
   public final void setMerchantProductId(String v) { setProductId(v); }
   public final int getItemType() { return getStockStatus(); }
   public final void setItemType(int v) { setStockStatus(v); }
   public final int getProductType() { return getStockStatus(); }
   public final void setProductType(int v) { setStockStatus(v); }
   public final int getSaleType() { return getStockStatus(); }
   public final void setSaleType(int v) { setStockStatus(v); }
   public final int getUnitTypeId() { return getStockStatus(); }
   public final void setUnitTypeId(int v) { setStockStatus(v); }
   /** The price a customer pays (after the discount). */
   public final double getBonusPrice() { return getRetailPrice(); }
   public final void setBonusPrice(double v) { setRetailPrice(v); }
   public final double getBonuscartPrice() { return getRetailPrice(); }
   public final void setBonuscartPrice(double v) { setRetailPrice(v); }
   public final double getDiscountedPrice() { return getRetailPrice(); }
   public final double getPrice() { return getRetailPrice(); }
   /** The MRP (before the discount). */
   public final double getMainPrice() { return getPurchasePrice(); }
   public final double getGrossPrice() { return getPurchasePrice(); }
   public final int getDiscountType() { return getDiscountTypeId(); }
   public final void setDiscountType(int v) { setDiscountTypeId(v); }
   public final int getOfferType() { return getDiscountTypeId(); }
   public final void setOfferType(int v) { setDiscountTypeId(v); }
   public final double getOfferPercent() { return getDiscountValue(); }
   public final void setOfferPercent(double v) { setDiscountValue(v); }
   public final double getOfferValue() { return getDiscountValue(); }
   public final void setOfferValue(double v) { setDiscountValue(v); }
   public final boolean getDiscountEnabled() { return getHasDiscount(); }
   public final void setDiscountEnabled(boolean v) { setHasDiscount(v); }
   public final String getOfferCode() { return getProductOffer(); }
   public final void setOfferCode(String v) { setProductOffer(v); }
   public final ArrayList<Object> getPromotions() { return getAvailableOffers(); }
   public final ArrayList<ProductItem> getSubProducts() { return getSubProductList(); }
   public final ArrayList<ProductItem> getSubItems() { return getSubProductList(); }
   public final ArrayList<ProductItem> getVariants() { return getSubProductList(); }
   public final ArrayList<ProductItem> getProductItems() { return getSubProductList(); }
   public final ArrayList<ProductItem> getProductItemList() { return getSubProductList(); }
   public final ArrayList<ImageItem> getImages() { return getImageList(); }
   public final ArrayList<ImageItem> getImageItems() { return getImageList(); }
   /** The default image's path. */
   public final String getImageUrl() { return getImagePath(); }
   public final String getProductImage() { return getImagePath(); }
   public final void setProductImage(String v) { setImagePath(v); }
   public final List<UploadDocument> getUploadDocuments() { return getFileList(); }
   public final void setUploadDocuments(List<UploadDocument> v) { setFileList(v); }
   public final boolean isSelected() { return getChecked(); }
   public final void setSelected(boolean v) { setChecked(v); }
   public final boolean isCustomized() { return getCustomizeViewVisible(); }
   public final void setCustomized(boolean v) { setCustomizeViewVisible(v); }
   public final boolean isAdded() { return isSomethingAdded(); }
   public final void setAdded(boolean v) { setSomethingAdded(v); }
   public final double getTotalPrice() { return getTotalProductPurchasePrice(); }
   public final void setTotalPrice(double v) { setTotalProductPurchasePrice(v); }
   public final int getIncrementValue() { return getIncrementByValue(); }
   /** The order quantity limits as entered (null when none is stored). */
   public final String getMinimumQuantity() { return this.minimumUnitPerOrder; }
   public final String getMaximumQuantity() { return this.maximumUnitPerOrder; }
   public final String getMinQuantity() { return this.minimumUnitPerOrder; }
   public final void setMinQuantity(String v) { setMinimumValue(v); }
   public final String getMaxQuantity() { return this.maximumUnitPerOrder; }
   public final void setMaxQuantity(String v) { setMaximumValue(v); }
   public final String getUnitText() { return getUnit(); }
   public final String getWaitingTime() { return getMaxTimeLimit(); }
   public final int getFoodType() { return getDishType(); }
   public final void setFoodType(int v) { setDishType(v); }
   public final String getBarcode() { return getSku(); }
   public final void setBarcode(String v) { setSku(v); }
   public final String getSaccode() { return getHsn(); }
   public final void setSaccode(String v) { setHsn(v); }
   public final String getShnNumber() { return getHsn(); }
   public final void setShnNumber(String v) { setHsn(v); }
   public final String getHsnNumber() { return getHsn(); }
   public final void setHsnNumber(String v) { setHsn(v); }
   public final String getBrand() { return getBrandName(); }
   public final void setBrand(String v) { setBrandName(v); }
   public final String getColor() { return getColour(); }
   public final void setColor(String v) { setColour(v); }
   public final String getSize() { return getMeasurementValue(); }
   public final void setSize(String v) { setMeasurementValue(v); }
   /** The measurement a product is sold in (a customer measure type or a unit type). */
   public final String getMeasureMent() { return String.valueOf(getMeasurementType()); }
   public final void setMeasureMent(String v) { setMeasurementType(v.isEmpty() ? 0 : Integer.parseInt(v)); }
   public final int getMeasurementId() { return getMeasurementType(); }
   public final void setMeasurementId(int v) { setMeasurementType(v); }
   public final int getMeasurementTypeId() { return getMeasurementType(); }
   public final void setMeasurementTypeId(int v) { setMeasurementType(v); }
   public final String getDurationMin() { return this.minSerDur; }
   public final void setDurationMin(String v) { setMinSerDur(v); }
   public final String getDurationMax() { return this.maxSerDur; }
   public final void setDurationMax(String v) { setMaxSerDur(v); }
   public final String getLimitMin() { return this.minTimeLimit; }
   public final void setLimitMin(String v) { setMinTimeLimit(v); }
   public final String getLimitMax() { return this.maxTimeLimit; }
   public final void setLimitMax(String v) { setMaxTimeLimit(v); }
   public final String getMaxGuest() { return getMaxGuestLimit(); }
   public final void setMaxGuest(String v) { setMaxGuestLimit(v); }
   public final int getGender() { return getServiceAvailableFor(); }
   public final void setGender(int v) { setServiceAvailableFor(v); }
   public final String getDeliveryCharge() { return getApplicableDeliveryCharge(); }
   public final void setDeliveryCharge(String v) { setApplicableDeliveryCharge(v); }
   public final String getDeliverySwitch() { return getDeliveryAvailable(); }
   public final void setDeliverySwitch(String v) { setDeliveryAvailable(v); }
   public final String getDeliveryApplicable() { return getDeliveryAvailable(); }
   public final void setDeliveryApplicable(String v) { setDeliveryAvailable(v); }
   public final String getStatusFlag() { return getDeliveryAvailable(); }
   public final void setStatusFlag(String v) { setDeliveryAvailable(v); }
   public final int getFulfilment() { return getDeliveryMethod(); }
   public final void setFulfilment(int v) { setDeliveryMethod(v); }
   public final int getDeliveryTypeId() { return getDeliveryMethod(); }
   public final void setDeliveryTypeId(int v) { setDeliveryMethod(v); }
   public final int getTaxApplicable() { return this.taxApplicable; }
   public final int getIsTaxEnabled() { return this.taxApplicable; }
   public final void setIsTaxEnabled(int v) { setTaxApplicable(v); }
   public final int getIsTaxable() { return this.taxApplicable; }
   public final void setIsTaxable(int v) { setTaxApplicable(v); }
   public final int getTaxFlag() { return this.taxApplicable; }
   public final void setTaxFlag(int v) { setTaxApplicable(v); }
   public final boolean isGST() { return isGstApplicable(); }
   public final void setGST(boolean v) { setGstApplicable(v); }
   public final ArrayList<TaxInfo> getTaxes() { return getTaxList(); }
   public final ArrayList<TaxInfo> getTaxInfoList() { return getTaxList(); }
   public final ArrayList<TaxInfo> getTaxDetails() { return getTaxList(); }
   public final Number getTaxRate() { return getTaxValue(); }
   public final void setTaxRate(Number v) { setTaxValue(v); }
   public final int getTaxValueId() { return getTaxValueTypeId(); }
   public final void setTaxValueId(int v) { setTaxValueTypeId(v); }
   public final boolean isOffersInPercent() { return this.offersInPercent; }
   public final void setOffersInPercent(boolean v) { this.offersInPercent = v; }
   public final boolean isDiscount() { return this.offersInPercent; }
   public final void setDiscount(boolean v) { this.offersInPercent = v; }
   public final boolean getNoDiscount() { return this.offersInPercent; }
   public final void setNoDiscount(boolean v) { this.offersInPercent = v; }
   public final String getRemark() { return this.remark; }
   public final void setRemark(String v) { this.remark = v; }
   public final int getServiceType() { return this.serviceType; }
   public final void setServiceType(int v) { this.serviceType = v; }
   public final String getCashback() { return this.cashback; }
   public final void setCashback(String v) { this.cashback = v; }
   public final String getBonuscartPriceText() { return this.bonuscartPriceText; }
   public final void setBonuscartPriceText(String v) { this.bonuscartPriceText = v; }
   public final int getPosition() { return this.position; }
   public final void setPosition(int v) { this.position = v; }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
