package `in`.co.ralsarix.login

/** The stored login is the login reply itself. */
typealias LoginModel = LoginResponse
