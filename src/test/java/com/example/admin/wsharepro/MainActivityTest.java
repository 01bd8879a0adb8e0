package com.example.admin.wsharepro;

import static com.example.admin.wsharepro.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wsharepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static long shortcutBroadcasts() {
        return shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
    }

    @Test
    public void startsFromLauncher() {
        MainActivity first = launchMain();
        assertEquals(Arrays.asList("Sample", "Sample2"),
                rows("select name from sqlite_master where type='table' and name like 'Sample%' order by name"));
        Toolbar toolbar = first.findViewById(R.id.toolbar);
        assertNotNull(first.getSupportActionBar());
        assertTrue(toolbar.getMenu().findItem(R.id.menu_add).isVisible());
        assertTrue(Arrays.asList(shadowOf(first).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));

        addItems("B", "2", "A", "1");
        db().execSQL("insert into Sample2(Name,digit,code) values ('07','2 B','2'),('5','1 A','3')");
        MainActivity second = launchMain();

        assertEquals(1, shortcutBroadcasts());
        Spinner spinner = second.findViewById(R.id.spin_itemcode);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("1 A", spinner.getAdapter().getItem(0));
        assertEquals("2 B", spinner.getAdapter().getItem(1));
        assertEquals(2, ((ListView) second.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("5", ((TextView) second.findViewById(R.id.tv_total_value)).getText().toString());
    }
}
