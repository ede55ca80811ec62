package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of all the app's activities.
 */
public abstract class HostActivity extends AppCompatActivity {
}
