/*
 * Shows ProfileAccountFragment as the whole screen by placing a new instance in the window's
 * content container, with no layout of its own.
 */
package com.lorleria;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.Fragment.Bottom.ProfileAccountFragment;

public class ProfileAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, ProfileAccountFragment.newInstance()).commit();
    }
}
