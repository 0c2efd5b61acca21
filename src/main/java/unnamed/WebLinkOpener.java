package unnamed;

/**
 * Receives a chosen (id, name) pair, e.g. the category picked in the product filter.
 */
public interface WebLinkOpener {
    void openLink(int id, String name);
}
