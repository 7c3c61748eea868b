/*
 * Restores the product form's tax controls from the saved tax details, on the caller's coroutine
 * scope. Each IGST or VAT detail copies its value into productInfo.taxRate and, on the main
 * thread, clicks the matching radio button and fills the rate field.
 */
package `in`.co.ralsarix.microsite

import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHAutoCopleteTextView
import `in`.co.ralsarix.customized.BHRadioButton
import `in`.co.ralsarix.webservice.TaxRate
import `in`.co.ralsarix.webservice.TaxType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.taxSelectionCoroutine(addUpdateProductActivity:AddUpdateProductActivity) {
    addUpdateProductActivity.productInfo.taxDetails.forEach { taxDetail ->
        if (taxDetail.taxTypeId == TaxType.IGST.code) {
            launch(Dispatchers.Main) { addUpdateProductActivity.findViewById<BHRadioButton>(ViewIds.aaup_tax_gst_rb).performClick() }
            addUpdateProductActivity.productInfo.taxRate = taxDetail.taxValue
            // Without a matching rate the remaining tax details are not processed
            val taxRate = TaxRate.values().firstOrNull {
                it.amount == addUpdateProductActivity.productInfo.taxRate.toInt()
            } ?: return
            launch(Dispatchers.Main) { addUpdateProductActivity.findViewById<BHAutoCopleteTextView>(ViewIds.aaup_tax_actl).setText(taxRate.visibleName) }
            // This only moves on to the next detail, so a later IGST or VAT detail overwrites the
            // rate set here.
            return@forEach
        } else if (taxDetail.taxTypeId == TaxType.VAT.code) {
            addUpdateProductActivity.productInfo.taxRate = taxDetail.taxValue
            launch(Dispatchers.Main) {
                addUpdateProductActivity.findViewById<BHRadioButton>(ViewIds.aaup_tax_vat_rb).performClick()
                // A rate of 0 leaves the field empty instead of showing 0.
                addUpdateProductActivity.findViewById<BHAutoCopleteTextView>(ViewIds.aaup_tax_actl).setText(if (addUpdateProductActivity.productInfo.taxRate
                        == 0) "" else addUpdateProductActivity.productInfo.taxRate.toString())
            }
            return@forEach
        }
    }
}
