/*
 * Tests PackageQueries under Robolectric against one fake package installed in the shadow package
 * manager. The constructor records uid 1 in the package's own application info and lists the
 * package for uid 2 separately, so the two uid checks can disagree. JUnit builds a fresh instance
 * for each test, so this setup runs before every test.
 */
package com.google.android.gms.common.packages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PackageQueriesTest {
    private static final String PKG = "com.example.demo";
    private final PackageQueries queries;

    public PackageQueriesTest() {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        // Uid 1 is the owner in ApplicationInfo, which the first two tests and the default-level
        // uid check rely on.
        info.applicationInfo.uid = 1;
        info.applicationInfo.nonLocalizedLabel = "Demo";
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Only the package list gives PKG to uid 2.
        packageManager.setPackagesForUid(2, PKG);
        packageManager.installPackage(info);
        queries = new PackageQueries(RuntimeEnvironment.getApplication());
    }

    @Test
    public void getsApplicationAndPackageInfo() throws Exception {
        assertEquals(1, queries.getApplicationInfo2(PKG, 0).uid);
        assertEquals(PKG, queries.getPackageInfo2(PKG, 0).packageName);
    }

    @Test
    public void getsLabelAndRejectsUnknownPackage() throws Exception {
        assertEquals("Demo", queries.getApplicationLabel2(PKG).toString());
        assertThrows(PackageManager.NameNotFoundException.class, () -> queries.getApplicationLabel2("no.such"));
    }

    @Test
    public void checksUidThroughAppOps() {
        assertTrue(queries.isPackageForUid(1, PKG));
        // At the default SDK level, being on uid 2's package list is not enough to match.
        assertFalse(queries.isPackageForUid(2, PKG));
    }

    @Test
    public void checksUidThroughPackageListBeforeKitKat() {
        // Level 18 is just below KitKat (19); there, uid 2's listing must match, while a null name
        // or an unlisted uid must not.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        assertTrue(queries.isPackageForUid(2, PKG));
        assertFalse(queries.isPackageForUid(2, null));
        assertFalse(queries.isPackageForUid(3, PKG));
    }
}
