// Stand-in for io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider
// (SmartLocation) under its obfuscated name: a(bool) = setCheckLocationSettings,
// a(requestCode, resultCode, data) = onActivityResult (see LocationOptions).
package unnamed;

public class evx extends LocationOptions {
}
