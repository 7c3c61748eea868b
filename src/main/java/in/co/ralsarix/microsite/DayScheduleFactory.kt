package `in`.co.ralsarix.microsite

/** The seven days of the store's business hours, Monday first (openDay 1), none open yet. */
object DayScheduleFactory {
    private val days = arrayOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")

    fun create(): List<DaySchedule> = days.map { DaySchedule(it, ArrayList(), false) }
}
