/*
 * Function object that returns a new default Promotion on each call.
 */
package `in`.co.ralsarix.promotion

internal object NewPromotionFactory : () -> Promotion {
    override fun invoke(): Promotion {
        return Promotion()
    }

}
