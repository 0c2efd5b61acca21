/*
 * Creates one shared Services holder on the first getInstance call and returns that same holder
 * afterwards. Its ApiRepository, ProductApiClient and CartRepository are built together in the
 * private constructor.
 */
package unnamed;

public final class ServiceLocator {
    private static Services instance;

    public static Services getInstance() {
        if (instance == null)
            instance = new Services();

        return instance;
    }

    public static class Services {

        private ApiRepository store;
        private ProductApiClient prefs;
        private CartRepository session;

        /**
         * Private, so getInstance is the only way to obtain a holder.
         */
        private Services() {
            this.store = new ApiRepository();
            this.prefs = new ProductApiClient();
            this.session = new CartRepository();
        }

        public ApiRepository getStore() {
            return store;
        }

        public CartRepository getSession() {
            return session;
        }

        public ProductApiClient getPrefs() {
            return prefs;
        }
    }
}
