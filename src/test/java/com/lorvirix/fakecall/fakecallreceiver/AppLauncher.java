/*
 * Robolectric test that starts whichever activity the manifest marks as the launcher and prints
 * its screen to standard output. It resolves the launch intent and loads that class by name. It
 * then drives the activity through the standard lifecycle with setup(), prints the title, and
 * walks the view tree printing the text of every visible, non-empty TextView.
 */
package com.lorvirix.fakecall.fakecallreceiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here (Robolectric): the manifest's launcher activity, then prints
 * what its screen shows. Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is found at run time from the launch intent, so the test follows whatever
        // activity the manifest names.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the layout is attached
        // before it is printed.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        System.out.println(activity.getTitle() + " (" + cls.getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Button extends TextView, so button labels print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("[" + ((TextView) view).getText() + "]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
