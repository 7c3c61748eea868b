package `in`.co.ralsarix.supplier

// Other names the supplier screens use for these classes.
typealias ActivityCallBackListener = SupplierCallback
typealias SelectSupplier = SupplierTaxInfo
typealias PaymentMethodAdapter = SupplierSelectorAdapter
typealias SuppliersListSelection = SelectSupplierListModel
typealias BillListData = SupplierOrder
typealias BillListModel = SupplierOrderList
typealias SuppliersListModule = SupplierListModel
