/*
 * Adapts a mixed list of order entries into one RecyclerView order-detail screen, with a layout
 * for each entry type. Each item's type ordinal is its view type: onCreateViewHolder maps that
 * ordinal to a layout and holder, and onBindViewHolder casts the item to its concrete class and
 * fills the holder's views. The mccId fetched in init picks which address layout is inflated. The
 * caller-set deliveryChargeOn decides how delivery charges appear. Product rows add to a running
 * delivery total that the summary row reads, so that total only covers product rows bound before
 * the summary.
 */
package `in`.co.ralsarix.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.R
import `in`.co.ralsarix.webservice.DiscountLevel
import `in`.co.ralsarix.webservice.DiscountType
import `in`.co.ralsarix.webservice.MerchantCategory
import `in`.co.ralsarix.utils.formatAmountWithRSsymbol
import `in`.co.ralsarix.utils.formatAmountWithoutRSSymbol
import `in`.co.ralsarix.utils.lineThroughText
import `in`.co.ralsarix.utils.loadWithGlide

class OrderDetailAdapter(private val list: List<BaseOrderItem>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Added to only when a CONTENT row is bound under ON_PRODUCT. The summary row reads whatever
     * sum exists at its own bind time.
     */
    private var totalProductDeliveyCharge: Double = 0.0
    /**
     * Compared with DiscountLevel.ON_PRODUCT.code and ON_INVOICE.code. The caller must set it
     * before rows bind, because a row bound earlier keeps its old visibility and totals.
     */
    var deliveryChargeOn = 0
    /**
     * Stays null until the fetch callback runs. Until then, ADDRESS holders get the shipping
     * layout, because null never equals the spa code string.
     */
    private var mccId: String? = null

    init {
        // The callback may run after the first holders are created. A null map or a missing key
        // stores an empty string.
        AppPreferences.AsyncRunner.fetchUserDetails {
            val mccidINt: String = it?.get("mccid") ?: ""
            mccId = mccidINt
        }
    }

    /**
     * The enum ordinal is the view type, so onCreateViewHolder must match on ordinals of the same
     * enum.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type.ordinal
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            OrderItemType.CONTENT_TYPE.ordinal -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_order_detail_content, parent, false)
                OrderItemViewHolder(view, parent.context)
            }

            OrderItemType.SUMMERY_TYPE.ordinal -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_order_detail_summery, parent, false)
                OrderSummaryViewHolder(view, parent.context)
            }

            // Spa-and-salon merchants get an appointment layout. The code is compared as text
            // because mccId is kept as a String.
            OrderItemType.ADDRESS.ordinal -> {
                if (MerchantCategory.SPA_AND_SALON.code.toString() == mccId) {
                    val view =
                        LayoutInflater.from(parent.context).inflate(R.layout.item_shipment_spa, parent, false)
                    AppointmentViewHolder(view, parent.context)
                } else {
                    val view =
                        LayoutInflater.from(parent.context).inflate(R.layout.item_shipment, parent, false)
                    ShippingAddressViewHolder(view, parent.context)
                }

            }

            OrderItemType.TITLE_TYPE.ordinal -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_order_detail_title, parent, false)
                TitleViewHolder(view, parent.context)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_status, parent, false)
                IosOrderViewHolder(view, parent.context)
            }

        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = list[position]
        // Each branch checks the holder class before filling it, so a mismatched holder leaves the
        // row unfilled. The casts on the item still throw if an item's type and class disagree.
        when (item.type) {
            OrderItemType.CONTENT_TYPE -> {
                if (holder is OrderItemViewHolder) {
                    item as OrderProduct
                    holder.name?.text = item.productTitle
                    holder.discount?.visibility = View.VISIBLE
                    holder.price?.visibility = View.VISIBLE
                    val discount: String
                    // The discount label depends on productDiscountType. For a percent value of
                    // 10, the number is shown without a symbol plus the per_off string. For
                    // rupees, it is shown with the symbol plus the off string. Any other type
                    // hides both the discount and the struck-out price.
                    if (DiscountType.IN_PERCENT.id == item.productDiscountType) {
                        discount = item.productDiscountValue.formatAmountWithoutRSSymbol()
                        holder.discount?.text = "$discount${holder.context?.getString(R.string.per_off)}"
                    } else if (DiscountType.IN_RUPEES.id == item.productDiscountType) {
                        discount = item.productDiscountValue.formatAmountWithRSsymbol()
                        holder.discount?.text = "$discount${holder.context?.getString(R.string.off)}"
                    } else {
                        holder.discount?.visibility = View.GONE
                        holder.price?.visibility = View.GONE
                    }
                    // purchasePrice is shown struck through, while grossAmount is the main price.
                    val price = item.purchasePrice.formatAmountWithRSsymbol()
                    holder.price?.text = price
                    holder.price?.lineThroughText()
                    val discountPrice = item.grossAmount.formatAmountWithoutRSSymbol()
                    holder.mainPrice?.text = discountPrice
                    holder.delivery?.visibility = View.VISIBLE
                    holder.deliveryCharge?.visibility = View.VISIBLE
                    // Only under ON_PRODUCT does each product add its charge to the running total
                    // used by the summary. Otherwise the per-row delivery views are hidden.
                    if (deliveryChargeOn == DiscountLevel.ON_PRODUCT.code) {
                        totalProductDeliveyCharge += item.deliveryCharge
                        val dcPrice = item.deliveryCharge.formatAmountWithoutRSSymbol()
                        holder.deliveryCharge?.text = dcPrice
                    } else {
                        holder.delivery?.visibility = View.GONE
                        holder.deliveryCharge?.visibility = View.GONE
                    }
                    val qty = "x${item.qty}"
                    holder.quantity?.text = qty
                    (item.imageUrl ?: "").loadWithGlide(holder.image)
                }
            }
            OrderItemType.TITLE_TYPE -> {
                if (holder is TitleViewHolder) {
                    val orderTitle = list[position] as TitleItem
                    holder.titleLabel?.text = orderTitle.title
                }
            }

            OrderItemType.SUMMERY_TYPE -> {
                if (holder is OrderSummaryViewHolder) {
                    val summery = list[position] as OrderSummery
                    val subTotal = summery.grossAmount.formatAmountWithoutRSSymbol()
                    holder.subTotalText?.text = subTotal
                    val taxValue = summery.gstAmount.formatAmountWithoutRSSymbol()
                    holder.gstText?.text = taxValue
                    val discount = summery.orderDiscount.formatAmountWithoutRSSymbol()
                    holder.discountText?.text = discount
                    holder.deliveryChargeText?.visibility = View.VISIBLE
                    holder.chargeLabelTv?.visibility = View.VISIBLE
                    holder.chargeValueTv?.visibility = View.VISIBLE
                    // When there is a non-zero round-off under ON_INVOICE, the charge row shows
                    // the round-off and the total is net plus round-off, for example 499.5 + 0.5 =
                    // 500. Otherwise the total is net plus the accumulated product charges. Under
                    // ON_PRODUCT with rows charging 20 and 30 and a net of 400, the total is 450.
                    val totalPrice: Double = if (summery.roundOffAmount != 0.0 && deliveryChargeOn ==
                        DiscountLevel.ON_INVOICE.code
                    ) {
                        val roundOffAmount = summery.roundOffAmount.formatAmountWithoutRSSymbol()
                        holder.deliveryChargeText?.text = roundOffAmount
                        summery.netAmount + summery.roundOffAmount
                    } else {
                        if (deliveryChargeOn == DiscountLevel.ON_PRODUCT.code) {
                            val deliveryCharge = totalProductDeliveyCharge.formatAmountWithoutRSSymbol()
                            holder.deliveryChargeText?.text = deliveryCharge
                        } else {
                            // With neither case applying, all three charge views are hidden. The
                            // total still adds totalProductDeliveyCharge.
                            holder.deliveryChargeText?.visibility = View.GONE
                            holder.chargeLabelTv?.visibility = View.GONE
                            holder.chargeValueTv?.visibility = View.GONE
                        }
                        summery.netAmount + totalProductDeliveyCharge
                    }
                    val total = totalPrice.formatAmountWithoutRSSymbol()
                    holder.totalText?.text = total
                }
            }
            OrderItemType.ADDRESS -> {
                if (holder is ShippingAddressViewHolder) {
                    val address = list[position] as ShippingAddress
                    holder.addressText?.text = address.fullAddress
                    holder.mobileText?.text = address.mobileLabel
                }

                else if (holder is AppointmentViewHolder) {
                    val address = list[position] as ShippingAddress
                    holder.customerNameText?.text = address.alternatePhone
                    holder.phoneText?.text = address.mobileNumber
                    holder.appointmentDateText?.text = address.recipientName
                    holder.appointmentTimeText?.text = address.landmark
                }
            }
            // STATUS rows fill all three text views of the shared status holder from
            // OrderStatusItem.
            OrderItemType.STATUS -> {
                if (holder is IosOrderViewHolder) {
                    val status = list[position] as OrderStatusItem
                    holder.orderIdText?.text = status.orderIdLabel
                    holder.deliveryText?.text = status.orderType
                    holder.paymentText?.text = status.paymentType
                }
            }
            // TABLE rows reuse the status holder but show only the table id label, hiding the
            // delivery and payment views.
            OrderItemType.TABLE -> {
                if (holder is IosOrderViewHolder){
                    val status = list[position] as TableIdItem
                    holder.orderIdText?.text = status.tableIdLabel

                    holder.deliveryText?.visibility = View.GONE
                    holder.paymentText?.visibility = View.GONE
                }
            }
        }
    }
}
