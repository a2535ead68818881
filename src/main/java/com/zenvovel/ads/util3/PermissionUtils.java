/*
 * Lists the permissions this app requests that pass a filter; getGrantedPermissions uses
 * GrantedFilter to keep those flagged as granted. filterPermissions reads the package's requested
 * permissions and their flags, walks both arrays in step, and maps any failure to an empty list,
 * so the result is never null.
 */
package com.zenvovel.ads.util3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenvovel.ads.util.PackageUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PermissionUtils {

    public static final PermissionUtils instance = new PermissionUtils();

    private final List<String> filterPermissions(Context context, kotlin.jvm.functions.Function2<? super String, ? super Integer, Boolean> filter) {
        List list;
        List emptyList;
        try {
            PackageInfo packageInfo = PackageUtilsKt.getPackageInfo(context, PackageManager.GET_PERMISSIONS);
            if (packageInfo != null) {
                // requestedPermissionsFlags[i] describes requestedPermissions[i]; the loop relies
                // on this pairing by position.
                int[] requestedPermissionsFlags = packageInfo.requestedPermissionsFlags;
                String[] permissions = packageInfo.requestedPermissions;
                // Both arrays are null when the app requests no permissions; this check then
                // throws, and the catch yields an empty list.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(permissions, "list");
                ArrayList result = new ArrayList();
                int index = 0;
                for (Object element : permissions) {
                    String p = (String) element;
                    int index2 = index + 1;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(p, "p");
                    // Worked example: permissions [A, B] with flags [2, 0] under GrantedFilter
                    // give [A].
                    if ((Boolean) filter.invoke(p, Integer.valueOf(requestedPermissionsFlags[index]))) {
                        result.add(element);
                    }
                    index = index2;
                }
                list = result;
            } else {
                // Thrown here and caught below, so a missing PackageInfo also ends as an empty
                // list.
                throw new IllegalArgumentException("Required value was null.");
            }
        } catch (Throwable unused) {
            // Any failure, including one thrown by filter, discards partial results rather than
            // returning some matches.
            list = null;
        }
        if (list != null) {
            emptyList = list;
        } else {
            emptyList = kotlin.collections.CollectionsKt.emptyList();
        }
        return emptyList;
    }

    public final List<String> getGrantedPermissions(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return filterPermissions(context, GrantedFilter.INSTANCE);
    }

    private PermissionUtils() {
    }
}
