/*
 * Shows Public_Myvideos_Fragment full-screen in the content container and offers setError, which
 * shows a message in a failure-coloured snackbar over that content.
 */
package com.lorleria;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.Fragment.Bottom.Public_Myvideos_Fragment;
import com.lorleria.Utills.Util;

public class Public_MyvideosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, Public_Myvideos_Fragment.newInstance()).commit();
    }

    public void setError(String s_text) {
        // Prefixing "" turns a null text into the string "null" instead of passing null to the
        // snackbar.
        Util.snackbar(findViewById(android.R.id.content), "" + s_text, getResources().getColor(R.color.snackbar_failure));
    }
}
