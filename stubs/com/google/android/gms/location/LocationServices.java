// Stand-in for com.google.android.gms.location.LocationServices (Google Play services): the API key
// a GoogleApiClient is built with, and the SettingsApi.
package com.google.android.gms.location;

public class LocationServices {

    public static final Object API = "LocationServices.API";
    public static final SettingsApi SettingsApi = new SettingsApi();
}
