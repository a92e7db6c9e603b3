// Stand-in for androidx.appcompat's AppCompatActivity: the real one comes as an AAR whose resources
// Debian's aapt can't link, so this is a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Empty here. The real AppCompatActivity extends FragmentActivity and adds the support action bar
 * and theming.
 */
public class AppCompatActivity extends Activity {
}
