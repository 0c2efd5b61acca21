package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities: an AppCompatActivity, so each can be handed to the presenters
 * that take one.
 */
public class BaseActivity extends AppCompatActivity {
}
