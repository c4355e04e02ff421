// Stand-in for AndroidX AppCompat's AppCompatActivity (served only as an AAR): a plain
// android.app.Activity whose support action bar is the framework's action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
