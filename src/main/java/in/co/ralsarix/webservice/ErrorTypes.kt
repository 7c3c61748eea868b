package `in`.co.ralsarix.webservice

// The error type and the error listener are known under several names; each is the same class.
typealias EErrorType = SessionStatus
typealias ErrorType = SessionStatus
typealias ErrorView = ErrorListener
typealias ErrorReporter = ErrorListener
typealias ApiErrorHandler = ErrorListener
typealias AuthErrorHandler = ErrorListener
