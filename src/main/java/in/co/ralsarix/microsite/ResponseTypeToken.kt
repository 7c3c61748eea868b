/*
 * Gson type token for ProductItemModel, for deserializing JSON into that type.
 */
package `in`.co.ralsarix.microsite

import com.google.gson.reflect.TypeToken

class ResponseTypeToken : TypeToken<ProductItemModel>()
