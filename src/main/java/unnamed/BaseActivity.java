package unnamed;

/**
 * Base of the app's activities: an AppCompatActivity (nr), so each can be handed to the presenters
 * that take one.
 */
public class BaseActivity extends nr {
}
