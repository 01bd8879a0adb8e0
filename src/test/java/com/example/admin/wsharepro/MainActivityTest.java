/*
 * Robolectric tests of the entry screen. Items stored in Sample appear on the spinner as "digit
 * Name", and the picked item's digit count decides which entry buttons are shown. Each entry
 * stores a line in Sample2: the number, zero-padded to that digit count, goes in Name, the spinner
 * entry in digit, and the count in code. The screen lists these lines and shows the sum of their
 * counts as the total. Each test sets main through openWithItems or launchMain first. pick, type,
 * click and enter all work on that screen, and click also asserts that the control is visible.
 */
package com.example.admin.wsharepro;

import static com.example.admin.wsharepro.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wsharepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The index is the digit count minus one, so DIGIT_BUTTONS[1] is the two-digit button. The
     * loop in the visibility test relies on this order.
     */
    private static final int[] DIGIT_BUTTONS = {R.id.bt_bottom_one_digit, R.id.bt_bottom_double_digit,
            R.id.bt_bottom_three_digit, R.id.bt_bottom_four_digit, R.id.bt_bottom_five_digit};

    /**
     * Null until a test opens the screen; every helper below reads it.
     */
    private MainActivity main;

    /** Items "1 A" to "5 E", one for each digit count, then the entry screen as the launcher opens it. */
    private void openWithItems() {
        // The rows are stored before launch, so the spinner lists all five items when it is built.
        addItems("A", "1", "B", "2", "C", "3", "D", "4", "E", "5");
        main = launchMain();
    }

    /** Selects the spinner entry "digit Name" of the item made for that digit count. */
    private void pick(int digit) {
        // For example, pick(3) looks for "3 C". This only matches items named the way
        // openWithItems names them.
        pick(digit + " " + "ABCDE".charAt(digit - 1));
    }

    private void pick(String entry) {
        Spinner spinner = main.findViewById(R.id.spin_itemcode);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // The entry must match exactly. The idle after setSelection lets the selection be
            // handled, which changes the visible buttons.
            if (entry.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        fail("no entry " + entry);
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    /** Taps a control, which must be on screen as a user sees it. */
    private void click(int id) {
        View view = main.findViewById(id);
        // A hidden button fails here with its resource name, rather than being clicked although a
        // user could not reach it.
        assertTrue("not shown: " + main.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        idle();
    }

    private void enter(int digit, String number, String count) {
        // Uses the plain entry button of that digit count, for example bt_bottom_three_digit for
        // digit 3.
        enter(digit, number, count, DIGIT_BUTTONS[digit - 1]);
    }

    /** Picks the item of that digit count, types the number and count, and taps the button. */
    private void enter(int digit, String number, String count, int button) {
        pick(digit);
        type(R.id.et_number, number);
        type(R.id.et_textcount, count);
        click(button);
    }

    private String total() {
        return ((TextView) main.findViewById(R.id.tv_total_value)).getText().toString();
    }

    private int listed() {
        return ((ListView) main.findViewById(R.id.listview)).getAdapter().getCount();
    }

    private static List<String> numbers() {
        return rows("select Name from Sample2");
    }

    private static long shortcutBroadcasts() {
        // Counts only broadcasts with the launcher's install-shortcut action.
        return shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
    }

    @Test
    public void startsFromLauncher() {
        MainActivity first = launchMain();
        // The first launch creates both tables. The names sort, so Sample comes before Sample2.
        assertEquals(Arrays.asList("Sample", "Sample2"),
                rows("select name from sqlite_master where type='table' and name like 'Sample%' order by name"));
        Toolbar toolbar = first.findViewById(R.id.toolbar);
        assertNotNull(first.getSupportActionBar());
        assertTrue(toolbar.getMenu().findItem(R.id.menu_add).isVisible());
        assertTrue(Arrays.asList(shadowOf(first).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // The default shadow network is connected, so no warning dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // B is stored before A, but the spinner below lists "1 A" first.
        addItems("B", "2", "A", "1");
        // The stored counts are 2, 3 and "x". The total of 5 is 2 + 3, and the line with "x" is
        // listed but adds nothing.
        db().execSQL("insert into Sample2(Name,digit,code) values ('07','2 B','2'),('5','1 A','3'),('6','1 A','x')");
        main = launchMain();

        // Two launches have run so far, yet only one install-shortcut broadcast is expected.
        assertEquals(1, shortcutBroadcasts());
        Spinner spinner = main.findViewById(R.id.spin_itemcode);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("1 A", spinner.getAdapter().getItem(0));
        assertEquals("2 B", spinner.getAdapter().getItem(1));
        // The first entry, "1 A", is selected by default, so the one-digit button shows.
        assertTrue(main.findViewById(R.id.bt_bottom_one_digit).isShown());
        assertEquals(3, listed());
        assertEquals("5", total());
    }

    @Test
    public void warnsWithoutNetworkAndOkOpensSettings() {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // A null active network makes the launch show a warning dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main = launchMain();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void pickingAnItemShowsTheControlsForItsDigitCount() {
        openWithItems();
        for (int digit = 1; digit <= 5; digit++) {
            pick(digit);
            // For each digit count exactly one bottom entry button is visible: the one at index
            // digit - 1.
            for (int b = 0; b < 5; b++) {
                assertEquals("digit " + digit + " button " + (b + 1), b == digit - 1,
                        main.findViewById(DIGIT_BUTTONS[b]).isShown());
            }
            // The board buttons show only for one and two digits; box and set show only for three.
            assertEquals(digit == 1, main.findViewById(R.id.bt_all_board).isShown());
            assertEquals(digit == 2, main.findViewById(R.id.bt_all_board_2d).isShown());
            assertEquals(digit == 3, main.findViewById(R.id.bt_box).isShown());
            assertEquals(digit == 3, main.findViewById(R.id.bt_set).isShown());
        }
    }

    @Test
    public void enteringANumberStoresItPaddedAndRaisesTheTotal() {
        openWithItems();
        for (int digit = 1; digit <= 5; digit++) {
            enter(digit, "7", "2");
            // Each entry adds a count of 2, so after the entry for digit d the total is 2 * d. For
            // example, after digit 5 it is 10.
            assertEquals(String.valueOf(2 * digit), total());
            assertEquals(digit, listed());
        }
        // The same "7" is padded to each item's width, so the five-digit item stores "00007", and
        // code holds the count 2.
        assertEquals(Arrays.asList("7|1 A|2", "07|2 B|2", "007|3 C|2", "0007|4 D|2", "00007|5 E|2"),
                rows("select Name,digit,code from Sample2"));
    }

    @Test
    public void numbersArePaddedToTheWidthOfTheirDigitCount() {
        openWithItems();
        enter(2, "42", "1");
        enter(3, "42", "1");
        enter(3, "07", "1");
        enter(4, "123", "1");
        enter(5, "1234", "1");
        enter(5, "98765", "1");
        // Numbers shorter than the width are padded on the left ("42" becomes "042" for three
        // digits); numbers already at full width, such as "98765", are kept as typed.
        assertEquals(Arrays.asList("42", "042", "007", "0123", "01234", "98765"), numbers());
    }

    @Test
    public void anEmptyNumberOrCountOnlyToasts() {
        openWithItems();
        enter(1, "", "2");
        // The message names the picked digit count, here one digit.
        assertEquals("Enter a one-digit number", ShadowToast.getTextOfLatestToast());
        enter(4, "12", "");
        assertEquals("Enter a count", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), numbers());
        // Neither refused entry stores a line or changes the total.
        assertEquals("0", total());
    }

    @Test
    public void twoHundredLinesAtMost() {
        addItems("A", "1");
        // The table is made and filled before launch, so the screen starts with 200 lines.
        db().execSQL("create table Sample2(Name varchar,digit varchar,code INTEGER)");
        for (int i = 0; i < 200; i++) {
            db().execSQL("insert into Sample2(Name,digit,code) values ('1','1 A','1')");
        }
        main = launchMain();
        assertEquals(200, listed());
        enter(1, "3", "1");
        assertEquals("Limit exceeded: 200 lines at most", ShadowToast.getTextOfLatestToast());
        assertEquals(200, numbers().size());
        // Each seeded line has a count of 1, so the total of 200 shows the refused 201st line
        // added nothing.
        assertEquals("200", total());
    }

    @Test
    public void boxAddsEveryOrderingOfTheDigits() {
        openWithItems();
        enter(3, "123", "2", R.id.bt_box);
        assertEquals(new HashSet<>(Arrays.asList("123", "132", "213", "231", "312", "321")),
                new HashSet<>(numbers()));
        assertEquals(6, numbers().size());
        assertEquals(6, listed());
        // The six orderings of 123 each carry the count 2, so the total is 6 × 2 = 12.
        assertEquals("12", total());
    }

    @Test
    public void boxAddsEachDistinctOrderingOnceWhenDigitsRepeat() {
        openWithItems();
        // Each case gives the typed number, then the sorted lines it should produce. "5" is padded
        // to "005" before its orderings are taken, giving three lines, and "777" has only one
        // distinct ordering.
        String[][] cases = {{"112", "112", "121", "211"}, {"122", "122", "212", "221"},
                {"121", "112", "121", "211"}, {"777", "777"}, {"5", "005", "050", "500"}};
        for (String[] c : cases) {
            // Clearing Sample2 makes each case check only its own lines.
            db().execSQL("delete from Sample2");
            enter(3, c[0], "1", R.id.bt_box);
            List<String> got = numbers();
            Collections.sort(got);
            assertEquals(c[0], Arrays.asList(c).subList(1, c.length), got);
        }
    }

    @Test
    public void setAddsOneLinePerStepFromStartToEnd() {
        openWithItems();
        pick(3);
        click(R.id.bt_set);
        type(R.id.et_textstartnumber, "1");
        type(R.id.et_textendnumber, "10");
        type(R.id.et_textsetstep, "3");
        type(R.id.et_textsetcount, "2");
        click(R.id.bt_set_ok);
        // From 1 to 10 in steps of 3 gives 1, 4, 7 and 10; the next value, 13, is past the end.
        // Each line is padded to three digits.
        assertEquals(Arrays.asList("001", "004", "007", "010"), numbers());
        assertEquals(4, listed());
        // Four lines at a count of 2 give a total of 8.
        assertEquals("8", total());

        // A step of 0 moves on by 1, as an empty step does.
        click(R.id.bt_set);
        type(R.id.et_textstartnumber, "1");
        type(R.id.et_textendnumber, "3");
        type(R.id.et_textsetstep, "0");
        click(R.id.bt_set_ok);
        // The three new lines are appended after the earlier four.
        assertEquals(Arrays.asList("001", "004", "007", "010", "001", "002", "003"), numbers());
    }

    @Test
    public void setNeedsAStartAndAnEnd() {
        openWithItems();
        pick(3);
        click(R.id.bt_set);
        type(R.id.et_textendnumber, "10");
        click(R.id.bt_set_ok);
        // The start number is checked first, even when an end number is given.
        assertEquals("Enter the start number", ShadowToast.getTextOfLatestToast());
        type(R.id.et_textstartnumber, "1");
        type(R.id.et_textendnumber, "");
        click(R.id.bt_set_ok);
        assertEquals("Enter the end number", ShadowToast.getTextOfLatestToast());
        // Neither refused set stores a line.
        assertEquals(Collections.emptyList(), numbers());
    }

    @Test
    public void allBoardAddsALineForEachItemOfItsDigitCount() {
        // F is stored before openWithItems adds its items, so it is the first one-digit item in
        // Sample.
        addItems("F", "1");
        openWithItems();
        enter(1, "5", "3", R.id.bt_all_board);
        // The board adds one line per one-digit item, in the order they are stored: F, then A.
        // Each has a count of 3, so the total is 6.
        assertEquals(Arrays.asList("5|1 F|3", "5|1 A|3"), rows("select Name,digit,code from Sample2"));
        assertEquals("6", total());

        enter(2, "5", "3", R.id.bt_all_board_2d);
        // B is the only two-digit item, so one padded line "05" is added, raising the total from 6
        // to 9 with three lines listed.
        assertEquals(Arrays.asList("05|2 B|3"), rows("select Name,digit,code from Sample2 where digit like '2%'"));
        assertEquals("9", total());
        assertEquals(3, listed());
    }

    private View row(int position) {
        // The list is laid out on each call, so its rows exist as children.
        return laidOut(main.findViewById(R.id.listview)).getChildAt(position);
    }

    @Test
    public void aLineIsRemovedByItsCheckboxOnceConfirmed() {
        openWithItems();
        enter(1, "7", "2");
        enter(2, "8", "5");
        // The counts 2 and 5 give a total of 7.
        assertEquals("7", total());

        row(0).findViewById(R.id.checkbox).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps both lines, and the checkbox stays ticked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("7", "08"), numbers());
        assertTrue(((android.widget.CheckBox) row(0).findViewById(R.id.checkbox)).isChecked());

        removeFirstLine();
        // Row 0 holds the latest line, "08", so it is removed and the total drops to 2.
        assertEquals(Arrays.asList("7"), numbers());
        assertEquals(1, listed());
        assertEquals("2", total());

        // Lines with the same item and number: each removal takes the stored row of its own count.
        enter(1, "7", "2");
        enter(1, "7", "3");
        removeFirstLine();
        // Row 0 is the count-3 line entered last. Removing it leaves the two count-2 lines, and
        // the total is 2 + 2 = 4.
        assertEquals(Arrays.asList("7|2", "7|2"), rows("select Name,code from Sample2"));
        assertEquals("4", total());
        removeFirstLine();
        assertEquals(Arrays.asList("7|2"), rows("select Name,code from Sample2"));
        assertEquals(1, listed());
        assertEquals("2", total());
    }

    private void removeFirstLine() {
        row(0).findViewById(R.id.checkbox).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void sendPassesTheLinesAsPlainText() {
        openWithItems();
        click(R.id.bt_bottom_send);
        assertEquals("The list is empty, nothing to send", ShadowToast.getTextOfLatestToast());
        // An empty list starts no activity, only a toast.
        assertNull(shadowOf(main).getNextStartedActivity());

        enter(1, "7", "2");
        enter(2, "8", "5");
        type(R.id.et_partycode, "P1");
        click(R.id.bt_bottom_send);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The send targets one fixed package instead of offering a chooser.
        assertEquals("com.whatsapp", sent.getPackage());
        // The text opens with the party code between stars, then gives one line per entry as "item
        // - number = count", and ends with GT and the total, 2 + 5 = 7.
        assertEquals(" ***  P1  ***\n\n 1 A - 7 = 2\n 2 B - 08 = 5\n\nGT : 7",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuAddShowsTheShowcaseOnceThenOpensTheItemScreen() {
        openWithItems();
        shadowOf(main).clickMenuItem(R.id.menu_add);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The showcase is the last child added to the decor view, laid over the activity's
        // content.
        View showcase = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(showcase instanceof MaterialShowcaseView);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The second tap starts the item screen instead of showing the showcase again.
        shadowOf(main).clickMenuItem(R.id.menu_add);
        assertEquals(Main2Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesToTheHomeScreen() {
        openWithItems();
        main.onBackPressed();
        // Back starts the launcher's home screen instead of simply closing the activity.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
