package `in`.co.ralsarix.smsSetting

// Other names the SMS and invoice-format code uses for these classes.
typealias AddSmsDetailRequest = ContactDetails
typealias mApiClient = MerchantApi
typealias GetInvoiceFormatModel = InvoiceDetailResponse
typealias SendInvoiceFormatModel = BusinessDetails
typealias IGetInvoiceFormateCallback = InvoiceDetailCallback
typealias ISendInvoiceFormateCallback = UpdateCallback
