/*
 * Exercises the ad library's small utility helpers one at a time against Robolectric's shadows,
 * which stand in for system services. Each test sets shadow state such as disk stats, permissions,
 * network info or running processes, then reads the helper's answer. atApiLevel swaps
 * Build.VERSION.SDK_INT for checks whose result depends on the platform level. Kotlin helpers are
 * reached through their file classes, and through $default variants that take a bit mask of
 * arguments to fill from their defaults.
 */
package com.zenvovel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Constraints;
import androidx.work.NetworkType;

import com.google.gson.JsonSyntaxException;
import com.zenvovel.ads.api.models.Result;
import com.zenvovel.ads.api.models.ResultError;
import com.zenvovel.ads.api.models.ResultException;
import com.zenvovel.ads.util.DateExtensionsKt;
import com.zenvovel.ads.util.DigestKt;
import com.zenvovel.ads.util.DimensionsKt;
import com.zenvovel.ads.util.JsonKt;
import com.zenvovel.ads.util.LambdaProperty;
import com.zenvovel.ads.util.NotificationExtensionsKt;
import com.zenvovel.ads.util.PackageInfoKt;
import com.zenvovel.ads.util.PackageUtilsKt;
import com.zenvovel.ads.util.ResultKt;
import com.zenvovel.ads.util.ViewExtensionsKt;
import com.zenvovel.ads.util.WorkConstraintsKt;
import com.zenvovel.ads.util.network.LegacyNetworkStatus;
import com.zenvovel.ads.util.network.NetworkCapabilitiesStatus;
import com.zenvovel.ads.util2.NetworkUtils;
import com.zenvovel.ads.util2.UrlUtils;
import com.zenvovel.ads.util3.DiskCache;
import com.zenvovel.ads.util3.JsonParser;
import com.zenvovel.ads.util3.LocalActionReceiver;
import com.zenvovel.ads.util3.MimeTypes;
import com.zenvovel.ads.util3.PermissionUtils;
import com.zenvovel.ads.util3.PlayServices;
import com.zenvovel.ads.util3.ProcessUtils;
import com.zenvovel.ads.util3.UuidUtils;
import com.zenvovel.ads.util.ActivityExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** Runs the body with Build.VERSION.SDK_INT set to the given level. */
    private static void atApiLevel(int level, Runnable body) {
        // The saved level is restored in finally, so a failing body still leaves the real level
        // for later tests.
        int saved = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
        try {
            body.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", saved);
        }
    }

    @Test
    public void digestToHexGivesLowercaseHexOfTheHash() {
        // The MD5 of "abc" comes back as 32 lowercase hex digits, two per hash byte.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestKt.digestToHex("abc", "MD5"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dipsAndPixelsConvertBothWaysRounded() {
        // xhdpi has a density of 2. So 10.3 dip is 20.6 px, rounded to 21, and 27 px is 13.5 dip,
        // rounded to 14; the float variant gives 10 px as 5.0 dip.
        assertEquals(21, DimensionsKt.dipsToIntPixels(context, 10.3f));
        assertEquals(14, DimensionsKt.pixelsToIntDips(context, 27));
        assertEquals(5f, DimensionsKt.pixelsToFloatDips(context, 10), 0f);
    }

    @Test
    public void addTimeTruncatesTheValue() {
        Date start = new Date(1000L);
        // 1.9 hours keep only the whole hour: 1000 ms plus 3,600,000 ms.
        assertEquals(new Date(1000L + 3_600_000L), DateExtensionsKt.addTime(start, 1.9, TimeUnit.HOURS));
    }

    @Test
    public void notificationChannelIsCreated() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The mask makes the 0 passed for importance give way to its default, which the assertion
        // shows is IMPORTANCE_DEFAULT.
        NotificationExtensionsKt.createNotificationChannel$default(manager, "news", "News", 0, 4, null);
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("news").getImportance());
    }

    @Test
    public void packageInfoVersionCodeAndPermissions() {
        assertEquals(context.getPackageName(), PackageUtilsKt.getPackageInfo(context, 0).packageName);
        // Flags of 0 return the app's own package info, and compatVersionCode gives its code as a
        // long.
        assertEquals(1L, PackageInfoKt.compatVersionCode(PackageUtilsKt.getPackageInfo(context, 0)));
        assertFalse(PackageUtilsKt.hasPermission(context, "android.permission.CAMERA"));
        shadowOf(context).grantPermissions("android.permission.CAMERA");
        // Permissions are read live, so the same check turns true right after the grant.
        assertTrue(PackageUtilsKt.hasPermission(context, "android.permission.CAMERA"));
    }

    @Test
    public void grantedPermissionsAreTheRequestedOnesFlaggedGranted() {
        android.content.pm.PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.requestedPermissions = new String[]{"a", "b", "c"};
        // Flags are bit sets, and only entries with the granted bit (2) count. So 3 and 2 keep a
        // and c, while 1 drops b.
        info.requestedPermissionsFlags = new int[]{3, 1, 2};
        assertEquals(List.of("a", "c"), PermissionUtils.instance.getGrantedPermissions(context));
        info.requestedPermissions = null;
        // With no requested permissions the result is an empty list, not null.
        assertEquals(List.of(), PermissionUtils.instance.getGrantedPermissions(context));
    }

    @Test
    public void networkStatusFromCapabilitiesAndLegacyInfo() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The capabilities carry both Wi-Fi and VPN transports. The type still reports WIFI, and
        // the VPN flag is set separately.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        NetworkCapabilitiesStatus status = new NetworkCapabilitiesStatus(context);
        assertEquals(com.zenvovel.ads.network.models.NetworkType.WIFI, status.getType());
        assertEquals(Boolean.TRUE, status.isVpn());
        assertEquals(Boolean.TRUE, status.isConnected());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE_HIPRI, 0, true, NetworkInfo.State.CONNECTED));
        LegacyNetworkStatus legacy = new LegacyNetworkStatus(context);
        // The legacy reader maps the MOBILE_HIPRI network type to CELLULAR and reports no VPN for
        // it.
        assertEquals(com.zenvovel.ads.network.models.NetworkType.CELLULAR, legacy.getType());
        assertEquals(Boolean.FALSE, legacy.isVpn());
        assertEquals(Boolean.TRUE, legacy.isConnected());

        shadowOf(manager).setActiveNetworkInfo(null);
        // Without active network info the connection state is unknown, so isConnected returns null
        // rather than false.
        assertNull(new LegacyNetworkStatus(context).isConnected());
        atApiLevel(22, () -> assertTrue(NetworkUtils.INSTANCE.isNetworkConnected(context)));
        shadowOf(manager).setDefaultNetworkActive(false);
    }

    @Test
    public void storeLinksBecomeMarketLinksOtherHostsStay() {
        assertEquals("market://details?id=a.b&hl=es", UrlUtils.INSTANCE.parseUri("https://play.google.com/store/apps/details?id=a.b&hl=es").toString());
        assertEquals("market://details?id=c", UrlUtils.INSTANCE.parseUri("http://market.android.com/details?id=c").toString());
        Uri other = Uri.parse("https://t.me/channel?x=1");
        assertSame(other, UrlUtils.INSTANCE.normalizeUri(other));
    }

    @Test
    public void gifMimeCheck() {
        // The test lowercases the URL itself before checking, and a null URL is not a GIF.
        assertTrue(MimeTypes.instance.isGif("https://host/a/b.GIF".toLowerCase()));
        assertFalse(MimeTypes.instance.isGif("https://host/a/b.png"));
        assertFalse(MimeTypes.instance.isGif(null));
    }

    @Test
    public void uuidGenerationAndNilCheck() {
        String uuid = UuidUtils.instance.generateUuid();
        // A generated UUID is in the 36-character hyphenated form.
        assertEquals(36, uuid.length());
        assertFalse(UuidUtils.instance.isNilUuid(uuid));
        // Both the hyphenated and the bare 32-digit all-zero forms count as nil, while a single
        // nonzero digit does not.
        assertTrue(UuidUtils.instance.isNilUuid("00000000-0000-0000-0000-000000000000"));
        assertTrue(UuidUtils.instance.isNilUuid("00000000000000000000000000000000"));
        assertFalse(UuidUtils.instance.isNilUuid("00000000-0000-0000-0000-000000000001"));
    }

    @Test
    public void cacheDirectoryAndSizeClampedBetween10And30MiB() {
        File dir = DiskCache.instance.getCacheDirectory(context);
        // The cache is kept in a fixed subfolder of the app's cache directory.
        assertEquals(new File(context.getCacheDir(), "zenvovel-cache"), dir);
        // registerStats sets the block count, and with 4096-byte blocks the size is a fiftieth of
        // the total, clamped to a range. 100 blocks give 8192 bytes, which is raised to the 10 MiB
        // floor.
        ShadowStatFs.registerStats(dir, 100, 0, 0);
        assertEquals(10485760L, DiskCache.computeCacheSize$default(DiskCache.instance, dir, 0, 2, null));
        ShadowStatFs.registerStats(dir, 1 << 24, 0, 0);
        // 2^24 blocks give about 1.37 GB, capped at 30 MiB (31,457,280 bytes).
        assertEquals(31457280L, DiskCache.instance.computeCacheSize(dir, 0));
        ShadowStatFs.registerStats(dir, 256_000, 0, 0);
        // 256,000 blocks are 1,048,576,000 bytes, whose fiftieth, 20,971,520, lies inside the
        // range and is kept.
        assertEquals(256_000L * 4096 / 50, DiskCache.instance.computeCacheSize(dir, 0));
    }

    @Test
    public void currentProcessEntryAndForeground() {
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        // With no process list set, the app counts as in the foreground.
        assertTrue(ProcessUtils.instance.isInForeground(context));
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo("own", android.os.Process.myPid(), null);
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(new ArrayList<>(List.of(new ActivityManager.RunningAppProcessInfo("other", 1, null), own)));
        // The entry is chosen by matching the current pid, not by its position in the list.
        assertSame(own, ProcessUtils.instance.getCurrentProcessInfo(context));
        assertFalse(ProcessUtils.instance.isInForeground(context));
        // Importance is read again on each call, so changing the stored entry flips the answer.
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        assertTrue(ProcessUtils.instance.isInForeground(context));
    }

    @Test
    public void sharedGsonDatesBundlesEmptyAndTrailingContent() {
        Bundle bundle = new Bundle();
        bundle.putString("name", "x");
        bundle.putLong("count", 3);
        Bundle inner = new Bundle();
        inner.putBoolean("on", true);
        bundle.putBundle("inner", inner);
        String json = JsonKt.toJson(bundle);
        // Bundles pass through the shared Gson both ways, keeping strings, longs and nested
        // bundles.
        Bundle back = JsonParser.instance.fromJson(json, Bundle.class);
        assertEquals("x", back.getString("name"));
        assertEquals(3L, back.getLong("count"));
        assertTrue(back.getBundle("inner").getBoolean("on"));

        Date date = new Date(0);
        String dateJson = JsonKt.toJson(date);
        // A date is written as an ISO-style timestamp with milliseconds and a numeric zone offset,
        // and parses back to the same instant.
        assertTrue(dateJson, dateJson.matches("\"\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.000[+-]\\d{4}\""));
        assertEquals(date, JsonParser.instance.fromJson(dateJson, Date.class));

        // An empty string parses to null, while trailing content after one object is a syntax
        // error.
        assertNull(JsonParser.instance.fromJson("", Bundle.class));
        assertThrows(JsonSyntaxException.class, () -> JsonParser.instance.fromJson("{} {}", Bundle.class));
    }

    @Test
    public void localActionReceiverHandlesOnlyItsIdentifier() {
        List<String> received = new ArrayList<>();
        LocalActionReceiver receiver = new LocalActionReceiver(7L) {
            @Override
            public IntentFilter getIntentFilter() {
                return new IntentFilter("ping");
            }

            @Override
            public void onActionReceived(Context c, String action, Bundle bundle) {
                received.add(action + bundle.getString("k"));
            }
        };
        receiver.register(context);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        bundle.putLong("identifier", 7L);
        // The bundle's own identifier entry does not decide delivery. This send carries 7 in the
        // bundle yet is dropped, because the id passed to send is 8.
        LocalActionReceiver.companion.send(context, 8L, "ping", bundle);
        LocalActionReceiver.companion.send(context, 7L, "ping", bundle);
        // Delivery is posted to the main looper, so the looper is idled before checking.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        receiver.unregister(context);
        // After unregister even a matching id goes unheard, which leaves the single delivery
        // "pingv".
        LocalActionReceiver.companion.send(context, 7L, "ping", bundle);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("pingv"), received);
    }

    @Test
    public void lambdaPropertyGetsAndSets() {
        // getValue and setValue take a KProperty, so one is built by hand here.
        kotlin.reflect.KProperty<?> name = kotlin.jvm.internal.Reflection.property0(
                new kotlin.jvm.internal.PropertyReference0Impl(Object.class, "name", "getName()Ljava/lang/Object;", 0));
        List<Object> stored = new ArrayList<>();
        // Each factory takes the owner and returns the getter or setter function to use.
        LambdaProperty property = new LambdaProperty(
                owner -> (kotlin.jvm.functions.Function0<Object>) () -> "value",
                owner -> (kotlin.jvm.functions.Function1<Object, Unit>) v -> {
                    stored.add(v);
                    return Unit.INSTANCE;
                });
        assertEquals("value", property.getValue(this, name));
        property.setValue(this, name, "new");
        // A null value is not passed to the setter, so only "new" is stored.
        property.setValue(this, name, null);
        assertEquals(Collections.singletonList("new"), stored);
        LambdaProperty throwing = new LambdaProperty(owner -> {
            throw new IllegalStateException();
        }, owner -> null);
        // A getter factory that throws makes getValue return null, and a setter factory that
        // returns null makes setValue do nothing.
        assertNull(throwing.getValue(this, name));
        throwing.setValue(this, name, "ignored");
    }

    @Test
    public void singleTapListenerGetsAConfirmedTap() {
        View view = new View(context);
        List<View> taps = new ArrayList<>();
        ViewExtensionsKt.setOnSingleTapListener(view, v -> taps.add(v));
        long now = SystemClock.uptimeMillis();
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // Down and up 50 ms apart form a tap, but the tap is not reported straight away.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(taps.isEmpty());
        // The listener fires only once the main looper has run past a wait, here one second of
        // idle time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Collections.singletonList(view), taps);
    }

    @Test
    public void startActivitySafelyReturnsFalseWhenNothingMatches() {
        // checkActivities makes a start with no matching activity fail, and startActivitySafely
        // turns that failure into false.
        shadowOf(context).checkActivities(true);
        assertFalse(ActivityExtensionsKt.startActivitySafely(new Intent("no.such.ACTION").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), context));
    }

    @Test
    public void resultRequiresSuccessAndAValue() {
        // A result with a value and no error unwraps to that value.
        assertEquals("v", ResultKt.getOrThrow(new Result<>("v", null)));
        ResultException failure = assertThrows(ResultException.class, () -> ResultKt.requireSuccess(new Result<>(null, new ResultError("boom"))));
        assertEquals("boom", failure.getMessage());
        // A null result also throws, with a null message.
        assertNull(assertThrows(ResultException.class, () -> ResultKt.requireSuccess(null)).getMessage());
        // A result with neither value nor error is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ResultKt.getOrThrow(new Result<>(null, null)));
    }

    @Test
    public void onlyIfConnectedDependsOnApiLevel() {
        // At the default level the constraint needs a connected network, while at API 22 no
        // network is required.
        assertEquals(NetworkType.CONNECTED, WorkConstraintsKt.setOnlyIfConnected(new Constraints.Builder()).build().getRequiredNetworkType());
        atApiLevel(22, () -> assertEquals(NetworkType.NOT_REQUIRED,
                WorkConstraintsKt.setOnlyIfConnected(new Constraints.Builder()).build().getRequiredNetworkType()));
    }

    @Test
    public void playServicesMissingOnThisDevice() {
        // Play Services is absent here, so the check returns false.
        assertFalse(PlayServices.instance.isPlayServicesAvailable(context));
    }
}
