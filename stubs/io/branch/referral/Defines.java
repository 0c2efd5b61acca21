// Stand-in for io.branch.referral.Defines (Branch.io): Jsonkey, the JSON keys of a content object,
// as UniversalObject reads them.
package io.branch.referral;

public class Defines {

    public enum Jsonkey {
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

        Jsonkey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
