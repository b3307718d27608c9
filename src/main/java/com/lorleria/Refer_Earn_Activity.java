/*
 * Shows Refer_Earn_Fragment as the whole screen by placing a new instance in the window's content
 * container, with no layout of its own.
 */
package com.lorleria;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.Fragment.Bottom.Refer_Earn_Fragment;

public class Refer_Earn_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, Refer_Earn_Fragment.newInstance()).commit();
    }
}
