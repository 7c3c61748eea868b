package `in`.co.ralsarix.boarding

import com.google.android.gms.location.LocationRequest

class BonusPeRegistration {

    /**
     * The private constructor leaves instance as the only provider, and each call returns a new
     * LocationRequest.
     */
    internal class LocationRequestProvider private constructor() : () -> LocationRequest {
        override fun invoke(): LocationRequest {
            return LocationRequest()
        }

        companion object {
            val instance = LocationRequestProvider()
        }
    }

}
