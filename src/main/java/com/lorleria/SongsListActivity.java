/*
 * Both song lists are built on the main thread in onCreate, before any tab shows. They are handed
 * to two fragments in a ViewPager, whose tab titles come from a parallel array, and the TabLayout
 * is then linked to that pager.
 */
package com.lorleria;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorleria.Fragment.Songs.OurFragment;
import com.lorleria.Fragment.Songs.YourFragment;
import com.lorleria.Songs.Song;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs of songs to pick from: the app's own tracks (copied from res/raw to the cache folder, so they can be
 * uploaded) and the audio on the device. The picked song goes back as the extra "selectedsong".
 */
public class SongsListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tabs);

        List<Song> ourSongs = new ArrayList<>();
        // Each raw track is written to the cache folder as its resource entry name plus .mp3,
        // overwriting any earlier copy each time the activity is created; e.g. birthday_01 becomes
        // birthday_01.mp3 with the title birthday_01.
        for (int id : new int[]{R.raw.baby_shawer_01, R.raw.birthday_01, R.raw.love_01, R.raw.wedding_01}) {
            String name = getResources().getResourceEntryName(id);
            File file = new File(getCacheDir(), name + ".mp3");
            // try-with-resources closes both streams even when copying fails; an IOException skips
            // only that track, and the loop goes on with the next.
            try (InputStream in = getResources().openRawResource(id); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop, and only the bytes read
                // in each pass are written.
                for (int length; (length = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, length);
                }
                // FileOutputStream does no buffering, so the copy is complete on disk when the
                // retriever opens it, even though the stream is still open.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getPath());
                ourSongs.add(song(name, file.getPath(), retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        List<Song> yourSongs = new ArrayList<>();
        // The projection order is title, path, duration, matching getString(0), (1) and (2) below;
        // rows come sorted by title, and a null cursor leaves the list empty.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION}, null, null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                yourSongs.add(song(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }

        // The fragments are created once and returned by index, so they must stay in step with
        // titles: index 0 is Our Songs, 1 is Your Songs.
        Fragment[] fragments = {new OurFragment(0, ourSongs), new YourFragment(1, yourSongs)};
        String[] titles = {"Our Songs", "Your Songs"};
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    /**
     * Sets only title, path and duration; id, artist, display name and playing keep their
     * defaults.
     */
    private static Song song(String title, String data, String duration) {
        Song song = new Song();
        song.setTitle(title);
        song.setData(data);
        song.setDuration(duration);
        return song;
    }
}
