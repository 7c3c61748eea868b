package `in`.co.ralsarix.referAndEarn

/** The referral details are known to the screens under this name too. */
typealias ReferFriendResponse = ReferralResponse
