package `in`.co.ralsarix.dashboard

/** The kind of update the version check asks for (AppVersionInfo.actionTypeId); 0 is none. */
enum class UpdateType(val code: Int) {
    IMMEDIATE_UPDATE(1),
    FLEXIBLE_UPDATE(2)
}
