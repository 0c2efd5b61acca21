package unnamed;

/**
 * Base of the app's fragments: a support Fragment (hn), so each can be paged by the hn adapters.
 */
public class BaseStepFragment extends hn {
}
