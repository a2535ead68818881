/*
 * Chooses the folder for an on-disk cache inside the app's cache directory. It sizes that cache
 * from the capacity of the filesystem that holds it, and the size is always kept between 10 and 30
 * MiB.
 */
package com.zenvovel.ads.util3;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

public final class DiskCache {

    public static final DiskCache instance = new DiskCache();

    private DiskCache() {
    }

    public final File getCacheDirectory(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new File(context.getCacheDir(), "zenvovel-cache");
    }

    /**
     * Kotlin default-argument bridge: bit 2 of the mask means the caller omitted fallback, which
     * then becomes 10 MiB; the marker argument is ignored.
     */
    public static long computeCacheSize$default(DiskCache diskCache, File file, long fallback, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            fallback = 10485760;
        }
        return diskCache.computeCacheSize(file, fallback);
    }

    // Uses 2% of the total disk space, bounded between 10 and 30 MiB
    public final long computeCacheSize(File dir, long fallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dir, "dir");
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // If StatFs throws, the caller's fallback is kept and is still clamped below.
            fallback = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
        } catch (Throwable unused) {
        }
        // Worked example: a 256 MiB filesystem gives 5.12 MiB, which is raised to 10 MiB; a 64 GiB
        // one gives about 1310 MiB, which is cut to 30 MiB.
        return Math.max(Math.min(fallback, 31457280L), 10485760L);
    }
}
