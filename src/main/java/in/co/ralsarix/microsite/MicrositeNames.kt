/*
 * Each alias is the same type as its target, not a wrapper, so a value declared under one name
 * passes to code that uses the other name with no conversion.
 */
package `in`.co.ralsarix.microsite

// The store, product and list classes are known to the screens under these names too.
typealias ViewTypee = TypedSection
typealias EEviewType = ContentType
typealias MPViewHolder = MicrositeViewHolder
typealias MerchantShortDetails = MerchantInfo
typealias EActionMicrosite = UiAction
typealias BusinessTime = TimeRange
typealias OnTextChange = CallbackTextWatcher
typealias OnFragmentInteractionListener = ImagePickerCallback
typealias FileInfo = UploadDocument
typealias SubProductList = ProductItem
/**
 * ImageList and Image both name ImageItem.
 */
typealias ImageList = ImageItem
typealias Image = ImageItem
typealias TaxList = TaxInfo
typealias ProductCategoryInfo = Category
typealias CategoryModel = ProductCategoryResponse
typealias ProductListResp = ProductListResponse
typealias ProductResp = ProductDetailResponse
typealias BusinessInfoV2 = StoreProfile
typealias BusinessInfoV2Response = StoreProfileResponse
typealias ProductCategoryRequest = MccInfo
typealias ManageListListener = ItemActionListener
