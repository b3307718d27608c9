/*
 * Lets the user type text and choose a font from assets/fonts and a colour from a generated HSV
 * palette. The choices are returned to the calling activity as a result when Done is tapped. The
 * colour and font panels open one at a time, and each takes half the screen height. The two inner
 * adapters share the activity's state: a tap writes appliedColorCode or appliedFont and restyles
 * the edit text right away, and sendResult reads those fields.
 */
package com.lorleria.LocalVideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;

import java.util.ArrayList;

public class TextActivity extends AppCompatActivity {
    /**
     * Colour resource ids. Inside ColorsRecyclerview, the name colorCodes refers instead to that
     * adapter's own list of colour ints.
     */
    int[] colorCodes = new int[]{R.color.red10, R.color.red20, R.color.red30, R.color.red40, R.color.red50, R.color.red60, R.color.red70, R.color.red80, R.color.red90, R.color.pink10, R.color.pink20, R.color.pink30, R.color.pink40, R.color.pink50, R.color.pink60, R.color.pink70, R.color.pink80, R.color.pink90, R.color.purple10, R.color.purple20, R.color.purple30, R.color.purple40, R.color.purple50, R.color.purple60, R.color.purple70, R.color.purple80, R.color.purple90, R.color.deepPurple10, R.color.deepPurple20, R.color.deepPurple30, R.color.deepPurple40, R.color.deepPurple50, R.color.deepPurple60, R.color.deepPurple70, R.color.deepPurple80, R.color.deepPurple90,R.color.teal10, R.color.teal20, R.color.teal30, R.color.teal40, R.color.teal50, R.color.teal60, R.color.teal70, R.color.teal80, R.color.teal90, R.color.green10, R.color.green20, R.color.green30, R.color.green40, R.color.green50, R.color.green60, R.color.green70, R.color.green80, R.color.green90, R.color.orange10, R.color.orange20, R.color.orange30, R.color.orange40, R.color.orange50, R.color.orange60, R.color.orange70, R.color.orange80, R.color.orange90};
    private EditText edittextForText;
    private RecyclerView colorsRecyclerview;
    private RecyclerView fontsRecyclerview;
    /**
     * Asset file names under the fonts/ folder. The chosen name, not a Typeface, is what is
     * returned.
     */
    private String[] fonts = new String[]{"GreatVibes-Regular.ttf", "greefuz.ttf", "hangthedj.ttf", "joycards.TTF", "metal.ttf", "nette.ttf", "hassle.ttf", "nonstop.TTF", "Orbitron-Black.ttf", "xerox.ttf", "xodohtronu.ttf"};
    /**
     * onCreate turns the resource id into its colour, so this is an ARGB colour int: colorCodes[0]'s
     * until a colour cell is tapped, then one from getColorsList().
     */
    int appliedColorCode = colorCodes[0];
    /**
     * fonts[0] is returned when no font cell has been tapped.
     */
    String appliedFont = fonts[0];

    /**
     * Returns TYPEFACE_NAME (file name), COLOR_CODE (int) and TEXT; empty text is sent back as an
     * empty string.
     */
    private void sendResult(View view) {
        try {
            String string = edittextForText.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("TYPEFACE_NAME", appliedFont);
            intent.putExtra("COLOR_CODE", appliedColorCode);
            intent.putExtra("TEXT", edittextForText.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
        }
    }

    private void toggleColorsVisibility(View view) {
        // The fonts panel is hidden first, so at most one panel is shown. The colours panel opens
        // only from GONE; any other state closes it.
        if (fontsRecyclerview.getVisibility() == View.VISIBLE) {
            fontsRecyclerview.setVisibility(View.GONE);
        }
        if (colorsRecyclerview.getVisibility() == View.GONE) {
            colorsRecyclerview.setVisibility(View.VISIBLE);
        } else colorsRecyclerview.setVisibility(View.GONE);
    }

    private void toggleFontsVisibility(View view) {
        // Mirrors the colours toggle, except that the fonts panel closes only from VISIBLE, so an
        // INVISIBLE fonts panel opens.
        if (colorsRecyclerview.getVisibility() == View.VISIBLE) {
            colorsRecyclerview.setVisibility(View.GONE);
        }
        if (fontsRecyclerview.getVisibility() == View.VISIBLE) {
            fontsRecyclerview.setVisibility(View.GONE);
        } else fontsRecyclerview.setVisibility(View.VISIBLE);

    }

    /**
     * Hue is in degrees and saturation and value run from 0 to 1; Color.HSVToColor returns an
     * opaque ARGB int.
     */
    public static int hsvToColor(float h, float s, float v) {
        return Color.HSVToColor(new float[]{h, s, v});
    }

    /**
     * Builds the palette row by row. Each hue loop steps 0, 20, … 360, which is 19 hues: 19 full
     * colours, 57 pastel tints and 38 darker shades before the greys. Hue 360 gives the same
     * colour as hue 0, so each hue run ends where it began.
     */
    public ArrayList<Integer> getColorsList() {
        ArrayList<Integer> colorsList = new ArrayList<>();
        for (int i = 0; i <= 360; i += 20) {
            colorsList.add(hsvToColor(i, 1f, 1f));
        }
        for (int i = 0; i <= 360; i += 20) {
            colorsList.add(hsvToColor(i, 0.25F, 1f));
            colorsList.add(hsvToColor(i, 0.5F, 1f));
            colorsList.add(hsvToColor(i, 0.75F, 1f));
        }
        for (int i = 0; i <= 360; i += 20) {
            colorsList.add(hsvToColor(i, 1f, 0.5f));
            colorsList.add(hsvToColor(i, 1f, 0.75f));
        }

        // greyscale shades from black to white
        for (float i = 0; i <= 1f; i += 0.1f) {
            colorsList.add(hsvToColor(0, 0f, i));
        }

        return colorsList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_text);
        // Turns the resource id into its colour int, replacing the raw id that the field
        // initializer stored.
        appliedColorCode = getResources().getColor(colorCodes[0]);

        edittextForText = findViewById(R.id.edittextForText);
        colorsRecyclerview = findViewById(R.id.colorsRecyclerview);
        fontsRecyclerview = findViewById(R.id.fontsRecyclerview);

        LinearLayout donebtn = findViewById(R.id.done);
        LinearLayout colors_btn = findViewById(R.id.colors);
        LinearLayout fonts_btn = findViewById(R.id.fonts);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int height = metrics.heightPixels;
        // One params object, set to half the screen height in pixels, is shared by both panels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = height / 2;

        colorsRecyclerview.setLayoutParams(params);
        fontsRecyclerview.setLayoutParams(params);

        // Colour swatches are laid out 9 to a row, and the fonts below 2 to a row.
        colorsRecyclerview.setLayoutManager(new GridLayoutManager(this, 9));
        colorsRecyclerview.setAdapter(new ColorsRecyclerview(this, getColorsList()));

        fontsRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        fontsRecyclerview.setAdapter(new FontsAdapter(this, fonts));

        donebtn.setOnClickListener(view -> sendResult(view));
        colors_btn.setOnClickListener(view -> toggleColorsVisibility(view));
        fonts_btn.setOnClickListener(view -> toggleFontsVisibility(view));
    }

    /**
     * Previews each font by drawing its cell in that typeface; a tap puts the same typeface on the
     * edit text and records its file name.
     */
    private class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.Viewholder> {
        private final Context context;
        private final String[] fonts;

        FontsAdapter(Context context, String[] fonts) {
            this.context = context;
            this.fonts = fonts;
        }

        private void applyFont(Typeface typeface, int pos, View view) {
            edittextForText.setTypeface(typeface);
            appliedFont = fonts[pos];
        }

        @Override
        public int getItemCount() {
            return fonts.length;
        }

        @Override
        public void onBindViewHolder(Viewholder holder, int position) {
            // The typeface is loaded from assets on every bind, so each name in fonts must match a
            // file under assets/fonts.
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fonts[position]);
            holder.fontsItemTextv.setTypeface(tf);

            holder.itemView.setOnClickListener(view -> applyFont(tf, position, view));
        }

        @Override
        public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.fonts_adapter_item, parent, false);
            return new Viewholder(view);
        }

        class Viewholder extends RecyclerView.ViewHolder {
            TextView fontsItemTextv;

            Viewholder(View itemView) {
                super(itemView);
                fontsItemTextv = itemView.findViewById(R.id.fontsItemTextv);
            }
        }
    }

    /**
     * Lists the ARGB ints from getColorsList as swatches; a tap sets both the text colour and the
     * value returned as COLOR_CODE.
     */
    private class ColorsRecyclerview extends RecyclerView.Adapter<ColorsRecyclerview.Viewholder> {
        private final Context context;
        private final ArrayList<Integer> colorCodes;

        ColorsRecyclerview(Context context, ArrayList<Integer> colorCodes) {
            this.context = context;
            this.colorCodes = colorCodes;
        }

        private void applyColor(int pos, View view) {
            // The position is captured at bind time; the list is never changed, so it stays valid.
            appliedColorCode = colorCodes.get(pos);
            edittextForText.setTextColor(colorCodes.get(pos));
        }

        @Override
        public int getItemCount() {
            return colorCodes.size();
        }

        @Override
        public void onBindViewHolder(Viewholder holder, int position) {
            holder.color_item_imgv.setBackgroundColor(colorCodes.get(position));

            holder.itemView.setOnClickListener(view -> applyColor(position, view));
        }

        @Override
        public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.textcolor_adapter_item, parent, false);
            return new Viewholder(view);
        }

        class Viewholder extends RecyclerView.ViewHolder {
            ImageView color_item_imgv;

            Viewholder(View itemView) {
                super(itemView);
                color_item_imgv = itemView.findViewById(R.id.color_item_imgv);
            }
        }
    }
}
