/*
 * Shows the agreement screen; tapping its agree button stores an agreement flag in this app's
 * private shared preferences, opens Menu and closes itself.
 */
package com.jalvitia.vibrator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Agreement extends AppCompatActivity implements View.OnClickListener {

    public Button agreeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        agreeButton = findViewById(R.id.agree);
        agreeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any value other than "NULL" tells Menu that the user has agreed.
        SharedPreferences pref = getSharedPreferences("AcmeApps", MODE_PRIVATE);
        pref.edit().putString("Permission_AcmeApps", "AGREED").apply();

        startActivity(new Intent(Agreement.this, Menu.class));
        // Finishing takes this screen off the back stack, so pressing back in Menu does not return
        // to the agreement.
        finish();
    }
}
