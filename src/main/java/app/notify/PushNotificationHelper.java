/*
 * Deals with the system notification permission and with incoming push messages; all members are
 * static, and the only shared state is the two constant member names. openNotificationSettings
 * sends the user to the most specific settings screen for the running SDK level and falls back to
 * the general settings screen. registerPushListener adds a MobPush receiver that logs received
 * messages and, when a notification is opened, starts an activity chosen from the message extras.
 * areNotificationsEnabled chooses one of two reflection-based checks by SDK level, and each check
 * returns false when its reflective lookup fails.
 */
package app.notify;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lanrator.webnovel.model.PublicIntent;
import com.lanrator.webnovel.ui.activity.MainActivity;
import com.lanrator.webnovel.ui.activity.SplashActivity;
import com.lanrator.webnovel.ui.utils.LogUtils;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class PushNotificationHelper {

    public static final String TAG = "PushNotificationHelper";

    /**
     * These member names are looked up on AppOpsManager by isNotificationOpEnabled; if a name does
     * not match, the lookup throws and that check returns false.
     */
    private static final String OP_POST_NOTIFICATION_FIELD = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW_METHOD = "checkOpNoThrow";


    /**
     * 跳转到系统通知设置页面
     */
    public static void openNotificationSettings(Activity activity) {
        ApplicationInfo appInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // Since LOLLIPOP is above KITKAT, the KITKAT branch runs only when the SDK level is
            // exactly KITKAT; for example, an SDK level below KITKAT goes straight to the general
            // settings screen.
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                // The app uid is put under the channel-id extra as an int.
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);

                // The same package and uid are also sent under the plain keys app_package and
                // app_uid, next to the Settings constants.
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                // Every branch, including the fallbacks, uses request code 1, so a result handler
                // cannot tell which screen was opened.
                activity.startActivityForResult(intent, 1);
            } else if (sdkInt == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 1);
            } else {
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1);
            }
        } catch (Exception e) {
            // Any exception from the branches above, such as ActivityNotFoundException when no
            // screen handles the intent, leads here; this call is not guarded, so a failure here
            // propagates to the caller.
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1);
        }
    }


    /**
     * Every call passes a new receiver instance to MobPush.addPushReceiver; the activity captured
     * here is used when Intents are built.
     */
    public static void registerPushListener(final Activity activity) {
        MobPush.addPushReceiver(new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                LogUtils.d("hyper_push", message.toString());
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
                try {
                    Intent intent = new Intent();
                    HashMap<String, String> extrasMap = message.getExtrasMap();
                    // There are three outcomes: no extras or no skip_type key opens MainActivity;
                    // a skip_type key with a null skip_type or content value opens SplashActivity;
                    // otherwise PublicIntent.intentTo builds the target.
                    if (extrasMap != null && extrasMap.containsKey("skip_type")) {
                        Intent mIntent;
                        Object skipType = extrasMap.get("skip_type");
                        Object extra = extrasMap.get("content");
                        if (null == skipType || null == extra) {
                            intent.setClass(activity, SplashActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets the given context start an activity even
                            // when that context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                        } else {
                            try {
                                // For example, skip_type "3" becomes 3 and is passed with the
                                // content string and the message title; "abc" throws
                                // NumberFormatException, and so does any failure in intentTo, and
                                // both fall back to SplashActivity.
                                int messageType = Integer.parseInt(skipType.toString());
                                mIntent = PublicIntent.intentTo(activity, false, messageType, extra.toString(), message.getTitle());
                            } catch (Exception e) {
                                mIntent = new Intent(activity, SplashActivity.class);
                            }
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(mIntent);
                        }
                    } else {
                        // no skip target in the message: open the main screen
                        intent.setClass(context, MainActivity.class);
                        // setFlags replaces all earlier flags with NEW_TASK alone, so this branch
                        // does not add SINGLE_TOP as the other branches do.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                } catch (Throwable t) {
                    // Catching Throwable keeps any failure, including one from startActivity,
                    // inside this callback, where it is only logged.
                    LogUtils.d("hyper_push", t.getMessage());
                }
            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {

            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
                LogUtils.d("hyper_push", message.toString());
            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {

            }

        });
    }


    /**
     * 判断通知权限是否开启
     *
     * @param context
     * @return true，开启
     */
    public static boolean isNotificationOpEnabled(Context context) {
        // The result starts as false, so devices below KITKAT and the listed reflection failures
        // both report notifications as disabled.
        boolean result = false;
        int sdkInt = Build.VERSION.SDK_INT;
        //以下代码只能运行在4.4及以上设备
        if (sdkInt < Build.VERSION_CODES.KITKAT) return result;

        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW_METHOD,
                    Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION_FIELD);

            // The constant is read through Field.get, which ignores its argument for a static
            // field; the mode is then checked for this uid and package.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED gives true; any other mode that checkOpNoThrow returns gives
            // false.
            result = (AppOpsManager.MODE_ALLOWED == ((Integer) checkOpNoThrowMethod
                    .invoke(appOps, value, uid, pkg)));

        } catch (ClassNotFoundException | NoSuchMethodException
                | NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
            // Only the listed reflection exceptions are caught; others, such as a
            // ClassCastException or a SecurityException, propagate to the caller.
            return result;
        }

        return result;

    }

    /**
     * 判断通知权限是否开启
     */
    public static boolean isNotificationEnabledReflect(Context mContext) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // getDeclaredMethod searches only the exact runtime class and not its superclasses;
            // setAccessible allows the call when getService is not public.
            Method mMethod = mNotificationManager.getClass().getDeclaredMethod("getService");
            mMethod.setAccessible(true);
            Object mService = mMethod.invoke(mNotificationManager);

            ApplicationInfo appInfo = mContext.getApplicationInfo();
            String pkg = mContext.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            // The check is looked up on the class of the service object and called with the
            // package name and uid.
            Method method = mService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            method.setAccessible(true);
            return (Boolean) method.invoke(mService, pkg, uid);

        } catch (Exception e) {
            // Any failure gives false, so false means either that notifications are disabled or
            // that the check could not run.
            return false;
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        // For example, SDK level 28 uses the NotificationManager service check, while SDK level 24
        // uses the AppOps check, which itself returns false below KITKAT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isNotificationEnabledReflect(context);
        }
        return isNotificationOpEnabled(context);
    }
}
