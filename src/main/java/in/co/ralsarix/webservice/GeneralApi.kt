package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.services.GeneralPagesData

/** An information page (about, FAQ, terms, …) by its generalPageId. */
fun getGeneralPages(request: GeneralPagesData, cb: IGetGeneralPages) =
    ApiClient.post<GeneralPagesData>("Merchant/GetGeneralPages", request, cb) { cb.onGeneralDataSuccess(it) }
