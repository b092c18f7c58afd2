/*
 * Activity that closes itself as soon as it is created, since finish runs right after
 * super.onCreate.
 */
package com.syrario.pandabooks.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Stop_appActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
