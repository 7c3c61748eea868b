package `in`.co.ralsarix.bpayupi

/** A remote-access app found on the device; the same class as RemoteAppInfo. */
typealias RemoteAppModal = RemoteAppInfo
