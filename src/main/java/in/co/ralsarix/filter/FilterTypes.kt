package `in`.co.ralsarix.filter

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import `in`.co.ralsarix.instoresale.MeasurementOption
import `in`.co.ralsarix.webservice.UnitType
import java.io.Serializable

/** A category or brand that can be picked in the filter (id, shown title, picked or not). */
class ItemSearch(val id: String, val title: String, var selected: Boolean = false) : Serializable

/** What the filter screen can pick from a list: the ordinal is the request code of the result. */
enum class SearchType { CATEGORY, BRAND }

typealias ESearchType = SearchType

/** What the filter fragment asks of its host. */
sealed class EVENT {
    /** Open the pick list of the given kind, starting from the current selection. */
    class OpenSearchSelect(val type: SearchType, val list: ArrayList<ItemSearch>) : EVENT()
}

interface IFilterEvent {
    fun actionOnEvent(event: EVENT)
}

/** Puts a measurement field's options back into the fragment's request, replacing those of their unit. */
class ChangeCallback(private val fragment: FilterFragment) {
    fun onChange(unitTypeId: Int, options: List<MeasurementOption>) {
        val request = fragment.request
        request.measurementList = request.measurementList.filter { it.measurementTypeId != unitTypeId } + options
    }
}

/**
 * A measurement field: its text replaces the option of its unit and kind (selected = the larger
 * unit, whose value is kept in thousandths) in options; empty or non-numeric text removes it.
 */
open class MeasurementWatcher(
    private val options: ArrayList<MeasurementOption>,
    private val cb: ChangeCallback,
    private val unitTypeId: Int,
    private val largeUnit: Boolean
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        options.remove(MeasurementOption(unitTypeId, "", largeUnit))
        val value = s?.toString()?.trim()?.toLongOrNull()
        if (value != null) options.add(MeasurementOption(unitTypeId, (if (largeUnit) value * 1000 else value).toString(), largeUnit))
        cb.onChange(unitTypeId, options)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

class GmWatcher(options: ArrayList<MeasurementOption>, cb: ChangeCallback) :
    MeasurementWatcher(options, cb, UnitType.Weight.code, false)

class KgWatcher(options: ArrayList<MeasurementOption>, cb: ChangeCallback) :
    MeasurementWatcher(options, cb, UnitType.Weight.code, true)

class MlWatcher(options: ArrayList<MeasurementOption>, cb: ChangeCallback) :
    MeasurementWatcher(options, cb, UnitType.Volume.code, false)

class LtWatcher(options: ArrayList<MeasurementOption>, cb: ChangeCallback) :
    MeasurementWatcher(options, cb, UnitType.Volume.code, true)

class CountWatcher(options: ArrayList<MeasurementOption>, cb: ChangeCallback) :
    MeasurementWatcher(options, cb, UnitType.Quantity.code, false)

/** Shows a range's two ends as minutes in two labels. */
open class MinutesRangeListener(private val minTv: TextView, private val maxTv: TextView) : OnRangeSeekbarChangeListener {
    override fun valueChanged(minValue: Number, maxValue: Number) {
        minTv.text = "$minValue min"
        maxTv.text = "$maxValue min"
    }
}

class DurationRangeListener(minTv: TextView, maxTv: TextView) : MinutesRangeListener(minTv, maxTv)

class WaitingRangeListener(minTv: TextView, maxTv: TextView) : MinutesRangeListener(minTv, maxTv)
