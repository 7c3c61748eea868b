package `in`.co.ralsarix.instoresale

/** What a row of the invoice asks for: remove its line, or a new unit count was picked. */
enum class EActionType {
    REMOVE,
    UPDATE_UNIT
}
