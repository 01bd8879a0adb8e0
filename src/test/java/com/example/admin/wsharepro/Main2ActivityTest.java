/*
 * Robolectric tests of the item screen, reached the way a user reaches it: launch the entry
 * screen, then tap its add menu twice. Helpers fill the name and code fields, pick a digit on the
 * spinner, tick a row's checkbox and tap add, modify or remove. Each result is read back from the
 * Sample table with rows(). A row must be ticked before modify or remove, and a modify that
 * reloads the list drops earlier ticks, so several tests depend on the order of these calls.
 */
package com.example.admin.wsharepro;

import static com.example.admin.wsharepro.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wsharepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /** Opens the item screen as the user does: the entry screen's add menu, second tap. */
    private static Main2Activity openItemScreen() {
        MainActivity main = launchMain();
        // The first tap only lays the showcase over the entry screen and starts nothing; the
        // second tap starts the item screen, as MainActivityTest checks.
        shadowOf(main).clickMenuItem(R.id.menu_add);
        shadowOf(main).clickMenuItem(R.id.menu_add);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The screen is built from the intent the entry screen started, so it gets the same extras
        // it would get in the app.
        Main2Activity screen = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        idle();
        return screen;
    }

    private static String text(Main2Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The digit is 1-based and the spinner position is 0-based, so digit 3 selects position 2. The
     * idle before the click lets the spinner's selection be handled before add reads it.
     */
    private static void add(Main2Activity screen, String name, String code, int digit) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        ((Spinner) screen.findViewById(R.id.digit_spinner)).setSelection(digit - 1);
        idle();
        screen.findViewById(R.id.add_btn).performClick();
        idle();
    }

    /** The checkbox of the listed row with the given name. */
    private static CheckBox box(Main2Activity screen, String name) {
        // The list is laid out again on each call, so its rows are children to search. A name that
        // is not among the laid-out rows ends the test with an AssertionError.
        ListView list = laidOut(screen.findViewById(R.id.listview));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.textview_1)).getText().toString())) {
                return row.findViewById(R.id.checkbox_id);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void tick(Main2Activity screen, String name) {
        // Clicking toggles the box, so ticking the same row twice leaves it unticked.
        box(screen, name).performClick();
    }

    /** Ticks "AB", types "AC" over its name and taps modify. */
    private static void renameAbToAc(Main2Activity screen) {
        // Ticking fills every field from the row, so only the name changes; the code x1 and digit
        // 3 are kept.
        tick(screen, "AB");
        ((EditText) screen.findViewById(R.id.et_name)).setText("AC");
        screen.findViewById(R.id.modify_btn).performClick();
    }

    /** Ticks "AB", types "x7" over its code and taps modify, which reloads the list. */
    private static void recodeAbToX7(Main2Activity screen) {
        tick(screen, "AB");
        ((EditText) screen.findViewById(R.id.et_code)).setText("x7");
        screen.findViewById(R.id.modify_btn).performClick();
    }

    /**
     * AB is added before CD, so Sample lists them in that order in the assertions below.
     */
    private static Main2Activity screenWithTwoItems() {
        Main2Activity screen = openItemScreen();
        add(screen, "AB", "x1", 3);
        add(screen, "CD", "y2", 1);
        return screen;
    }

    @Test
    public void opensWithSampleRowsListed() {
        // The rows are seeded before the screen opens, so the list shows them as soon as it is
        // created.
        addItems("AB", "3", "CD", "1");
        Main2Activity screen = openItemScreen();
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("AB", ((ListData) list.getAdapter().getItem(0)).name);
        // The spinner offers five entries, one for each digit count from 1 to 5.
        assertEquals(5, ((Spinner) screen.findViewById(R.id.digit_spinner)).getAdapter().getCount());
    }

    @Test
    public void addStoresRowsAndListsThem() {
        Main2Activity screen = screenWithTwoItems();
        assertEquals("One row added", ShadowToast.getTextOfLatestToast());
        // The query orders the columns as Name, code and digit, so AB added with code x1 and digit
        // 3 reads "AB|x1|3".
        assertEquals(Arrays.asList("AB|x1|3", "CD|y2|1"), rows("select Name,code,digit from Sample"));
        assertEquals(2, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void addRejectsEmptyFieldsAndNamesAlreadyThereIgnoringCase() {
        Main2Activity screen = openItemScreen();
        // The name is checked first: an empty name is refused even when a code is given.
        add(screen, "", "x1", 3);
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
        add(screen, "AB", "", 3);
        assertEquals("Enter a code", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), rows("select Name from Sample"));

        add(screen, "AB", "x1", 3);
        // "ab" differs from "AB" only in case and is still refused, so only the first AB is
        // stored.
        add(screen, "ab", "z9", 2);
        assertEquals("Name already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("AB"), rows("select Name from Sample"));
    }

    @Test
    public void tickingARowFillsTheFields() {
        Main2Activity screen = screenWithTwoItems();
        tick(screen, "AB");
        assertEquals("AB", text(screen, R.id.et_name));
        assertEquals("x1", text(screen, R.id.et_code));
        // The digit shows in a separate text view as "3", not as the spinner's position.
        assertEquals("3", text(screen, R.id.tv_digit_spinner_txt));
    }

    @Test
    public void modifyRenamesThePickedRow() {
        Main2Activity screen = screenWithTwoItems();
        renameAbToAc(screen);
        assertEquals(Arrays.asList("AC|x1|3", "CD|y2|1"), rows("select Name,code,digit from Sample"));
    }

    @Test
    public void modifyNeedsAPickAndAFreeNameButARowKeepsItsOwn() {
        Main2Activity screen = screenWithTwoItems();
        // With nothing ticked, modify only shows a toast.
        screen.findViewById(R.id.modify_btn).performClick();
        assertEquals("Tick a row to modify", ShadowToast.getTextOfLatestToast());

        tick(screen, "AB");
        ((EditText) screen.findViewById(R.id.et_name)).setText("cd");
        screen.findViewById(R.id.modify_btn).performClick();
        assertEquals("Name already exists", ShadowToast.getTextOfLatestToast());

        // Ticking AB fills the name field with "AB" again. Modify accepts a row keeping its own
        // name, which the check above would otherwise refuse.
        recodeAbToX7(screen);
        assertEquals(Arrays.asList("AB|x7", "CD|y2"), rows("select Name,code from Sample"));
    }

    @Test
    public void modifyAfterAReloadNeedsANewTickAndAnEmptyNameKeepsTheList() {
        Main2Activity screen = screenWithTwoItems();
        // The recode reloads the list, and AB's tick does not survive the reload.
        recodeAbToX7(screen);
        ((EditText) screen.findViewById(R.id.et_name)).setText("EF");
        ((EditText) screen.findViewById(R.id.et_code)).setText("z1");
        // No row counts as ticked now, so the typed EF and z1 are not stored.
        screen.findViewById(R.id.modify_btn).performClick();
        assertEquals("Tick a row to modify", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("AB|x7", "CD|y2"), rows("select Name,code from Sample"));

        tick(screen, "CD");
        ((EditText) screen.findViewById(R.id.et_name)).setText("");
        // An empty name leaves both rows listed.
        screen.findViewById(R.id.modify_btn).performClick();
        assertEquals(2, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void removeSkipsRowsUntickedByAReloadOrByHand() {
        Main2Activity screen = screenWithTwoItems();
        add(screen, "EF", "z1", 2);
        // The reload inside the recode clears AB's tick, so only CD, ticked afterwards, is
        // removed, leaving AB and EF.
        recodeAbToX7(screen);
        tick(screen, "CD");
        screen.findViewById(R.id.remove_btn).performClick();
        assertEquals(Arrays.asList("AB", "EF"), rows("select Name from Sample"));

        tick(screen, "AB");
        // The second click unticks AB, so the remove takes EF alone.
        tick(screen, "AB");
        tick(screen, "EF");
        screen.findViewById(R.id.remove_btn).performClick();
        assertEquals(Arrays.asList("AB"), rows("select Name from Sample"));
    }

    @Test
    public void removeDeletesThePickedRows() {
        Main2Activity screen = screenWithTwoItems();
        add(screen, "EF", "z1", 2);
        // With no row ticked, remove only shows a toast.
        screen.findViewById(R.id.remove_btn).performClick();
        assertEquals("Tick a row to remove", ShadowToast.getTextOfLatestToast());

        tick(screen, "CD");
        tick(screen, "EF");
        screen.findViewById(R.id.remove_btn).performClick();
        assertEquals(Arrays.asList("AB"), rows("select Name from Sample"));
        assertEquals(1, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void boxesShowThePickedRowsAfterANewLayoutAndRemoveTakesThoseRows() {
        Main2Activity screen = openItemScreen();
        add(screen, "Salt", "s1", 1);
        add(screen, "Rice", "r1", 3);
        tick(screen, "Salt");
        // remove_adapter is a static field of Main2Activity; its db is kept here to compare after
        // the list binds its rows again.
        SQLiteDatabase handle = Main2Activity.remove_adapter.db;
        // At no height every row leaves the list, so laying it out again binds each row anew.
        laidOut(screen.findViewById(R.id.listview), 0);
        // box() lays the list out at full height again, so these boxes come from a fresh bind.
        // Salt still shows ticked, so the ticks are not held only by the old row views.
        assertTrue(box(screen, "Salt").isChecked());
        assertFalse(box(screen, "Rice").isChecked());
        // Binding again keeps the list's database handle and opens no new one.
        assertSame(handle, Main2Activity.remove_adapter.db);
        tick(screen, "Rice");
        screen.findViewById(R.id.remove_btn).performClick();
        // Salt was ticked before the new layout and Rice after it, and both are removed.
        assertEquals(Collections.emptyList(), rows("select Name from Sample"));

        add(screen, "Salt", "s1", 1);
        add(screen, "Rice", "r1", 3);
        tick(screen, "Salt");
        tick(screen, "Rice");
        // Salt's second tick unticks it, so only Rice goes.
        tick(screen, "Salt");
        screen.findViewById(R.id.remove_btn).performClick();
        assertEquals(Arrays.asList("Salt"), rows("select Name from Sample"));
    }

    @Test
    public void backOpensTheEntryScreenWithTheNewItems() {
        Main2Activity screen = screenWithTwoItems();
        renameAbToAc(screen);

        screen.onBackPressed();
        // Lets the main looper run the tasks that fall due within the next 10 ms, so the back
        // press can start the entry screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Spinner spinner = main.findViewById(R.id.spin_itemcode);
        // The entry screen lists items as "digit Name". CD was added second but comes first, so
        // the entries follow the digit, not the order in which the items were added. AC shows the
        // rename reached the entry screen.
        assertEquals("1 CD", spinner.getAdapter().getItem(0));
        assertEquals("3 AC", spinner.getAdapter().getItem(1));
    }
}
