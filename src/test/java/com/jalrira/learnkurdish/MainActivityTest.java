/*
 * Checks the start screen: its title, that its list shows the eleven category names in order, and
 * that tapping each row starts the matching screen. The names and screens arrays are paired by
 * index just as MainActivity pairs R.array.categories with CATEGORY_ACTIVITIES, so reordering
 * either side fails this test.
 */
package com.jalrira.learnkurdish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingEachCategoryNameOpensItsScreen() {
        String[] names = {"Animals", "Belongings", "Body", "Eating", "Education", "Emergency", "Fruits",
                "Health", "Hotel", "Jobs", "Locations"};
        Class<?>[] screens = {AnimalsActivity.class, BelongingsActivity.class, BodyActivity.class,
                EatingActivity.class, EducationActivity.class, EmergencyActivity.class, FruitsActivity.class,
                HealthActivity.class, HotelActivity.class, JobsActivity.class, LocationsActivity.class};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);

        assertEquals("Learn Kurdish", activity.getTitle().toString());
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // The cast holds because simple_list_item_1 makes each row a single TextView.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(names[i], row.getText().toString());
            list.performItemClick(row, i, i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own tap.
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
