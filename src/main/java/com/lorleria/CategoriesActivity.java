/*
 * Shows a two-column grid of template categories that arrive with the launching intent, under a
 * toolbar titled "All Templates". Nothing is fetched here: the list is read once in onCreate and
 * handed unchanged to AllCategoriesAdapter.
 */
package com.lorleria;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.adapters.AllCategoriesAdapter;
import com.lorleria.models.categories.GetCategories;

import java.util.ArrayList;

public class CategoriesActivity extends AppCompatActivity {

    private RecyclerView recycler_view_categories;

    ArrayList<GetCategories> getCategories;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        setTitle("All Templates");

        // This is null if the launching intent carried no "getCategories" extra, and the value
        // goes to the adapter as it is.
        getCategories=getIntent().getParcelableArrayListExtra("getCategories");

        recycler_view_categories = findViewById(R.id.recycler_categories);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        recycler_view_categories.setHasFixedSize(true);
        // Lays the categories out two per row.
        recycler_view_categories.setLayoutManager(new GridLayoutManager(this,2));

        //set data and list adapter
        AllCategoriesAdapter mAdapter = new AllCategoriesAdapter(this, getCategories);
        recycler_view_categories.setAdapter(mAdapter);

    }




}
