/*
 * Opens the destination chooser with the same extras the home screen passes and searches for a
 * name that no place matches. It then checks the empty state: a no-result toast, an empty list and
 * a hidden waiting indicator.
 */
package com.talrilix.activity.adjactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.talrilix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The destination chooser as the home screen opens it (city code and name of the location).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressChooseActivityTest {

    @Test
    public void aSearchWithNoMatchShowsTheEmptyState() throws Exception {
        // A city code and city name are both needed, as the home screen supplies them, to scope
        // the search.
        Intent intent = new Intent().putExtra("city_code", "021").putExtra("city_name", "上海市");
        final AddressChooseActivity chooser = Robolectric.buildActivity(AddressChooseActivity.class, intent)
                .setup().get();
        final ListView list = (ListView) chooser.findViewById(R.id.list_chooseaddress_addrs);
        ((EditText) chooser.findViewById(R.id.edit_chooseaddress_city)).setText("火星基地");
        final String none = chooser.getString(R.string.no_result);
        // The search finishes asynchronously, so the test waits for the screen's no_result toast
        // before it checks the list.
        assertTrue(waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, list.getAdapter().getCount());
        // The waiting indicator must be hidden again once a search comes back empty.
        assertEquals(android.view.View.GONE, chooser.findViewById(R.id.linear_chooseaddress_wait).getVisibility());
    }
}
