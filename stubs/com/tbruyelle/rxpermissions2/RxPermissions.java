// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which this build does not
// fetch. It is a stand-in written from the app's callers: only request(String...) exists.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions and reports the outcome as one Boolean: true only when every
 * requested permission is granted.
 * <p>
 * Permissions already granted give true at once. Otherwise the missing ones are requested
 * through the activity's result registry (which calls ActivityCompat.requestPermissions), and
 * once the result arrives the answer is read again from the real permission state.
 */
public class RxPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits a single value when the request is decided, then completes. The request starts on
     * subscription. The result can only come back to an androidx ComponentActivity
     * (AppCompatActivity, FragmentActivity); another activity gets an error.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            final List<String> missing = missingPermissions(permissions);
            // A call with no permissions finds none missing and emits true here, while the real
            // RxPermissions rejects an empty request with IllegalArgumentException.
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            if (!(activity instanceof ComponentActivity)) {
                emitter.onError(new IllegalStateException(
                        "RxPermissions needs an androidx ComponentActivity to receive the result"));
                return;
            }
            final String key = "rxpermissions#" + NEXT_KEY.incrementAndGet();
            // The registry holds the callback until the user answers; it is removed afterwards.
            final AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                    key,
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher.get().unregister();
                        emitter.onNext(missingPermissions(permissions).isEmpty());
                        emitter.onComplete();
                    }));
            launcher.get().launch(missing.toArray(new String[0]));
        });
    }

    private List<String> missingPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
