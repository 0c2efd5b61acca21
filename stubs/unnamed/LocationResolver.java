// Stand-in for io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider
// (SmartLocation) under the name ProductDetailsPresenter uses: setAutoResolve =
// setCheckLocationSettings (see LocationOptions).
package unnamed;

public class LocationResolver extends LocationOptions {

    public void setAutoResolve(boolean resolve) {
        setCheckSettings(resolve);
    }
}
