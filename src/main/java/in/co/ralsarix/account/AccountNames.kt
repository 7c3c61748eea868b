package `in`.co.ralsarix.account

// The profile reply and the terminal request are known under these names too.
typealias ManageAddressModelResponse = MerchantInfoWrapper
typealias RegisterSubMerchantRequest = ProfileUpdateRequest
typealias OnItemDataClickListener = ResultListener
