/*
 * Checks, under Robolectric, the manifest as packaged: the package name, the resolved label and
 * icon, and that each generated permission constant is declared by this package with signature
 * protection.
 */
package tv.galtenex.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PermissionInfo;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadsWithLabelAndIcon() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("tv.galtenex.app", app.getPackageName());
        // Loading through the package manager resolves a string reference in the manifest, so it
        // must yield app_name's text.
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.icon, info.icon);
    }

    @Test
    public void declaresEachPermissionAtSignatureLevel() throws Exception {
        for (Field field : Manifest.permission.class.getFields()) {
            // Reading with null gets the static constant, and a name the manifest doesn't declare
            // makes this call throw and fail the test.
            PermissionInfo info = app.getPackageManager().getPermissionInfo((String) field.get(null), 0);
            assertEquals(field.getName(), "tv.galtenex.app", info.packageName);
            assertEquals(field.getName(), PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
        }
    }
}
