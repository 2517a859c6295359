package com.hjq.permissions;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for XXPermissions: checks the permissions and asks for those not yet granted through
 * a headless fragment, then reports what was granted.
 */
public final class XXPermissions {
    private final Fragment fragment;
    private String[] permissions = new String[0];

    private XXPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        fragment.getChildFragmentManager().beginTransaction()
                .add(new RequestFragment(permissions, callback), "XXPermissions").commitNow();
    }

    /** Asks once when created, reports and removes itself. */
    public static final class RequestFragment extends Fragment {
        private final String[] permissions;
        private final OnPermissionCallback callback;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::report);

        public RequestFragment(String[] permissions, OnPermissionCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Every permission goes through the runtime dialog, where XXPermissions sends special
            // ones, such as the overlay permission, to their settings page.
            launcher.launch(permissions);
        }

        private void report(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                (Boolean.TRUE.equals(result.get(permission)) ? granted : denied).add(permission);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                // never is always false in this stub, where XXPermissions reports true for a
                // permission denied with "don't ask again".
                callback.onDenied(denied, false);
            }
        }
    }
}
