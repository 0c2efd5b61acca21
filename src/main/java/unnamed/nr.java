package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * The support library's AppCompatActivity under its shortened name.
 */
public class nr extends AppCompatActivity {
}
