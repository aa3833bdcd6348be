package app.ads2;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import android.widget.Toast;

import com.app.vpn.R;

import d2.o;

/**
 * Runs the callback registered for a request code when the first permission is granted. Codes with
 * no entry are passed to the superclass.
 */
@SuppressLint("Registered")
public abstract class BasePermissionActivity extends BaseActivity {

    public final SparseArray<d2.v.a.a<o>> permissionCallbacks = new SparseArray<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        d2.v.b.j.e(permissions, "permissions");
        d2.v.b.j.e(grantResults, "grantResults");
        // Only the first entry of grantResults decides the outcome.
        if (permissionCallbacks.indexOfKey(requestCode) >= 0) {
            // An interrupted request delivers empty results and is treated as denied
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                d2.v.a.a<o> callback = permissionCallbacks.get(requestCode);
                if (callback != null) {
                    o invoke = callback.b();
                }
            } else {
                // The key stays with a null value, so later results for this code are still
                // handled here but run nothing.
                permissionCallbacks.put(requestCode, null);
                Toast.makeText(this, getString(R.string.app_explanation_permission_has_been_denied), Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
