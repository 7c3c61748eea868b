package `in`.co.ralsarix.dashboard

// The dashboard models are known to the home screen under these names too.
typealias PaymentMethodDataItems = TransactionSummary
typealias AddverDataItems = MediaItem
typealias OnAddClickListener = MediaItemListener
typealias MerchantLoanDataModel = LoanDetails
typealias UPITransactionDetailsModal = DashboardResponse
typealias DrawerQRFragment = QrCodeFragment
