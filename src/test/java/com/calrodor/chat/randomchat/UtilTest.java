/*
 * Checks three Util helpers against Robolectric's application context and shadows: the share
 * Intent, the integer preference counter and the internet check.
 */
package com.calrodor.chat.randomchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shareIntentSendsPlainTextWithTheStoreLink() {
        Intent share = Util.shareTheApp();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the store link prefix is checked, not the package id after it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void counterIsOneWhenUnsetThenTheStoredValue() {
        // An unset counter reads as 1, not 0.
        assertEquals(1, Util.getPrefIntegerKeyValue(context, Util.SPREF_MESSAGE_COUNT));
        Util.updatePrefIntegerKeyValue(context, Util.SPREF_MESSAGE_COUNT, 7);
        assertEquals(7, Util.getPrefIntegerKeyValue(context, Util.SPREF_MESSAGE_COUNT));
    }

    @Test
    public void internetCheckFollowsTheActiveNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made the active one and is then removed by setting null, so
        // the check must follow the active network and treat having none as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Util.isInternetConnected(context));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Util.isInternetConnected(context));
    }
}
