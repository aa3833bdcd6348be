/*
 * Routes runtime-permission results for request codes that have an entry in permissionCallbacks.
 * Only the first permission's result decides the outcome: if it was granted, the stored callback
 * runs; otherwise the entry is nulled and a denial toast is shown. Codes with no entry go to the
 * superclass.
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import android.widget.Toast;

import com.miderex.vpnmaster.R;

import kotlin.Unit;

@SuppressLint("Registered")
public abstract class BasePermissionActivity extends BaseActivity {

    /**
     * Maps each request code to the action to run on grant, and the key must be present before the
     * result arrives.
     */
    public final SparseArray<kotlin.jvm.functions.Function0<Unit>> permissionCallbacks = new SparseArray<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissions, "permissions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (permissionCallbacks.indexOfKey(requestCode) >= 0) {
            // An interrupted request delivers empty results and is treated as denied
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                kotlin.jvm.functions.Function0<Unit> callback = permissionCallbacks.get(requestCode);
                if (callback != null) {
                    Unit invoke = callback.invoke();
                }
            } else {
                // The value is set to null rather than the key being removed, so the code stays
                // registered: later results for it are still handled here, and a later grant finds
                // no callback to run.
                permissionCallbacks.put(requestCode, null);
                Toast.makeText(this, getString(R.string.app_explanation_permission_has_been_denied), Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
