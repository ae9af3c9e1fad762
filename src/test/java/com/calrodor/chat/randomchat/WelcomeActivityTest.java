/*
 * Drives WelcomeActivity as started from the launcher. Joining with a blank name must show a
 * Snackbar and stay on the screen. Joining with a name must save the trimmed name and the chosen
 * language to the "LoveChat" preferences, open ChatterListActivity and finish. A later launch must
 * then show the saved name.
 */
package com.calrodor.chat.randomchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Starts the app as the launcher does. */
    private WelcomeActivity launch() {
        // Taking the launch Intent from the package manager checks that the manifest makes
        // WelcomeActivity the launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calrodor.chat.randomchat");
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    private void join(WelcomeActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.userName)).setText(name);
        activity.findViewById(R.id.btn_send).performClick();
        // Runs posted main-thread work so the Snackbar or the started activity is in place before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blankNameShowsSnackbarAndStays() {
        WelcomeActivity activity = launch();
        join(activity, "   ");

        // The Snackbar's text view id from the design support library, which can be found once the
        // Snackbar is shown.
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Enter username", snackbar.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void joinSavesTrimmedNameAndLanguageThenOpensChatterList() {
        WelcomeActivity activity = launch();
        ((Spinner) activity.findViewById(R.id.static_spinner)).setSelection(2);
        join(activity, "  Ann ");

        SharedPreferences pref = activity.getSharedPreferences("LoveChat", Context.MODE_PRIVATE);
        assertEquals("Ann", pref.getString("userName", null));
        assertEquals("Français", pref.getString("user_lang", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatterListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh launch must read the saved name back into the input.
        assertEquals("Ann", ((EditText) launch().findViewById(R.id.userName)).getText().toString());
    }
}
