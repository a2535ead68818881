/*
 * Predicate that PermissionUtils uses to keep a requested permission whose flags have bit 2 set;
 * the permission name is ignored. invoke unboxes the flags and delegates to isGranted.
 */
package com.zenvovel.ads.util3;

import kotlin.jvm.functions.Function2;

public final class GrantedFilter extends kotlin.jvm.internal.Lambda<Boolean> implements Function2<String, Integer, Boolean> {

    public static final GrantedFilter INSTANCE = new GrantedFilter();

    public GrantedFilter() {
        super(2);
    }

    // Flag 2 marks a requested permission as granted
    public final boolean isGranted(String permission, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "<anonymous parameter 0>");
        // Only bit 2 is tested, so flags 2, 3 or 6 pass and 0, 1 or 4 fail.
        return (flags & 2) != 0;
    }

    @Override
    public Boolean invoke(String permission, Integer flags) {
        return Boolean.valueOf(isGranted(permission, flags.intValue()));
    }
}
