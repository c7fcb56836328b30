package ru.brarimex.security_manager;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (not a test): launches the launcher activity with the real application
 * against the stand-in server, follows the activities it starts, and prints what the screen shows.
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        intent.setClassName(pkg, RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        Activity activity = null;
        while (intent != null) {
            System.out.println("== " + intent.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            for (int i = 0; i < 50; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            intent = Device.started(pkg); // the app's own next screen (libraries such as Bugsee start theirs too)
        }
        System.out.println("== screen of " + activity.getClass().getSimpleName());
        for (String text : Device.texts(activity)) System.out.println(text);
    }
}
