/*
 * Entry screen that asks for a user name and a language before opening ChatterListActivity.
 * onCreate fills the language spinner from a string array, prefills the name field from the
 * "LoveChat" preferences and starts loading an interstitial ad. Picking a language stores it under
 * "user_lang"; pressing join with a non-blank trimmed name saves that name and moves on, finishing
 * this activity so back does not return here. Both the join button and the ad's close callback
 * lead to the same startChatterActivity step.
 */
package com.calrodor.chat.randomchat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class WelcomeActivity extends Activity  implements AdapterView.OnItemSelectedListener {

    public static final String TAG = "TapjoyEasyApp";
    EditText username;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="LoveChat";
    private static final String USER_NAME="userName";
    SharedPreferences pref;
    private String  name;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ad SDK is initialised before the layout is set, with fixed age and gender targeting
        // preferences.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", new SDKAdPreferences()
                .setAge(25)
                .setGender(SDKAdPreferences.Gender.FEMALE));


        setContentView(R.layout.activity_splash);

        Spinner staticSpinner = (Spinner) findViewById(R.id.static_spinner);

        // The spinner reports its initial selection once laid out, so the first language is stored
        // as user_lang even if the user never touches it.
        staticSpinner.setOnItemSelectedListener(this);

        ArrayAdapter<CharSequence> staticAdapter = ArrayAdapter.createFromResource(this, R.array.lang_array, android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        staticAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        staticSpinner.setAdapter(staticAdapter);

        //ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        AdRequest adRequestSplash = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestSplash);

        // Closing the ad leads to the chat list the same way as the join button does.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                startChatterActivity();
            }
        });

        username=(EditText)findViewById(R.id.userName);

        pref = getApplicationContext().getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = pref.edit();
        // "not found" is the default for a missing name; a stored name equal to it, ignoring case,
        // is not prefilled.
        String   user_name = pref.getString(USER_NAME, "not found");
        if(!user_name.equalsIgnoreCase("not found")) username.setText(user_name);
        Button join=(Button)findViewById(R.id.btn_send);

        join.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Trimmed so a name of only spaces counts as empty and is refused with a snackbar.
                name = username.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    Snackbar.make(v, "Enter username", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                    return;
                }
                else{
                    startChatterActivity();
                }

            }
        });


    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // On selecting a spinner item
        String          item = parent.getItemAtPosition(pos).toString();
        // Uses the editor created in onCreate, so this callback relies on onCreate having run
        // first.
        editor.putString("user_lang", item);
        editor.commit();
    }

    public void onNothingSelected(AdapterView<?> arg0) {

    }


    /**
     * Saves the name read at the last join click, then replaces this screen with the chat list;
     * finish() keeps the welcome screen off the back stack.
     */
    private void startChatterActivity(){
        editor.putString(USER_NAME,name);
        editor.commit();
        Intent i = new Intent(getApplicationContext(),ChatterListActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
