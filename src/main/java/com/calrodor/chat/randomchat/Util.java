/*
 * Static helpers shared across screens: writing a sample user record to the Firebase database
 * root, building a share intent, checking connectivity, loading and showing an interstitial ad,
 * and reading and writing integers in the "RandomChat" preferences file. The two preference
 * methods open the same file, so a value stored by updatePrefIntegerKeyValue is what
 * getPrefIntegerKeyValue later reads.
 */
package com.calrodor.chat.randomchat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Util {

    private static final String PREF_APP_NAME="RandomChat";
    public static final String SPREF_MESSAGE_COUNT = "message_count";
    /**
     * Reassigned on every preference call, so it only holds the last handle fetched; neither
     * method depends on an earlier value.
     */
    private static  SharedPreferences pref;

    public static void storeDataInFireBase()
    {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference();

        // push() generates a new unique child key under the root, so each call adds a separate
        // user record instead of overwriting one.
        String userId = myRef.push().getKey();
        User user = new User(userId,"Sample User","default_image",22,"Boston","english");
        myRef.child(userId).setValue(user);

    }

    public static Intent shareTheApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent
                .putExtra(
                        Intent.EXTRA_TEXT,
                        "Chat with people worldwide with LoveChat. Spread Love!. https://play.google.com/store/apps/details?id=com.example.lovechat");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Download this app!");
        sendIntent.setType("text/plain");
        return sendIntent;
    }

    public static boolean isInternetConnected(Context mContext){

        ConnectionDetector cd = new ConnectionDetector(mContext);
        return cd.isConnectingToInternet();

    }


    public static void showInterstitialAd(Context mContext){
        final  InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequestInter = new AdRequest.Builder().build();

        // The ad is shown from onAdLoaded, so it appears only once the load started below
        // completes, and nothing is shown if loading fails.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

        mInterstitialAd.loadAd(adRequestInter);
    }

    public static int getPrefIntegerKeyValue(Context mContext,String key) {
        pref = mContext.getSharedPreferences(PREF_APP_NAME, Context.MODE_PRIVATE);
        // A key that was never stored reads as 1, not 0.
        return pref.getInt(key, 1);
    }

    public static void updatePrefIntegerKeyValue(Context mContext,String key,int value) {
        pref = mContext.getSharedPreferences(PREF_APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

}
