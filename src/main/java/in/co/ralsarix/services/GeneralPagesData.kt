package `in`.co.ralsarix.services

/** An information page request and its reply: the page id in, the HTML out. */
typealias GeneralPagesData = HtmlPageResponse
