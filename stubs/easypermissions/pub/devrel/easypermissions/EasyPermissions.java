// Stand-in for EasyPermissions, written for this app: checks runtime permissions, requests them
// from the host activity or support fragment, and on a granted result calls the receivers'
// methods annotated with @AfterPermissionGranted for that request code.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class EasyPermissions {

    private EasyPermissions() {
    }

    /**
     * True when context holds every one of perms.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for perms. host is an Activity (also when passed as its Context) or a support Fragment;
     * the result reaches that host's onRequestPermissionsResult. When the system says a rationale
     * should be shown, rationale is shown first and the request is made after OK.
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        Activity activity;
        if (host instanceof Activity) {
            activity = (Activity) host;
        } else if (host instanceof Fragment) {
            activity = ((Fragment) host).getActivity();
        } else {
            throw new IllegalArgumentException("Permissions can only be requested by an Activity or a support Fragment: " + host);
        }

        boolean showRationale = false;
        for (String perm : perms) {
            if (host instanceof Fragment
                    ? ((Fragment) host).shouldShowRequestPermissionRationale(perm)
                    : ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                showRationale = true;
            }
        }

        if (showRationale && !TextUtils.isEmpty(rationale)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> request(host, requestCode, perms))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            request(host, requestCode, perms);
        }
    }

    private static void request(Object host, int requestCode, String[] perms) {
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    /**
     * When every permission of the result is granted, calls on each receiver its (private or
     * inherited) no-argument methods annotated with @AfterPermissionGranted(requestCode).
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        if (grantResults.length == 0) {
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        for (Object receiver : receivers) {
            for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                    if (annotation != null && annotation.value() == requestCode) {
                        runAnnotatedMethod(receiver, method);
                    }
                }
            }
        }
    }

    private static void runAnnotatedMethod(Object receiver, Method method) {
        if (method.getParameterTypes().length > 0) {
            throw new IllegalStateException("@AfterPermissionGranted method " + method + " must take no arguments");
        }
        try {
            method.setAccessible(true);
            method.invoke(receiver);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
