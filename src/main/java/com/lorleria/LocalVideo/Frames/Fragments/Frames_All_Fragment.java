/*
 * Shows one category of frame images in a grid and downloads that category's list each time the
 * page becomes visible. Each subclass names a JSON file through geturl, and setUserVisibleHint
 * appends that name to a fixed base address and starts JsonTask. JsonTask fetches and parses the
 * list on a worker thread into the shared categories field. Back on the main thread it wraps the
 * list in a Frames_Adapter. The visibility flag is stored so onActivityCreated can replay it once
 * the view exists, and update, when an Observable calls it, creates the progress dialog and
 * switches the grid to three columns.
 */
package com.lorleria.LocalVideo.Frames.Fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Frames.Adapter.Frames_Adapter;
import com.lorleria.LocalVideo.Frames.Model.Frames_Categories;
import com.lorleria.R;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Frames_All_Fragment extends Fragment implements Observer {
    /**
     * Progress dialog for downloads; it stays null, and both show and dismiss are skipped, until
     * update creates it.
     */
    private CustomDialog mCustomDialog;
    private RecyclerView recyclerView;
    /**
     * Last value passed to setUserVisibleHint, kept so onActivityCreated can replay it.
     */
    private boolean myIsVisibleToUser;
    /**
     * Written by JsonTask on its worker thread and read in onPostExecute. A missing Categories
     * array leaves it empty, and a failed connection or unparsable text leaves the previous list.
     */
    private ArrayList<Frames_Categories> categories;

    public abstract String getString();
    public abstract String getOrderMessage();
    public abstract String getOrderConfirmString();
    public abstract String geturl();
    public abstract int getPosition();


    /**
     * File name from geturl, stored so JsonTask and the adapter it builds use the same name.
     */
    private String geturlname;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Two columns to start with; update later replaces this with a three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        recyclerView.setLayoutManager(gridLayoutManager);


        // A hint that came before the fragment was attached was skipped by the getActivity check,
        // so it is replayed here, once the RecyclerView and its layout manager exist, to start the
        // download.
        setUserVisibleHint(myIsVisibleToUser);


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_frames, container, false);


        // Kept for onActivityCreated and onPostExecute, which both work on the list view after
        // this method returns.
        recyclerView = view.findViewById(R.id.recycler_view);





        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        myIsVisibleToUser = isVisibleToUser;

        geturlname = geturl();


        // Only a visible, attached page downloads, and each return to visibility starts a fresh
        // request.
        if (isVisibleToUser && getActivity() != null) {


            if(Util.checkInternetConnection(getContext()))
            {
                // For example, geturl returning "loveframes.txt" gives the base address followed
                // by that name.
                String openurlforfframes = "https://cdn.example/framescategories/JSON_DATA/" + geturlname;
                JsonTask postdata = new JsonTask();

                postdata.execute( openurlforfframes);
            }
            else {
                Util.showAlert(getActivity(), getResources().getString(R.string.check_internet_connection), false);
            }
        }


    }

    /**
     * An inner, non-static class, so the task can write categories and reach the fragment's
     * dialog, RecyclerView and file name.
     */
    @SuppressLint("StaticFieldLeak")
    public class JsonTask extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {

            if (mCustomDialog != null) {
                mCustomDialog.show();
            }


        }

        /**
         * Reads the whole response, parses it and stores the list in categories. It returns null
         * in every case, so onPostExecute reads the field and not its argument.
         */
        @Override
        protected String doInBackground(String... params) {


            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(params[0]);


                connection = (HttpURLConnection) url.openConnection();
                connection.connect();


                InputStream stream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuilder buffer = new StringBuilder();
                String line = "";

                // readLine drops the line breaks, so the lines are joined without them before
                // parsing.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                String CATSdata = buffer.toString();
                Hashtable<String, String> hashtable = new Hashtable<>();
                String errorMessage;

                if (CATSdata != null) {
                    try {
                        JSONObject jobj = new JSONObject(CATSdata);

                        Gson gson = new GsonBuilder().create();
                        // A new list object, so the list that the current adapter holds stays as
                        // it is until onPostExecute.

                        categories = new ArrayList<Frames_Categories>();

                        // Expects a top-level object with a "Categories" array that Gson maps onto
                        // Frames_Categories; if the key is missing, getJSONArray throws and the
                        // list stays empty.
                        categories = (ArrayList<Frames_Categories>) gson.fromJson(jobj.getJSONArray("Categories").toString(), new TypeToken<List<Frames_Categories>>() {
                        }.getType());

                        hashtable.put("SUCCESS", CATSdata);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = "No Data Available in this Categorie";
                        hashtable.put("ERROR", errorMessage);
                    }
                } else {
                    errorMessage = getResources().getString(R.string.check_internet_connection);
                    hashtable.put("ERROR", errorMessage);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after success and after every caught exception, so the connection and the
                // reader are released either way.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (mCustomDialog != null) {
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
            }

            // A null or empty list gives nothing to show, so the current adapter, if there is one,
            // stays.
            if(categories!=null){
            if (categories.size() != 0) {



                // A new adapter replaces the old one and carries the file name, so a tapped frame
                // passes it on to EditFrames.
                Frames_Adapter videoEditingAdapter = new Frames_Adapter(getContext(), categories, geturlname);
                recyclerView.setAdapter(videoEditingAdapter);


            }
        }



        }
    }


    /**
     * Called by an Observable this fragment observes. It looks up the RecyclerView again from the
     * current view, creates the dialog that JsonTask shows, and sets a three-column grid.
     */
    @Override
    public void update(Observable observable, Object obj) {


        View view = getView();
        mCustomDialog = new CustomDialog(getContext());

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);


    }

}
