/*
 * Builds the start screen: a list of the category names from R.array.categories, where a tap on
 * row n starts the screen at index n of CATEGORY_ACTIVITIES. The two arrays are matched only by
 * position, so their order and length must stay in step; a name past the last screen would make
 * its tap throw ArrayIndexOutOfBoundsException.
 */
package com.jalrira.learnkurdish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: lists the categories by name; tapping a name opens that category's screen.
 */
public class MainActivity extends AppCompatActivity {

    //The category screens, in the order of R.array.categories
    private static final Class<?>[] CATEGORY_ACTIVITIES = {
            AnimalsActivity.class, BelongingsActivity.class, BodyActivity.class, EatingActivity.class,
            EducationActivity.class, EmergencyActivity.class, FruitsActivity.class, HealthActivity.class,
            HotelActivity.class, JobsActivity.class, LocationsActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_list);

        ListView listView = (ListView) findViewById(R.id.list);

        // simple_list_item_1 makes each row a single TextView holding one name.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.categories)));

        // The listener ignores the row view and id and picks the screen by position alone, so
        // position 2 opens BodyActivity.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //Open the tapped category's screen
                startActivity(new Intent(MainActivity.this, CATEGORY_ACTIVITIES[position]));
            }
        });
    }
}
