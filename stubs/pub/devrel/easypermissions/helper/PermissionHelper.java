// Stand-in for EasyPermissions' PermissionHelper: tells whether a permission was denied for good.
package pub.devrel.easypermissions.helper;

import android.app.Activity;

public class PermissionHelper {
    public final Activity activity;

    PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper newInstance(Activity activity) {
        return new PermissionHelper(activity);
    }

    // denied and the system will no longer ask
    public boolean permissionPermanentlyDenied(String perm) {
        return !activity.shouldShowRequestPermissionRationale(perm);
    }
}
