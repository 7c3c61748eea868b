package `in`.co.ralsarix.boarding

// A bank of the list, an attached image and the bank-change request are known under these names too.
typealias BankItems = BankItem
typealias AttachmentFile = BoardingImage
typealias ChangeBankAccountModal = BankAccountRequest
