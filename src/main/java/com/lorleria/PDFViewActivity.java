/*
 * Shows a heading and the text of an asset file, both chosen by the "value" string. On first
 * creation the name comes from the intent extras, and after recreation from the saved state
 * written in onSaveInstanceState. The asset "<value>.txt" is read whole into a String and shown;
 * if it cannot be opened or read, the view shows empty text.
 */
package com.lorleria;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

public class PDFViewActivity extends AppCompatActivity {
    private TextView text_view, pdf_heading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_d_f_view);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);

        text_view = findViewById(R.id.text_view);
        pdf_heading = findViewById(R.id.pdf_heading);

        String data = null;
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                data = null;
            } else {
                data = extras.getString("value");
            }
        } else {
            // After recreation, the name comes from the state written in onSaveInstanceState
            // rather than from the intent.
            data = (String) savedInstanceState.getSerializable("value");
        }

        pdf_heading.setText("" + data);
        String textfiles = "";
        try {
            // Example: a value of "privacy" opens the asset file privacy.txt.
            InputStream is = getAssets().open(data+".txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            textfiles = new String(buffer);

        } catch (IOException e) {
            // On an IOException, textfiles stays "" and the view is cleared rather than left with
            // old text.
            e.printStackTrace();
        }
        text_view.setText(textfiles);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate after recreation.
        outState.putSerializable("value", getIntent().getStringExtra("value"));
    }
}
