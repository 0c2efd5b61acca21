// Stand-in for io.branch.referral.Defines (Branch.io): JsonKey = Defines.Jsonkey, the JSON keys of
// a content object, as UniversalObject reads them. usersPath: SignUpPresenter's name for
// ChatConstants.usersPath (the chat store's users node).
package unnamed;

public class Constants {

    public static final String usersPath = ChatConstants.usersPath;

    public enum JsonKey {
        ContentTitle("$og_title"),
        CanonicalIdentifier("$canonical_identifier"),
        CanonicalUrl("$canonical_url"),
        ContentDesc("$og_description"),
        ContentImgUrl("$og_image_url"),
        ContentExpiryTime("$exp_date"),
        ContentKeyWords("$keywords"),
        PublicallyIndexable("$publicly_indexable"),
        LocallyIndexable("$locally_indexable"),
        CreationTimestamp("$creation_timestamp");

        private final String key;

        JsonKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
