/*
 * Shows the activity_continue layout and finishes itself as soon as it stops, so once the user
 * leaves it, it no longer stays in the back stack.
 */
package com.privonor.peliculasyseriesgratishd.Activities;

import android.os.Bundle;
import android.util.Log;

import com.privonor.peliculasyseriesgratishd.R;

import androidx.appcompat.app.AppCompatActivity;

public class ContinueActivity extends  AppCompatActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);


    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("CONTINUE", "onStop");
        // Finishing in onStop removes this screen whenever it stops being visible.
        finish();
    }
}
