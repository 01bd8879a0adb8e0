package com.example.admin.wsharepro;

import static com.example.admin.wsharepro.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.Spinner;

import com.wsharepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void opensWithSampleRowsListed() {
        addItems("AB", "3", "CD", "1");
        Main2Activity screen = Robolectric.buildActivity(Main2Activity.class).setup().get();
        idle();
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("AB", ((ListData) list.getAdapter().getItem(0)).name);
        assertEquals(5, ((Spinner) screen.findViewById(R.id.digit_spinner)).getAdapter().getCount());
    }
}
