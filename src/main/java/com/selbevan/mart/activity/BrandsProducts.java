/*
 * Screen that only inflates a fixed layout when created and has no other state or behavior.
 */
package com.selbevan.mart.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BrandsProducts extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558428);

    }
}
