package `in`.co.ralsarix.boarding

fun parseQuery(query: String): HashMap<String, String> {

    return parseQueryParams(query)
}

private fun parseQueryParams(query: String): HashMap<String, String> {

    val result = HashMap<String, String>()

    // With no '?', indexOf gives -1, so the whole string is parsed.
    val queryList = query.substring(query.indexOf("?") + 1, query.length).split("&")

    for (params in queryList) {

        val paramsList = params.split("=")

        if (paramsList.size < 2) continue

        // Repeated keys keep the last value. A pair lacking '=' is skipped.
        result[paramsList[0]] = paramsList[1]

    }

    return result
}
