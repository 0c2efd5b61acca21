// Stand-in for io.branch.referral.util.LinkProperties (Branch.io): the link's own properties, here
// the link itself.
package io.branch.referral.util;

import android.net.Uri;

public class LinkProperties {
    private final Uri link;

    public LinkProperties(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
