/*
 * A Gson TypeToken that captures ProductItemModel as the target type for parsing.
 */
package `in`.co.ralsarix.supplier

import com.google.gson.reflect.TypeToken
import `in`.co.ralsarix.microsite.ProductItemModel

class MicrositeResponseType : TypeToken<ProductItemModel>() {
}
