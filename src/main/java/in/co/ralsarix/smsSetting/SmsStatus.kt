package `in`.co.ralsarix.smsSetting

/** The state of an SMS alert number as the server keeps it, and the change asked of it. */
enum class SmsStatus(val code: Int) {
    ACTIVE(1),
    DEACTIVE(2),
    DELETE(3)
}
