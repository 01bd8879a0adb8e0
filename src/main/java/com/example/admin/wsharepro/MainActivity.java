/*
 * Runs an entry screen that records numbers with quantities under a label picked from a spinner,
 * stores them in a local SQLite table and sends the collected lines as plain text to a messaging
 * app. Labels come from the Sample table, and the first character of the selected label sets
 * lottdigit, the number width that decides which entry buttons and layouts show. Button paths
 * write rows into Sample2 and either reload the list through AddListData or prepend entries
 * themselves. The running total lives as text in tv_total_value and is re-read and rewritten on
 * each change.
 */
package com.example.admin.wsharepro;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wsharepro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Implements View.OnClickListener so that one onClick switch serves the bottom and layout buttons
 * registered in onCreate, telling them apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code sent with the batched permission request and matched again in
     * onRequestPermissionsResult.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    private TextView tv_total_no_of_accepted_lines;
    private TextView tv_total_value;
    private EditText et_textnumber;
    private EditText et_textcount;
    private EditText et_textstartnumber;
    private EditText et_textendnumber;
    private EditText et_textsetcount;
    private EditText et_textsetstep;
    private EditText et_partycode;
    private EditText et_texttonumber;
    private EditText et_textanycount;
    private Button bt_bottom_one_digit;
    private Button bt_bottom_double_digit;
    private Button bt_bottom_three_digit;
    private Button bt_bottom_three_digit_for_set;
    private Button bt_bottom_four_digit;
    private Button bt_bottom_five_digit;
    private Button bt_set,bt_box;
    private Button bt_all_board;
    private Button bt_all_board_2d;
    TextView tv_txt_itm, tv_party_code, tv_digit_spinner_txt;
    private Spinner digit_spinner;
    private ListView listView;
    private MyAdapter myAdapter;
    private RelativeLayout relative_initialLayout, relative_mobile_num_lay, relative_setLayout;
    Toolbar toolbar;
    /**
     * Preferences file named "APP_NAME"; only the "shortcut" flag is kept here, while isFirstTime
     * uses the activity's own preferences file.
     */
    private SharedPreferences appSettings ;

    ConstraintLayout bottom_buttons_lay;
    ArrayAdapter<String> digit_code_adapter;
    List<String> list_digit_code_spin_values;
    /**
     * str_digit, str_code and str_name hold the columns of the Sample row being read in onCreate,
     * and ShowDigitLayout switches on str_digit. str_name_value, str_code_Value and
     * str_spinner_item are written when a list checkbox is unchecked and read by the delete in the
     * confirm dialog; the spinner listener and AddListData also write str_spinner_item and
     * str_code_Value.
     */
    String str_digit, str_code, str_name, str_name_value, str_code_Value,str_spinner_item;
    String[] str_ary_digit_Code_List;
    /**
     * Running total parsed from tv_total_value before each single-number insert; setQty also
     * accumulates the Sample2 quantity sum here. When the view's text does not parse, the previous
     * value is kept and reused.
     */
    int initial;
    /**
     * new_total is the sum the digit buttons write back to tv_total_value; i is the loop counter
     * of setOKMethod, held as a field.
     */
    int new_total,i;
    /**
     * Entries shown by MyAdapter, newest at index 0 because the add paths insert with add(0, ...).
     * Each add path checks size <= 199 first, so the list holds at most 200 entries.
     */
    private ArrayList<SalesModel> salesModelArrayList;
    /**
     * name_list, digit_list and code_list are parallel column buffers filled by AddListData from
     * Sample2 and emptied after a delete; arrayList holds the same rows as maps keyed name, code
     * and digit.
     */
    ArrayList<String> name_list;
    ArrayList<String> digit_list;
    ArrayList<String> code_list;
    /**
     * Width of the number for the current label, 1 to 5, taken from the label's first character.
     * It stays 0 until a Sample row or a spinner selection sets it, and the TextWatchers compare
     * typed length against it.
     */
    private int lottdigit;
    SalesModel salesModel;
    /**
     * Scratch total for the box, all-board and set paths; each pass re-reads it from
     * tv_total_value before adding, so whatever AddListData left in it is not what gets shown.
     */
    private int grandtotal;
    SQLiteDatabase db;
    /**
     * One ContentValues instance reused for every insert; each insert puts all three keys Name,
     * code and digit right before it, so no value carries over from an earlier row.
     */
    ContentValues contentValues;
    ArrayList<HashMap<String, String>> arrayList;
    /**
     * Permissions checked at start-up; only those not yet granted are requested, together in one
     * request.
     */
    String []permissions= {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.READ_PHONE_STATE};

    /**
     * Creates the lists before onCreate runs; views and the database are bound later in onCreate.
     */
    public MainActivity() {
        this.salesModelArrayList = new ArrayList<SalesModel>();
        this.name_list = new ArrayList<String>();
        this.digit_list = new ArrayList<String>();
        this.code_list = new ArrayList<String>();
        this.arrayList = new ArrayList<>();
        this.contentValues  = new ContentValues();
    }
    /**
     * Copies the Trial.db database file byte for byte to WShare.db in the root of external
     * storage. The source is a fixed path below Environment.getDataDirectory(). FileOutputStream
     * truncates any earlier WShare.db, and transferFrom writes source.size() bytes starting at
     * position 0. An IOException only prints its stack trace, leaving whatever was written so far.
     */
    private void DBExport()
    {
        File sd = Environment.getExternalStorageDirectory();
        File data = Environment.getDataDirectory();
        FileChannel source=null;
        FileChannel destination=null;
        String currentDBPath = "/data/com.wsharepro/databases/Trial.db";
        String backupDBPath = "WShare.db";
        // currentDB joins the system data directory with the fixed path; backupDB lands directly
        // in the external storage root, which is where the storage permissions requested at
        // start-up apply.
        File currentDB = new File(data, currentDBPath);
        File backupDB = new File(sd, backupDBPath);

        try {
            source = new FileInputStream(currentDB).getChannel();
            destination = new FileOutputStream(backupDB).getChannel();
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the screen in a fixed order: preferences and permissions, then the database, views,
     * adapters and total, then listeners, then the list load and the spinner labels. The database
     * must be open before setQty and AddListData query it, and the views must be bound before
     * ShowDigitLayout touches them, which is why the Sample read comes last.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        listView = findViewById(R.id.listview);
        // Only a missing or false "shortcut" flag installs the launcher shortcut; InstallShortCut
        // then sets the flag, so this runs once per preferences file.
        appSettings = getSharedPreferences("APP_NAME",MODE_PRIVATE);
        boolean shortcut_installed = appSettings.getBoolean("shortcut",false);
        if(!shortcut_installed)
        {
            InstallShortCut();
        }
        // The permission request is asynchronous; onCreate carries on opening the database without
        // waiting for the answer.
        CheckRuntimePermission();
        // Opens the app-private Trial.db and creates both tables when absent. Sample holds the
        // labels offered in the spinner; Sample2 holds one row per list entry, with Name as the
        // entered number, code as its quantity and digit as the label.
        db = getApplication().openOrCreateDatabase("Trial.db", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists Sample(Name text,digit INTEGER,code text)");
        db.execSQL("create table if not exists Sample2(Name varchar,digit varchar,code INTEGER)");

        tv_txt_itm = findViewById(R.id.tv_textitem);
        tv_party_code = findViewById(R.id.tv_textparty);
        et_partycode = findViewById(R.id.et_partycode);
        bt_all_board = findViewById(R.id.bt_all_board);
        bt_all_board_2d = findViewById(R.id.bt_all_board_2d);
        et_textnumber = findViewById(R.id.et_number);
        et_textcount = findViewById(R.id.et_textcount);
        list_digit_code_spin_values = new ArrayList<>();
        digit_spinner = findViewById(R.id.spin_itemcode);
        tv_digit_spinner_txt = findViewById(R.id.tv_digit_spinner_txt);
        tv_total_no_of_accepted_lines = findViewById(R.id.tv_total_no_of_accepted_lines);
        relative_initialLayout = findViewById(R.id.relative_initialLayout);
        bottom_buttons_lay = findViewById(R.id.bottom_buttons_lay);

        et_textnumber = findViewById(R.id.et_number);
        EditText et_textanynumber = findViewById(R.id.et_textanynumber);
        et_texttonumber = findViewById(R.id.et_texttonumber);
        et_textcount = findViewById(R.id.et_textcount);
        et_textanycount = findViewById(R.id.et_textanycount);
        et_textstartnumber = findViewById(R.id.et_textstartnumber);
        et_textendnumber = findViewById(R.id.et_textendnumber);
        et_textsetcount = findViewById(R.id.et_textsetcount);
        et_textsetstep = findViewById(R.id.et_textsetstep);
        tv_total_value = findViewById(R.id.tv_total_value);
        et_partycode = findViewById(R.id.et_partycode);

        bt_set = findViewById(R.id.bt_set);
        bt_bottom_one_digit = findViewById(R.id.bt_bottom_one_digit);
        bt_bottom_double_digit = findViewById(R.id.bt_bottom_double_digit);
        bt_bottom_three_digit = findViewById(R.id.bt_bottom_three_digit);
        bt_bottom_three_digit_for_set = findViewById(R.id.bt_bottom_three_digit_for_set);
        bt_bottom_four_digit = findViewById(R.id.bt_bottom_four_digit);
        bt_bottom_five_digit = findViewById(R.id.bt_bottom_five_digit);
        Button bt_bottom_send = findViewById(R.id.bt_bottom_send);
        bt_set = findViewById(R.id.bt_set);
        Button bt_onto = findViewById(R.id.bt_onto);
        Button bt_mobile_lay_ok = findViewById(R.id.bt_mobile_lay_ok);
        Button bt_set_ok = findViewById(R.id.bt_set_ok);
        bt_box = findViewById(R.id.bt_box);
        bt_set = findViewById(R.id.bt_set);
        bt_all_board = findViewById(R.id.bt_all_board);
        bt_all_board_2d = findViewById(R.id.bt_all_board_2d);
        bt_onto.setVisibility(View.GONE);

        relative_initialLayout = findViewById(R.id.relative_initialLayout);
        relative_mobile_num_lay = findViewById(R.id.relative_mobile_num_lay);
        relative_setLayout = findViewById(R.id.relative_setLayout);
        digit_spinner = findViewById(R.id.spin_itemcode);
        // The mobile-number and set layouts start hidden; bt_set swaps the set layout in and
        // setOKMethod swaps it out again.
        relative_mobile_num_lay.setVisibility(View.GONE);
        relative_setLayout.setVisibility(View.GONE);

        myAdapter = new MyAdapter(MainActivity.this);
        listView.setAdapter(myAdapter);
        str_ary_digit_Code_List = getResources().getStringArray(R.array.menu_array);
        // The spinner's first adapter wraps list_digit_code_spin_values while it is still empty;
        // ShowDigitLayout later replaces the adapter over the same list once Sample rows are read.
        digit_code_adapter = new ArrayAdapter<>(this, R.layout.drop_down_spinner_value, list_digit_code_spin_values);
        digit_code_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        digit_spinner.setAdapter(digit_code_adapter);
        // Seeds tv_total_value with the sum of all stored quantities before the list is loaded, so
        // the total survives restarts. It adds into initial, which is still 0 here.
        setQty();
        bt_bottom_one_digit.setOnClickListener(this);
        bt_bottom_double_digit.setOnClickListener(this);
        bt_bottom_three_digit.setOnClickListener(this);
        bt_bottom_three_digit_for_set.setOnClickListener(this);
        bt_bottom_four_digit.setOnClickListener(this);
        bt_bottom_five_digit.setOnClickListener(this);
        bt_bottom_send.setOnClickListener(this);
        bt_onto.setOnClickListener(this);
        bt_mobile_lay_ok.setOnClickListener(this);
        bt_set.setOnClickListener(this);
        bt_box.setOnClickListener(this);
        bt_all_board.setOnClickListener(this);
        bt_all_board_2d.setOnClickListener(this);
        bt_set_ok.setOnClickListener(this);

        // AddListData clears these lists itself as well, then rebuilds them from Sample2; onResume
        // repeats the same load right after onCreate.
        name_list.clear();
        code_list.clear();
        digit_list.clear();
        arrayList.clear();

        AddListData();


        // Only warns and blocks nothing; the dialog's OK opens the system settings screen.
        if(!isNetworkAvailable())
        {
            new AlertDialog.Builder(this,R.style.NewCustomDialogTheme)
                    .setTitle(getString(R.string.title_txt))
                    .setMessage(getString(R.string.internet_alrt_msg))
                    .setPositiveButton(getString(R.string.ok_txt), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    })
                    .show();
        }
        // Moves focus to the quantity field once the number reaches lottdigit characters, and
        // selects its whole text so the next keystroke replaces it. With lottdigit 3, typing 1 and
        // 12 stays put and 123 jumps. Clearing the field with setText("") also fires this, but
        // length 0 is below any lottdigit from 1 to 5, so focus stays.
        et_textnumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length() >= lottdigit) {
                    et_textcount.setFocusable(true);
                    et_textcount.requestFocus();
                    et_textcount.setSelection(0, et_textcount.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same hop on the range screen: a complete start number sends focus to the end number
        // field, without selecting its text.
        et_textstartnumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length() >= lottdigit) {
                    et_textendnumber.setFocusable(true);
                    et_textendnumber.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The any/to pair hops the same way from the first number to the second once lottdigit
        // characters are typed.
        et_textanynumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length() >= lottdigit) {
                    et_texttonumber.setFocusable(true);
                    et_texttonumber.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A complete end number moves focus to the set quantity field with its text selected, so
        // the range screen can be filled from the keyboard alone.
        et_textendnumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length() >= lottdigit) {
                    et_textsetcount.setFocusable(true);
                    et_textsetcount.requestFocus();
                    et_textsetcount.setSelection(0, et_textsetcount.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A complete second number in the any/to pair moves focus to its quantity field with its
        // text selected.
        et_texttonumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length() >= lottdigit) {
                    et_textanycount.setFocusable(true);
                    et_textanycount.requestFocus();
                    et_textanycount.setSelection(0, et_textanycount.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        // Each Sample row becomes a spinner label "digit Name". The list is re-sorted after each
        // add, so it stays in plain string order and labels with the same digit group together,
        // for example "2 Z" before "3 A".
        Cursor c = db.rawQuery("SELECT Name,digit ,code from Sample", null);


        // With no Sample rows the spinner stays empty, lottdigit stays 0 and no selection listener
        // is attached; the entry buttons read getSelectedItem(), so they need at least one label
        // loaded.
        if (c.moveToFirst()) {
            do {

                str_name = c.getString(0);
                str_digit = c.getString(1);
                str_code = c.getString(2);

                list_digit_code_spin_values.add(str_digit + " " + str_name);
                Collections.sort(list_digit_code_spin_values);
                Log.e("Str_digit_Value", str_digit);
                // ShowDigitLayout() runs once per Sample row, so lottdigit and the button layout end
                // up set by the last row read. They stay that way until a spinner selection resets
                // them through SetLayoutVisibilityMethod.
                ShowDigitLayout();
            } while (c.moveToNext());
        }
        c.close();
    }

    /**
     * Asks the launcher, through the INSTALL_SHORTCUT broadcast, for a home-screen icon that
     * starts this activity with ACTION_MAIN; "duplicate" false asks it not to add a second copy.
     * The flag is saved right after sending, whether or not any launcher acted on the broadcast.
     */
    private void InstallShortCut() {
        Intent shortcutIntent = new Intent(getApplicationContext(), MainActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "WShare Pro");
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.logo02));
        addIntent.putExtra("duplicate", false);
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);
        SharedPreferences.Editor editor = appSettings.edit();
        editor.putBoolean("shortcut",true);
        editor.apply();
    }

    /**
     * Dispatches the buttons by id. The digit buttons share one pattern: store the padded number
     * in Sample2 and add its quantity to the total, then validate and reload the list from Sample2
     * with AddListData. The box, all-board and set paths instead build SalesModel entries
     * themselves and prepend them, inserting one Sample2 row per entry.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Builds a plain-text message of party code, one line per entry and the grand total,
            // and hands it to a single messaging app.
            case R.id.bt_bottom_send:

                String items = "     " + System.getProperty("line.separator");
                // A non-empty party code is framed with asterisks and followed by the line
                // separator; an empty field gives " ******" alone. The length test runs before
                // trim, so a field of spaces still counts as a code.
                String party_code = et_partycode.getText().length() > 0 ? " ***  " + et_partycode.getText().toString().trim() + "  ***" + System.getProperty("line.separator") : " ******";
                String lines_text = "";
                ArrayList<String> listString = new ArrayList<>();
                int size = salesModelArrayList.size();
                for (int i = 0; i < size; i++) {
                    salesModel = salesModelArrayList.get(i);
                    Log.e("Arraylist_values", salesModelArrayList.get(i).toString());

                }

                // Walks the list from its last index down to 0; since entries are prepended, the
                // message lists them oldest first.
                for (int i = salesModelArrayList.size() - 1; i >= 0; i--) {

                    salesModel = salesModelArrayList.get(i);

                    items = items + salesModel.getTextitem() + "  -  " + salesModel.getTextnumber() + "  =  " + salesModel.getTextcount() + "\n";

                    String num = salesModelArrayList.get(i).getTextitem() + " - " + salesModelArrayList.get(i).getTextnumber() + " = " + salesModelArrayList.get(i).getTextcount();
                    Log.e("Final_output", num);
                    Log.e("Before_Values", items);

                    // Each line is "label - number = count" with brackets and commas dropped and a
                    // newline added. lines_text is recomputed from the whole list each pass: ["3 A
                    // - 007 = 1\n", "3 A - 042 = 2\n"] prints as "[3 A - 007 = 1\n, 3 A - 042 =
                    // 2\n]", and stripping "[", "," and "]" leaves "3 A - 007 = 1\n 3 A - 042 =
                    // 2\n", so lines after the first begin with a space. Commas inside labels are
                    // dropped as well.
                    listString.add(num.replace("[", " ").replace(",", "").replace("]", " ") + "\n");
                    lines_text = listString.toString().replace("[", "").replace(",", "").replace("]", "");

                    Log.e("S111_Value", " " + lines_text);
                }

                // An empty list sends nothing and only shows a toast.
                if (salesModelArrayList.size() == 0)
                {
                    Toast.makeText(this,R.string.if_empty_msg,Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // GT is the text of tv_total_value as displayed, not a sum recomputed from the
                    // lines in the message.
                    String message = party_code + "\n " + lines_text + "\nGT : " + tv_total_value.getText().toString().trim();

                    myAdapter.notifyDataSetChanged();
                    // Only the party code is cleared; the list, the Sample2 rows and the total are
                    // left as they are.
                    et_partycode.setText("");

                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
                    whatsappIntent.setType("text/plain");
                    // setPackage limits the send to one app; startActivity throws
                    // ActivityNotFoundException when no installed app in that package accepts
                    // ACTION_SEND with text/plain.
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                }
                break;
            // Stores a three-digit entry only when the selected label starts with 3 and both
            // fields are filled. The number is left-padded to three characters: 7 becomes 007, 42
            // becomes 042, and 123 or anything longer goes in unchanged.
            case R.id.bt_bottom_three_digit:

                // These puts are overwritten before any insert; the values actually stored are set
                // again in the branch that inserts.
                contentValues.put("Name", et_textnumber.getText().toString());
                contentValues.put("code", et_textcount.getText().toString());
                contentValues.put("digit", digit_spinner.getSelectedItem().toString());

                if (salesModelArrayList.size() > 199) {
                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                } else {
                    if (!et_textnumber.getText().toString().isEmpty() && !et_textcount.getText().toString().isEmpty()) {
                        if (digit_spinner.getSelectedItem().toString().substring(0, 1).equals("3")) {

                            String one = et_textnumber.getText().toString();
                            // parseInt expects the number field to hold digits only; the parsed
                            // value together with the text length picks how many zeros to prepend.
                            int numberOne = Integer.parseInt(et_textnumber.getText().toString());
                            int length = et_textnumber.getText().toString().length();

                            if (numberOne <= 9 && length <= 1) {

                                String num_value = "00" + one;
                                contentValues.put("Name", num_value);
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            } else if (numberOne <= 99 && length <= 2) {

                                String num_value = "0" + one;
                                contentValues.put("Name", num_value);
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            } else {

                                contentValues.put("Name", et_textnumber.getText().toString());
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            }
                            // If the displayed total does not parse, initial keeps its last value
                            // and the new total builds on that.
                            try {
                                initial = Integer.parseInt(tv_total_value.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // A total of 12 with a quantity of 3 shows 15.
                            new_total = Integer.parseInt(et_textcount.getText().toString()) + initial;
                            tv_total_value.setText(String.valueOf(new_total));
                        }
                    }
                }

                // Second pass over the same click: past the cap it clears both fields; otherwise
                // it toasts on an empty number or quantity, or reloads the list from Sample2,
                // which picks up the row just inserted and clears both fields.
                if (salesModelArrayList.size() > 199) {

                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                    et_textnumber.setText("");
                    et_textcount.setText("");
                } else {
                    if (lottdigit == 3 && et_textnumber.getText().length() == 0) {
                        Utils.showShortToast(getString(R.string.three_digits_value_only), MainActivity.this);
                    } else if (lottdigit == 3 && et_textcount.getText().toString().isEmpty()) {
                        Utils.showShortToast(getString(R.string.one_digit_quantity_value),MainActivity.this);
                    } else if ((lottdigit == 3) && et_textnumber.getText().length() <= 1
                            || et_textnumber.getText().length() <= 2
                            || et_textnumber.getText().length() <= 3 && et_textcount.getText().length() <= 5){
                        AddListData();
                    }
                }
                break;
            // The set-screen variant of the three-digit button runs the same range entry as
            // bt_set_ok.
            case R.id.bt_bottom_three_digit_for_set:
                setOKMethod();
                break;
            // The one-digit path inserts the number as typed, with no padding and no check of the
            // label's first character, whenever both fields are filled.
            case R.id.bt_bottom_one_digit:

                contentValues.put("Name", et_textnumber.getText().toString());
                contentValues.put("code", et_textcount.getText().toString());
                contentValues.put("digit", digit_spinner.getSelectedItem().toString());

                if (salesModelArrayList.size() > 199) {
                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                } else {
                    if (!et_textnumber.getText().toString().isEmpty() && !et_textcount.getText().toString().isEmpty()) {
                        contentValues.put("Name", et_textnumber.getText().toString());
                        contentValues.put("code", et_textcount.getText().toString());
                        contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                        db.insert("Sample2", null, contentValues);
                        // Makes the total view visible before updating it.
                        tv_total_value.setVisibility(View.VISIBLE);
                        try {
                            initial = Integer.parseInt(tv_total_value.getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        new_total = Integer.parseInt(et_textcount.getText().toString()) + initial;
                        tv_total_value.setText(String.valueOf(new_total));
                    }
                }

                if (salesModelArrayList.size() > 199) {

                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                    et_textnumber.setText("");
                    et_textcount.setText("");
                } else {
                    // The list is reloaded only when lottdigit is 1, the number has at most one
                    // character and the quantity at most five; otherwise the click ends after a
                    // toast or silently.
                    if (lottdigit == 1 && et_textnumber.getText().length() == 0) {
                        Utils.showShortToast(getString(R.string.one_digit_value_only),MainActivity.this);
                    } else if (lottdigit == 1 && et_textcount.getText().toString().isEmpty()) {
                        Utils.showShortToast(getString(R.string.one_digit_quantity_value),MainActivity.this);
                    } else if (lottdigit == 1 && et_textnumber.getText().length() <= 1){
                        if (et_textcount.getText().length() <= 5) {
                            AddListData();
                        }
                    }
                }
                break;
            // Two-digit entries need a label starting with 2; a single character gets one leading
            // zero, so 7 is stored as 07, and longer input is stored as typed.
            case R.id.bt_bottom_double_digit:

                contentValues.put("Name", et_textnumber.getText().toString());
                contentValues.put("code", et_textcount.getText().toString());
                contentValues.put("digit", digit_spinner.getSelectedItem().toString());

                if (salesModelArrayList.size() > 199) {
                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                } else {
                    if (!et_textnumber.getText().toString().isEmpty() && !et_textcount.getText().toString().isEmpty()) {
                        if (digit_spinner.getSelectedItem().toString().substring(0, 1).equals("2")) {

                            String double_num = et_textnumber.getText().toString();
                            int numberOne_for_two = Integer.parseInt(et_textnumber.getText().toString());
                            int length = et_textnumber.getText().toString().length();
                            if (numberOne_for_two <= 9 && length <= 1) {
                                String double_result = "0" + double_num;
                                contentValues.put("Name", double_result);
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            } else {
                                contentValues.put("Name", et_textnumber.getText().toString());
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            }
                            try {
                                initial = Integer.parseInt(tv_total_value.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            new_total = Integer.parseInt(et_textcount.getText().toString()) + initial;
                            tv_total_value.setText(String.valueOf(new_total));
                        }
                    }
                }
                if (salesModelArrayList.size() > 199) {
                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                    et_textnumber.setText("");
                    et_textcount.setText("");
                } else {
                    if (lottdigit == 2 && et_textnumber.getText().length() == 0) {
                        Utils.showShortToast(getString(R.string.double_digit_value_only),MainActivity.this);
                    } else if (lottdigit == 2 && et_textcount.getText().toString().isEmpty()) {
                        Utils.showShortToast(getString(R.string.one_digit_quantity_value),MainActivity.this);
                    } else if ((lottdigit == 2) && et_textnumber.getText().length() <= 1
                            || et_textnumber.getText().length() <= 2 && et_textcount.getText().length() <= 5) {
                        AddListData();
                    }
                }
                break;
            // Pads to four characters by typed length: 5 gives 0005, 42 gives 0042, 123 gives
            // 0123, and four or more characters are stored as typed. The label must start with 4.
            case R.id.bt_bottom_four_digit:
                contentValues.put("Name", et_textnumber.getText().toString());
                contentValues.put("code", et_textcount.getText().toString());
                contentValues.put("digit", digit_spinner.getSelectedItem().toString());

                if (salesModelArrayList.size() > 199) {
                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                } else {
                    if (!et_textnumber.getText().toString().isEmpty() && !et_textcount.getText().toString().isEmpty()) {
                        if (digit_spinner.getSelectedItem().toString().substring(0, 1).equals("4")) {

                            String num_one_string = et_textnumber.getText().toString();
                            int numberOne_for_four = Integer.parseInt(et_textnumber.getText().toString());
                            int length = et_textnumber.getText().toString().length();
                            if (numberOne_for_four <= 9 && length <= 1) {

                                String num_value = "000" + num_one_string;
                                contentValues.put("Name", num_value);
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            } else if (numberOne_for_four <= 99 && length <= 2) {

                                String num_value = "00" + num_one_string;
                                contentValues.put("Name", num_value);
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            } else if (numberOne_for_four <= 999 && length <= 3) {

                                String num_value = "0" + num_one_string;
                                contentValues.put("Name", num_value);
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            } else {

                                contentValues.put("Name", et_textnumber.getText().toString());
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            }
                            try {
                                initial = Integer.parseInt(tv_total_value.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            new_total = Integer.parseInt(et_textcount.getText().toString()) + initial;
                            tv_total_value.setText(String.valueOf(new_total));
                        }
                    }
                }
                if (salesModelArrayList.size() > 199) {
                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                    et_textnumber.setText("");
                    et_textcount.setText("");
                } else {
                    if (lottdigit == 4 && et_textnumber.getText().length() == 0) {
                        Utils.showShortToast(getString(R.string.four_digits_value_only),MainActivity.this);
                    } else if (lottdigit == 4 && et_textcount.getText().toString().isEmpty()) {
                        Utils.showShortToast(getString(R.string.one_digit_quantity_value),MainActivity.this);
                    } else if ((lottdigit == 4) && et_textnumber.getText().length() <= 1
                            || et_textnumber.getText().length() <= 2
                            || et_textnumber.getText().length() <= 3
                            || et_textnumber.getText().length() <= 4 && et_textcount.getText().length() <= 5){
                        AddListData();
                    }
                }
                break;
            // Same as the four-digit path with one more width: 5 becomes 00005, 1234 becomes
            // 01234, and five or more characters are stored as typed. The label must start with 5.
            case R.id.bt_bottom_five_digit:

                contentValues.put("Name", et_textnumber.getText().toString());
                contentValues.put("code", et_textcount.getText().toString());
                contentValues.put("digit", digit_spinner.getSelectedItem().toString());

                if (salesModelArrayList.size() > 199) {
                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                } else {
                    if (!et_textnumber.getText().toString().isEmpty() && !et_textcount.getText().toString().isEmpty()) {

                        if (digit_spinner.getSelectedItem().toString().substring(0, 1).equals("5")) {

                            String num_one_string = et_textnumber.getText().toString();
                            int numberOne_for_five = Integer.parseInt(et_textnumber.getText().toString());
                            int length = et_textnumber.getText().toString().length();

                            if (numberOne_for_five <= 9 && length <= 1) {

                                String num_value = "0000" + num_one_string;
                                contentValues.put("Name", num_value);
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            } else if (numberOne_for_five <= 99 && length <= 2) {

                                String num_value = "000" + num_one_string;
                                contentValues.put("Name", num_value);
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            } else if (numberOne_for_five <= 999 && length <= 3) {

                                String num_value = "00" + num_one_string;
                                contentValues.put("Name", num_value);
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            } else if (numberOne_for_five <= 9999 && length <= 4) {

                                String num_value = "0" + num_one_string;
                                contentValues.put("Name", num_value);
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            } else {

                                contentValues.put("Name", et_textnumber.getText().toString());
                                contentValues.put("code", et_textcount.getText().toString());
                                contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                db.insert("Sample2", null, contentValues);
                            }
                            try {
                                initial = Integer.parseInt(tv_total_value.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            new_total = Integer.parseInt(et_textcount.getText().toString()) + initial;
                            tv_total_value.setText(String.valueOf(new_total));
                        }
                    }
                }
                if (salesModelArrayList.size() > 199) {
                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                    et_textnumber.setText("");
                    et_textcount.setText("");
                } else {
                    if (lottdigit == 5 && et_textnumber.getText().length() == 0) {
                        Utils.showShortToast(getString(R.string.five_digits_value_only),MainActivity.this);
                    } else if (lottdigit == 5 && et_textcount.getText().toString().isEmpty()) {
                        Utils.showShortToast(getString(R.string.one_digit_quantity_value),MainActivity.this);
                    } else if ((lottdigit == 5) && et_textnumber.getText().length() <= 1
                            || et_textnumber.getText().length() <= 2
                            || et_textnumber.getText().length() <= 3
                            || et_textnumber.getText().length() <= 4
                            || et_textnumber.getText().length() <= 5 && et_textcount.getText().length() <= 5){
                        AddListData();
                    }
                }
                break;
            // Switches to the range screen: the set layout replaces the initial layout, and the
            // one digit-entry button left visible is the variant that calls setOKMethod.
            case R.id.bt_set:
                relative_setLayout.setVisibility(View.VISIBLE);
                relative_initialLayout.setVisibility(View.GONE);
                relative_mobile_num_lay.setVisibility(View.GONE);
                bt_bottom_one_digit.setVisibility(View.GONE);
                bt_bottom_double_digit.setVisibility(View.GONE);
                bt_bottom_three_digit.setVisibility(View.GONE);
                bt_bottom_three_digit_for_set.setVisibility(View.VISIBLE);
                bt_bottom_four_digit.setVisibility(View.GONE);
                bt_bottom_five_digit.setVisibility(View.GONE);
                et_textstartnumber.setFocusable(true);
                et_textstartnumber.requestFocus();
                break;
            // Switches back to the single-number layout with the three-digit button, then enters
            // each distinct ordering of the typed three digits as a separate entry with the
            // current quantity.
            case R.id.bt_box:
                relative_initialLayout.setVisibility(View.VISIBLE);
                relative_setLayout.setVisibility(View.GONE);
                bt_bottom_one_digit.setVisibility(View.GONE);
                bt_bottom_double_digit.setVisibility(View.GONE);
                bt_bottom_three_digit.setVisibility(View.VISIBLE);
                bt_bottom_three_digit_for_set.setVisibility(View.GONE);
                bt_bottom_four_digit.setVisibility(View.GONE);
                bt_bottom_five_digit.setVisibility(View.GONE);
                if (salesModelArrayList.size() > 199) {
                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                } else {
                    if (lottdigit == 3 && et_textnumber.getText().length() == 0) {
                        Utils.showShortToast(getString(R.string.three_digits_value_only),MainActivity.this);
                    } else if (lottdigit == 3 && et_textcount.getText().toString().isEmpty()) {
                        Utils.showShortToast(getString(R.string.one_digit_quantity_value),MainActivity.this);
                        et_textcount.requestFocus();
                    } else if ((lottdigit == 3) && et_textnumber.getText().length() <= 1
                            || et_textnumber.getText().length() <= 2
                            || et_textnumber.getText().length() <= 3 && et_textcount.getText().length() <= 5){
                        // Splits the number into three characters num, num1 and num2. Short input
                        // is filled with zeros in a fixed order: 5 gives 0, 0, 5, and 42 gives 0,
                        // 2, 4, because num1 takes the last character and num2 the first. So 5
                        // yields 005, 050, 500 and 42 yields 042, 024, 204, 240, 402, 420.
                        String num = "", num1= "", num2 = "";
                        if(et_textnumber.getText().toString().length()== 1)
                        {
                            num = ("00" + et_textnumber.getText().toString()).substring(0, 1);
                            num1 = ("0" + et_textnumber.getText().toString()).substring(0, 1);
                            num2 = et_textnumber.getText().toString().substring(0, 1);
                        }
                        else if (et_textnumber.getText().toString().length()== 2){
                            num = ("0" + et_textnumber.getText().toString()).substring(0, 1);
                            num1 =   et_textnumber.getText().toString().substring(1, 2);
                            num2 = et_textnumber.getText().toString().substring(0, 1);
                        }
                        else if (et_textnumber.getText().toString().length()== 3)
                        {
                            num=   et_textnumber.getText().toString().substring(0, 1);
                            num1 = et_textnumber.getText().toString().substring(1, 2);
                            num2 = et_textnumber.getText().toString().substring(2, 3);
                        }

                        // number of distinct orderings of the three digits
                        int w;
                        if(!(num.equals(num1)) && !(num1.equals(num2)) && !(num.equals(num2))) {
                            w = 6;
                        } else {
                            w =3;
                        }
                        if((num.equals(num1)) && (num1.equals(num2))) {
                            w =1;
                        }
                        String result = "";
                        // Each pass sets result to one ordering. For 123 (w 6) the passes give
                        // 132, 123, 213, 231, 312, 321. For w 1 only the first assignment applies,
                        // as with 777. For w 3 the else branch overrides the shared assignments,
                        // choosing by which pair matches: 112 gives 112, 121, 211; 122 gives 122,
                        // 221, 212; 121 gives 121, 112, 211.
                        for (int j = 1; j <= w; j++) {
                            salesModel = new SalesModel();
                            salesModel.setLotcode(digit_spinner.getSelectedItem().toString());
                            salesModel.setTextitem(digit_spinner.getSelectedItem().toString());
                            if(((w == 6) || (w ==1)) && (j == 1))
                            {
                                result = num+num2+num1;
                            }
                            if(j == 2)
                            {
                                result = num+num1 +num2;
                            }
                            if(j == 3)
                            {
                                result = num1+num +num2;
                            }
                            if(j == 4)
                            {
                                result = num1+num2+num;
                            }
                            if(j == 5)
                            {
                                result = num2+num +num1;
                            }
                            if (j == 6) {
                                result = num2 + num1 + num;
                            }
                            else if(w ==3)
                            {
                                if((num.equals(num1)))
                                {
                                    if(j == 1)
                                    {
                                        result = num+num1+num2;
                                    }
                                    if(j == 2)
                                    {
                                        result = num+num2+num1;
                                    }
                                    if(j == 3)
                                    {
                                        result = num2+num +num1;
                                    }
                                }
                                if((num1.equals(num2)))
                                {
                                    if(j == 1)
                                    {
                                        result = num+num1+num2;
                                    }
                                    if(j == 2)
                                    {
                                        result = num1+num2+num;
                                    }
                                    if(j == 3)
                                    {
                                        result = num2+num +num1;
                                    }


                                }
                                if((num.equals(num2)))
                                {
                                    if(j==1)
                                    {
                                        result = num+num1+num2;
                                    }
                                    if(j ==2)
                                    {
                                        result = num+num2+num1;
                                    }
                                    if(j == 3)
                                    {
                                        result = num1+num2+num;
                                    }
                                }
                            }
                            salesModel.setTextnumber(result);

                            // The total is re-read from the view on each pass, so each ordering
                            // adds its quantity on top of the previous one.
                            try {
                                grandtotal = Integer.parseInt(tv_total_value.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (salesModelArrayList.size() <= 199) {
                                if (et_textcount.getText().length() == 0) {
                                    salesModel.setTextcount("1");
                                    grandtotal++;
                                    tv_total_value.setText(String.valueOf(grandtotal));
                                    Log.e("tv_total_value", tv_total_value.getText().toString());
                                }
                                // With a quantity typed, each ordering is stored in Sample2 under
                                // the selected label with that quantity.
                                if (et_textcount.getText().length() != 0) {
                                    contentValues.put("Name", salesModel.getTextnumber());
                                    contentValues.put("code", et_textcount.getText().toString());
                                    contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                    db.insert("Sample2", null, contentValues);


                                } else {
                                    salesModel.setTextcount("1");
                                    contentValues.put("Name", et_textnumber.getText().toString());
                                    contentValues.put("code", salesModel.getTextcount());
                                    contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                                    db.insert("Sample2", null, contentValues);
                                }
                                salesModel.setTextcount(et_textcount.getText().toString());
                                try {
                                    grandtotal = grandtotal + Integer.parseInt(et_textcount.getText().toString());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                Log.e("Grand_Total", String.valueOf(grandtotal));
                                tv_total_value.setText(String.valueOf(grandtotal));
                                Log.e("tv_total_value_02", tv_total_value.getText().toString());
                                salesModel.setCheckboxYes(true);
                            }
                            // Entries are prepended while fewer than 200 are held; at 200 the
                            // sublist from index 200 is already empty, so the extra ordering is
                            // dropped after the limit toast.
                            if (salesModelArrayList.size() <= 199) {
                                salesModelArrayList.add(0, salesModel);
                            } else if (salesModelArrayList.size() > 199) {
                                Toast.makeText(this, R.string.limit_exceeds_txt, Toast.LENGTH_SHORT).show();
                                salesModelArrayList.subList(200, salesModelArrayList.size()).clear();
                                salesModel.setTextcount(et_textcount.getText().toString());
                                grandtotal = grandtotal + et_textcount.getText().toString().length() - 1;
                            }
                        }
                    }
                }
                listView.getAdapter().getCount();
                Log.e("Listview_count_bt_box", String.valueOf(listView.getAdapter().getCount()));
                myAdapter.notifyDataSetChanged();
                // Scrolls to the top, where the newest entries sit; only the number is cleared, so
                // the quantity carries over to the next box entry.
                listView.setSelection(0);
                et_textnumber.setText("");
                et_textnumber.setFocusableInTouchMode(true);
                et_textnumber.setFocusable(true);
                et_textnumber.requestFocus();
                break;
            // Applies one typed number and quantity to each Sample label whose digit starts with
            // 1, adding one entry and one Sample2 row per label, with that label stored as the
            // row's digit.
            case R.id.bt_all_board:
                ArrayList<String> one_digit_labels=new ArrayList<>();
                Cursor one_digit_cursor=db.rawQuery("SELECT  digit,Name from Sample where digit LIKE '1%'",null);
                // count is the number of matching labels and bounds the loop below, so each label
                // gets at most one entry per click.
                int count=one_digit_cursor.getCount();
                Log.e("Cursor_count", String.valueOf(count));

                if (one_digit_cursor.moveToFirst())
                {
                    do{
                        one_digit_labels.add(one_digit_cursor.getString(0)+ " "+ one_digit_cursor.getString(1));
                    }while(one_digit_cursor.moveToNext());
                }
                one_digit_cursor.close();
                if(salesModelArrayList.size() > 199)
                {
                    Toast.makeText(this, R.string.limit_exceeds_txt, Toast.LENGTH_SHORT).show();
                }
                else {
                    if(lottdigit == 1 && et_textnumber.getText().length() == 0)
                    {
                        Toast.makeText(this,R.string.enter_all_details,Toast.LENGTH_SHORT).show();
                    }
                    else if (lottdigit == 1 && et_textcount.getText().toString().isEmpty())
                    {
                        Toast.makeText(this,R.string.one_digit_quantity_value,Toast.LENGTH_SHORT).show();
                        et_textcount.requestFocus();
                        et_textcount.setFocusable(true);
                    }
                    else if((lottdigit == 1) && et_textnumber.getText().length() <= 1)
                    {
                        // Quantities longer than five characters are ignored without a message.
                        if(et_textcount.getText().length() <= 5)
                        {
                            for (int k = 0; k < count; k++) {
                                String code = one_digit_labels.get(k);
                                salesModel = new SalesModel();
                                salesModel.setLotcode(code);
                                salesModel.setTextitem(code);
                                // Each label gets the same raw number; no padding is applied on
                                // this one-digit path.
                                String num_value = et_textnumber.getText().toString();
                                salesModel.setTextnumber(num_value);
                                try {
                                    grandtotal = Integer.parseInt(tv_total_value.getText().toString());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                if (salesModelArrayList.size() <= 199) {
                                    if (et_textcount.getText().length() == 0) {
                                        salesModel.setTextcount("1");
                                        grandtotal++;
                                        tv_total_value.setText(String.valueOf(grandtotal));
                                        Log.e("tv_total_value", tv_total_value.getText().toString());
                                    }
                                    if (et_textcount.getText().length() != 0) {
                                        contentValues.put("Name", salesModel.getTextnumber());
                                        contentValues.put("code", et_textcount.getText().toString());
                                        contentValues.put("digit", salesModel.getTextitem());
                                        db.insert("Sample2", null, contentValues);
                                    } else {
                                        salesModel.setTextcount("1");
                                        contentValues.put("Name", et_textnumber.getText().toString());
                                        contentValues.put("code", salesModel.getTextcount());
                                        contentValues.put("digit", salesModel.getTextitem());
                                        db.insert("Sample2", null, contentValues);
                                    }
                                    salesModel.setTextcount(et_textcount.getText().toString());
                                    Log.e("et_txt_cnt_fr_set", et_textcount.getText().toString());
                                    try {
                                        grandtotal = grandtotal + Integer.parseInt(et_textcount.getText().toString());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    Log.e("Grand_Total", String.valueOf(grandtotal));
                                    tv_total_value.setText(String.valueOf(grandtotal));
                                    Log.e("tv_total_value_02", tv_total_value.getText().toString());
                                    salesModel.setCheckboxYes(true);
                                }
                                if (salesModelArrayList.size() <= 199) {
                                    salesModelArrayList.add(0, salesModel);
                                } else if (salesModelArrayList.size() > 199) {
                                    Toast.makeText(this, R.string.limit_exceeds_txt, Toast.LENGTH_SHORT).show();
                                    salesModelArrayList.subList(200, salesModelArrayList.size()).clear();
                                    salesModel.setTextcount(et_textcount.getText().toString());
                                    grandtotal = grandtotal + et_textcount.getText().toString().length() - 1;
                                }

                            }
                        }
                    }
                }
                listView.getAdapter().getCount();
                myAdapter.notifyDataSetChanged();
                listView.setSelection(0);
                et_textnumber.setText("");
                et_textcount.setText("");
                et_textnumber.setFocusable(true);
                et_textnumber.requestFocus();
                break;
            // Same fan-out over labels whose digit starts with 2. A one-character number is padded
            // to two, so 7 is stored as 07 under each label.
            case R.id.bt_all_board_2d:

                ArrayList<String> two_digit_labels=new ArrayList<>();
                // LIKE '2%' matches Sample rows whose digit text starts with 2.
                Cursor two_digit_cursor=db.rawQuery("SELECT digit,Name from Sample where digit LIKE '2%'",null);
                int count_2d=two_digit_cursor.getCount();


                if (two_digit_cursor.moveToFirst())
                {
                    do{
                        two_digit_labels.add(two_digit_cursor.getString(0)+ " "+ two_digit_cursor.getString(1));
                    }while(two_digit_cursor.moveToNext());
                }
                two_digit_cursor.close();
                if(salesModelArrayList.size() > 199)
                {
                    Utils.showShortToast(getString(R.string.limit_exceeds_txt),MainActivity.this);
                }
                else {
                    if((lottdigit == 2 && et_textnumber.getText().length() == 0))
                    {
                        Utils.showShortToast(getString(R.string.enter_all_details),MainActivity.this);
                    }
                    else if (lottdigit == 2 && et_textcount.getText().toString().isEmpty())
                    {
                        Utils.showShortToast(getString(R.string.one_digit_quantity_value),MainActivity.this);
                        et_textcount.requestFocus();
                        et_textcount.setFocusable(true);
                    }
                    else if((lottdigit == 2) && et_textnumber.getText().length() <= 1
                            || et_textnumber.getText().toString().length() <= 2 && et_textcount.getText().length() <= 5)
                    {
                        for (int j = 0; j < count_2d; j++) {
                            String code = two_digit_labels.get(j);
                            salesModel = new SalesModel();
                            salesModel.setLotcode(code);
                            salesModel.setTextitem(code);
                            // A one-character number gets a leading zero; two characters are used
                            // as typed.
                            if(et_textnumber.getText().length() <= 1)
                            {
                                salesModel.setTextnumber("0"+et_textnumber.getText().toString());
                            }
                            else if(et_textnumber.getText().length() <= 2)
                            {
                                salesModel.setTextnumber(et_textnumber.getText().toString());
                            }
                            try {
                                grandtotal = Integer.parseInt(tv_total_value.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (salesModelArrayList.size() <= 199) {
                                if (et_textcount.getText().length() == 0) {
                                    salesModel.setTextcount("1");
                                    grandtotal++;
                                    tv_total_value.setText(String.valueOf(grandtotal));
                                    Log.e("tv_total_value", tv_total_value.getText().toString());
                                }
                                if (et_textcount.getText().length() != 0) {
                                    contentValues.put("Name", salesModel.getTextnumber());
                                    contentValues.put("code", et_textcount.getText().toString());
                                    contentValues.put("digit", salesModel.getTextitem());
                                    db.insert("Sample2", null, contentValues);
                                } else {
                                    salesModel.setTextcount("1");
                                    contentValues.put("Name", et_textnumber.getText().toString());
                                    contentValues.put("code", salesModel.getTextcount());
                                    contentValues.put("digit", salesModel.getTextitem());
                                    db.insert("Sample2", null, contentValues);
                                }
                                salesModel.setTextcount(et_textcount.getText().toString());
                                Log.e("et_txt_cnt_fr_set", et_textcount.getText().toString());
                                try {
                                    grandtotal = grandtotal + Integer.parseInt(et_textcount.getText().toString());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                Log.e("Grand_Total", String.valueOf(grandtotal));
                                tv_total_value.setText(String.valueOf(grandtotal));
                                Log.e("tv_total_value_02", tv_total_value.getText().toString());
                                salesModel.setCheckboxYes(true);
                            }
                            if (salesModelArrayList.size() <= 199) {
                                salesModelArrayList.add(0, salesModel);
                            } else if (salesModelArrayList.size() > 199) {
                                Toast.makeText(this, R.string.limit_exceeds_txt, Toast.LENGTH_SHORT).show();
                                salesModelArrayList.subList(200, salesModelArrayList.size()).clear();
                                salesModel.setTextcount(et_textcount.getText().toString());
                                grandtotal = grandtotal + et_textcount.getText().toString().length() - 1;
                            }

                        }
                    }
                }
                listView.getAdapter().getCount();
                Log.e("Listview_cnt_all_brd_2", String.valueOf(listView.getAdapter().getCount()));
                myAdapter.notifyDataSetChanged();
                listView.setSelection(0);
                et_textnumber.setText("");
                et_textcount.setText("");
                et_textnumber.setFocusable(true);
                et_textnumber.requestFocus();
                break;
            case R.id.bt_set_ok:
                setOKMethod();
                break;
        }

    }

    /**
     * Enters a range of three-digit numbers under the selected label: start to end inclusive,
     * moving by the step, each with the set quantity. Start 5, end 12, step 3 gives 005, 008 and
     * 011, since the next value 14 passes the end. Each number becomes a prepended entry and a
     * Sample2 row and adds its quantity to the total; afterwards the set fields are cleared and
     * the single-number layout returns.
     */
    private void setOKMethod() {
        // Shows the set layout first, so validation toasts appear with the range fields on screen.
        relative_setLayout.setVisibility(View.VISIBLE);
        relative_initialLayout.setVisibility(View.GONE);
        if (salesModelArrayList.size() > 199) {
            Toast.makeText(MainActivity.this, "Limit Exceed", Toast.LENGTH_SHORT).show();
        } else {
            if (et_textstartnumber.getText().length() == 0) {
                Toast.makeText(MainActivity.this, R.string.enter_start_values, Toast.LENGTH_SHORT).show();
            } else if (et_textendnumber.getText().length() == 0) {
                Toast.makeText(MainActivity.this, R.string.enter_end_values, Toast.LENGTH_SHORT).show();
            } else {
                salesModel = new SalesModel();
                salesModel.setLotcode(digit_spinner.getSelectedItem().toString());
                salesModel.setTextitem(digit_spinner.getSelectedItem().toString());

                int start = 0;
                int end = 0;
                int step = 0;

                // The zero prefixes do not change the parsed value: "5" and "005" both give 5.
                // Start text longer than three characters matches no branch and leaves start at 0.
                if (et_textstartnumber.getText().length() <= 1) {
                    start = Integer.parseInt("00" + et_textstartnumber.getText().toString().trim());
                } else if (et_textstartnumber.getText().length() <= 2) {
                    start = Integer.parseInt("0" + et_textstartnumber.getText().toString().trim());
                } else if (et_textstartnumber.getText().length() <= 3) {
                    start = Integer.parseInt(et_textstartnumber.getText().toString().trim());
                }
                // The earlier check guarantees a non-empty end field here; end text longer than
                // three characters leaves end at 0.
                if (et_textendnumber.getText().length() == 0) {
                    end = Integer.parseInt("000" + et_textendnumber.getText().toString().trim());
                } else if (et_textendnumber.getText().length() <= 1) {
                    end = Integer.parseInt("00" + et_textendnumber.getText().toString().trim());
                } else if (et_textendnumber.getText().length() <= 2) {
                    end = Integer.parseInt("0" + et_textendnumber.getText().toString().trim());
                } else if (et_textendnumber.getText().length() <= 3) {
                    end = Integer.parseInt(et_textendnumber.getText().toString().trim());
                }
                // An empty step field parses "" + "1", giving a step of 1.
                if (et_textsetstep.getText().length() == 0) {
                    step = Integer.parseInt(et_textsetstep.getText() + "1");
                } else {
                    step = Integer.parseInt(String.valueOf(et_textsetstep.getText()));
                }

                // A start above the end skips the loop and adds nothing, but the fields are still
                // cleared and the layout switched back.
                for (i = start; i <= end; ) {

                    salesModel = new SalesModel();
                    salesModel.setLotcode(digit_spinner.getSelectedItem().toString());
                    salesModel.setTextitem(digit_spinner.getSelectedItem().toString());


                    // Pads i to three characters for the field-length pairs listed: 7 gives 007,
                    // 42 gives 042, and three-digit values stay as they are. Lengths outside 1 to
                    // 3 fall to the final else and use i unpadded.
                    if ((et_textstartnumber.getText().length() == 1) && (et_textendnumber.getText().length() == 1)) {
                        salesModel.setTextnumber("00" + String.valueOf(i));
                    } else if ((et_textstartnumber.getText().length() == 1) && (et_textendnumber.getText().length() == 2)) {
                        if (String.valueOf(i).length() == 1) {
                            salesModel.setTextnumber("00" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 2) {
                            salesModel.setTextnumber("0" + String.valueOf(i));
                        }
                    } else if ((et_textstartnumber.getText().length() == 1) && (et_textendnumber.getText().length() == 3)) {
                        if (String.valueOf(i).length() == 1) {
                            salesModel.setTextnumber("00" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 2) {
                            salesModel.setTextnumber("0" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 3) {
                            salesModel.setTextnumber(String.valueOf(i));
                        }
                    } else if ((et_textstartnumber.getText().length() == 2) && (et_textendnumber.getText().length() <= 2)) {
                        if (String.valueOf(i).length() == 1) {
                            salesModel.setTextnumber("00" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 2) {
                            salesModel.setTextnumber("0" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 3) {
                            salesModel.setTextnumber(String.valueOf(i));
                            Log.e("I_Length_3", String.valueOf(String.valueOf(i).length()));
                        }
                    } else if ((et_textstartnumber.getText().length() == 2) && (et_textendnumber.getText().length() == 3)) {
                        if (String.valueOf(i).length() == 1) {
                            salesModel.setTextnumber("00" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 2) {
                            salesModel.setTextnumber("0" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 3) {
                            salesModel.setTextnumber(String.valueOf(i));
                        }
                    } else if ((et_textstartnumber.getText().length() == 3) && (et_textendnumber.getText().length() == 3)) {
                        if (String.valueOf(i).length() == 1) {
                            salesModel.setTextnumber("00" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 2) {
                            salesModel.setTextnumber("0" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 3) {
                            salesModel.setTextnumber(String.valueOf(i));
                        }
                    } else if ((et_textstartnumber.getText().length() == 3) && (et_textendnumber.getText().length() == 1)) {
                        if (String.valueOf(i).length() == 1) {
                            salesModel.setTextnumber("00" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 2) {
                            salesModel.setTextnumber("0" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 3) {
                            salesModel.setTextnumber(String.valueOf(i));
                        }
                    } else if ((et_textstartnumber.getText().length() == 3) && (et_textendnumber.getText().length() == 2)) {
                        if (String.valueOf(i).length() == 1) {
                            salesModel.setTextnumber("00" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 2) {
                            salesModel.setTextnumber("0" + String.valueOf(i));
                        }
                        if (String.valueOf(i).length() == 3) {
                            salesModel.setTextnumber(String.valueOf(i));
                        }
                    } else {
                        salesModel.setTextnumber(String.valueOf(i));
                    }


                    // The total is re-read from the view each pass, so each number adds its
                    // quantity to the running figure on screen.
                    try {
                        grandtotal = Integer.parseInt(tv_total_value.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (salesModelArrayList.size() <= 199) {
                        // An empty set quantity counts each number as 1 and stores code 1;
                        // otherwise the typed quantity is stored and added. Five numbers with
                        // quantity 2 raise the total by 10.
                        if (et_textsetcount.getText().length() == 0) {
                            salesModel.setTextcount("1");
                            grandtotal++;
                            tv_total_value.setText(String.valueOf(grandtotal));
                            Log.e("tv_total_value", tv_total_value.getText().toString());
                        } else if (!et_textsetcount.getText().toString().isEmpty()) {
                            salesModel.setTextcount(et_textsetcount.getText().toString());
                            Log.e("et_txt_cnt_fr_set", et_textsetcount.getText().toString());
                            grandtotal = grandtotal + Integer.parseInt(et_textsetcount.getText().toString());
                            Log.e("Grand_Total", String.valueOf(grandtotal));
                            tv_total_value.setText(String.valueOf(grandtotal));
                            Log.e("tv_total_value_02", tv_total_value.getText().toString());
                        }

                            // Inserted only while the list has room, so numbers past the 200th
                            // entry are neither listed nor stored.
                            contentValues.put("Name", salesModel.getTextnumber());
                            contentValues.put("code", salesModel.getTextcount());
                            contentValues.put("digit", digit_spinner.getSelectedItem().toString());
                            db.insert("Sample2", null, contentValues);

                        salesModel.setCheckboxYes(true);
                    }


                    // At 200 entries each further pass shows the limit toast and drops that
                    // number, while the loop still runs to the end.
                    if (salesModelArrayList.size() <= 199) {
                        salesModelArrayList.add(0, salesModel);
                    } else if (salesModelArrayList.size() > 199) {
                        Toast.makeText(this, R.string.limit_exceeds_txt, Toast.LENGTH_SHORT).show();
                        salesModelArrayList.subList(200, salesModelArrayList.size()).clear();
                        salesModel.setTextcount(et_textcount.getText().toString());
                        grandtotal = grandtotal + et_textcount.getText().toString().length() - 1;
                    }

                    // The step is re-read from the field on every pass. The field is cleared only
                    // after the loop, so this value always equals step. A step of 0 moves on by 1.
                    int setstep;
                    if (et_textsetstep.getText().length() == 0) {
                        setstep = Integer.parseInt(et_textsetstep.getText() + "1");
                    } else {
                        setstep = Integer.parseInt(String.valueOf(et_textsetstep.getText()));
                    }
                    i = i + Math.max(setstep, 1);
                }
                listView.getAdapter().getCount();
                Log.e("Listview_cnt_bt_set_ok", String.valueOf(listView.getAdapter().getCount()));
                // The list view is refreshed once after the loop rather than once per number.
                myAdapter.notifyDataSetChanged();
                listView.setSelection(0);
                // Clearing all four range fields lets the next range start fresh; the watchers do
                // not move focus on the resulting empty text.
                et_textstartnumber.setText("");
                et_textendnumber.setText("");
                et_textsetcount.setText("");
                et_textsetstep.setText("");
                relative_mobile_num_lay.setVisibility(View.GONE);
                relative_setLayout.setVisibility(View.GONE);
                relative_initialLayout.setVisibility(View.VISIBLE);
                et_textnumber.requestFocus();
                et_textnumber.setFocusable(true);
                et_textnumber.setFocusableInTouchMode(true);
                // Restores the normal three-digit button in place of the set variant shown by
                // bt_set.
                bt_bottom_three_digit_for_set.setVisibility(View.GONE);
                bt_bottom_three_digit.setVisibility(View.VISIBLE);
                et_textstartnumber.setFocusableInTouchMode(true);
                et_textstartnumber.setFocusable(true);
                et_textstartnumber.requestFocus();
            }
        }
    }

    /**
     * Rebuilds salesModelArrayList from the Sample2 rows, prepending each so the last row read is
     * shown first, up to 200 entries; rows past that only trigger the limit toast. The column
     * lists and the maps in arrayList are refilled too, while the adapter reads only
     * salesModelArrayList. tv_total_value is not touched; setQty and the entry paths keep the
     * total.
     */
    private void AddListData() {
        name_list.clear();
        code_list.clear();
        digit_list.clear();
        arrayList.clear();

        // Clearing the list first means entries added directly by the box, all-board or set paths
        // are replaced by what Sample2 holds, which includes the rows those paths inserted.
        salesModelArrayList.clear();
        Cursor c = db.rawQuery("SELECT Name,code,digit from Sample2", null);
        if (c.moveToFirst()) {
            do {
                String name_val = c.getString(0);
                String code_val = c.getString(1);
                String digit_val = c.getString(2);

                name_list.add(name_val);
                code_list.add(code_val);
                digit_list.add(digit_val);
            } while (c.moveToNext());
        }
        c.close();
        for (int i = 0; i < name_list.size(); i++) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("name", name_list.get(i));
            hashMap.put("code", code_list.get(i));
            hashMap.put("digit", digit_list.get(i));
            arrayList.add(hashMap);

            salesModel = new SalesModel();
            // Brackets are stripped from the stored strings before display.
            salesModel.setTextitem(digit_list.get(i).replace("[", "").replace("]", ""));
            salesModel.setTextnumber(name_list.get(i).replace("[", "").replace("]", ""));
            if (salesModelArrayList.size() <= 199) {
                salesModel.setTextcount(code_list.get(i).replace("[", "").replace("]", ""));
                str_code_Value = salesModel.getTextcount();
                // grandtotal here gathers the quantity field, which is cleared below in the first
                // pass, so later passes hit a caught parse error; the other paths re-read
                // grandtotal from tv_total_value before showing it.
                try {
                    grandtotal = grandtotal + Integer.parseInt(et_textcount.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                salesModel.setCheckboxYes(true);
            }
            if (salesModelArrayList.size() <= 199) {
                salesModelArrayList.add(0, salesModel);
            } else {
                Toast.makeText(this, R.string.limit_exceeds_txt, Toast.LENGTH_SHORT).show();
                salesModelArrayList.subList(200, salesModelArrayList.size()).clear();
                salesModel.setTextcount(et_textcount.getText().toString());
                grandtotal = grandtotal + et_textcount.getText().toString().length() - 1;
            }
            // These UI steps run once per row; after the first row the number and quantity fields
            // are already empty, so a prefilled quantity of 1 is cleared whenever Sample2 has any
            // row.
            myAdapter.notifyDataSetChanged();
            listView.setSelection(0);
            et_textnumber.setText("");
            et_textcount.setText("");
            et_textnumber.setFocusableInTouchMode(true);
            et_textnumber.setFocusable(true);
            et_textnumber.requestFocus();

        }
    }

    /**
     * Sets lottdigit and the visible controls from str_digit, the digit column of the Sample row
     * just read, then rebuilds the spinner adapter and attaches the selection listener. Digits 2
     * to 5 show the matching bottom button and hide those of smaller widths; digit 1 leaves the
     * bottom buttons as they are and shows the one-digit all-board button. Any other value changes
     * only the adapter. A null str_digit throws NullPointerException in the String switch.
     */
    private void ShowDigitLayout() {
        switch (str_digit) {
            case "1":
                lottdigit = 1;
                et_textnumber.requestFocus();
                et_textnumber.setFocusable(true);
                tv_txt_itm.setVisibility(View.VISIBLE);
                tv_party_code.setVisibility(View.VISIBLE);
                digit_spinner.setVisibility(View.VISIBLE);
                tv_digit_spinner_txt.setVisibility(View.VISIBLE);
                et_partycode.setVisibility(View.VISIBLE);
                bt_all_board.setVisibility(View.VISIBLE);
                relative_initialLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                bottom_buttons_lay.setVisibility(View.VISIBLE);
                break;
            case "2":
                lottdigit = 2;
                et_textnumber.requestFocus();
                et_textnumber.setFocusable(true);
                tv_txt_itm.setVisibility(View.VISIBLE);
                tv_party_code.setVisibility(View.VISIBLE);
                digit_spinner.setVisibility(View.VISIBLE);
                tv_digit_spinner_txt.setVisibility(View.VISIBLE);
                et_partycode.setVisibility(View.VISIBLE);
                bt_all_board.setVisibility(View.GONE);
                bt_all_board_2d.setVisibility(View.VISIBLE);
                relative_initialLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                bottom_buttons_lay.setVisibility(View.VISIBLE);

                bt_bottom_one_digit.setVisibility(View.GONE);
                bt_bottom_double_digit.setVisibility(View.VISIBLE);

                break;
            case "3":
                lottdigit = 3;
                et_textnumber.requestFocus();
                et_textnumber.setFocusable(true);
                tv_txt_itm.setVisibility(View.VISIBLE);
                tv_party_code.setVisibility(View.VISIBLE);
                digit_spinner.setVisibility(View.VISIBLE);
                tv_digit_spinner_txt.setVisibility(View.VISIBLE);
                et_partycode.setVisibility(View.VISIBLE);
                bt_all_board.setVisibility(View.GONE);
                bt_all_board_2d.setVisibility(View.GONE);
                relative_initialLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                bottom_buttons_lay.setVisibility(View.VISIBLE);

                bt_bottom_one_digit.setVisibility(View.GONE);
                bt_bottom_double_digit.setVisibility(View.GONE);
                bt_bottom_three_digit.setVisibility(View.VISIBLE);

                break;
            case "4":
                lottdigit = 4;
                et_textnumber.requestFocus();
                et_textnumber.setFocusable(true);
                tv_txt_itm.setVisibility(View.VISIBLE);
                tv_party_code.setVisibility(View.VISIBLE);
                digit_spinner.setVisibility(View.VISIBLE);
                tv_digit_spinner_txt.setVisibility(View.VISIBLE);
                et_partycode.setVisibility(View.VISIBLE);
                bt_all_board.setVisibility(View.GONE);
                bt_all_board_2d.setVisibility(View.GONE);
                relative_initialLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                bottom_buttons_lay.setVisibility(View.VISIBLE);

                bt_bottom_one_digit.setVisibility(View.GONE);
                bt_bottom_double_digit.setVisibility(View.GONE);
                bt_bottom_three_digit.setVisibility(View.GONE);
                bt_bottom_four_digit.setVisibility(View.VISIBLE);
                break;
            case "5":
                lottdigit = 5;
                et_textnumber.requestFocus();
                et_textnumber.setFocusable(true);
                tv_txt_itm.setVisibility(View.VISIBLE);
                tv_party_code.setVisibility(View.VISIBLE);
                digit_spinner.setVisibility(View.VISIBLE);
                tv_digit_spinner_txt.setVisibility(View.VISIBLE);
                et_partycode.setVisibility(View.VISIBLE);
                bt_all_board.setVisibility(View.GONE);
                bt_all_board_2d.setVisibility(View.GONE);
                relative_initialLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                bottom_buttons_lay.setVisibility(View.VISIBLE);

                bt_bottom_one_digit.setVisibility(View.GONE);
                bt_bottom_double_digit.setVisibility(View.GONE);
                bt_bottom_three_digit.setVisibility(View.GONE);
                bt_bottom_four_digit.setVisibility(View.GONE);
                bt_bottom_five_digit.setVisibility(View.VISIBLE);
                break;
        }
        // A new adapter over the same shared list is created on each call; the spinner keeps the
        // last one.
        digit_code_adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, list_digit_code_spin_values);
        digit_code_adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        digit_spinner.setAdapter(digit_code_adapter);

        // Each selection routes through SetLayoutVisibilityMethod, so from then on the selected
        // label, not the last Sample row, decides lottdigit and the buttons.
        digit_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                str_spinner_item = adapterView.getItemAtPosition(i).toString();
                SetLayoutVisibilityMethod();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Reconfigures the screen from the first character of the selected label. Each of 1 to 5 sets
     * lottdigit and leaves exactly the matching digit-entry button visible; 3, 4 and 5 also
     * prefill the quantity with 1. Labels starting with 1 or 2 show their all-board button, and
     * only 3 shows the set and box buttons. A label starting with any other character changes
     * nothing.
     */
    private void SetLayoutVisibilityMethod() {
        if (digit_spinner.getSelectedItem().toString().substring(0, 1).equals("1")) {
            lottdigit = 1;
            relative_initialLayout.setVisibility(View.VISIBLE);
            relative_mobile_num_lay.setVisibility(View.GONE);
            relative_setLayout.setVisibility(View.GONE);
            bt_bottom_one_digit.setVisibility(View.VISIBLE);
            bt_bottom_double_digit.setVisibility(View.GONE);
            bt_bottom_three_digit.setVisibility(View.GONE);
            bt_bottom_three_digit_for_set.setVisibility(View.GONE);
            bt_bottom_four_digit.setVisibility(View.GONE);
            bt_bottom_five_digit.setVisibility(View.GONE);
            bt_all_board.setVisibility(View.VISIBLE);
            bt_all_board_2d.setVisibility(View.GONE);
            bt_set.setVisibility(View.GONE);
            bt_box.setVisibility(View.GONE);
            tv_total_no_of_accepted_lines.setVisibility(View.VISIBLE);

        }
        if (digit_spinner.getSelectedItem().toString().substring(0, 1).equals("2")) {

            lottdigit = 2;
            relative_initialLayout.setVisibility(View.VISIBLE);
            relative_mobile_num_lay.setVisibility(View.GONE);
            relative_setLayout.setVisibility(View.GONE);
            bt_bottom_one_digit.setVisibility(View.GONE);
            bt_bottom_double_digit.setVisibility(View.VISIBLE);
            bt_bottom_three_digit.setVisibility(View.GONE);
            bt_bottom_three_digit_for_set.setVisibility(View.GONE);
            bt_bottom_four_digit.setVisibility(View.GONE);
            bt_bottom_five_digit.setVisibility(View.GONE);
            bt_all_board.setVisibility(View.GONE);
            bt_all_board_2d.setVisibility(View.VISIBLE);
            bt_set.setVisibility(View.GONE);
            bt_box.setVisibility(View.GONE);
            tv_total_no_of_accepted_lines.setVisibility(View.VISIBLE);
        }
        if (digit_spinner.getSelectedItem().toString().substring(0, 1).equals("3")) {
            // The three-digit case hides the set layout but leaves relative_initialLayout in
            // whatever state it had.
            lottdigit = 3;
            et_textcount.setText("1");
            bt_bottom_one_digit.setVisibility(View.GONE);
            bt_bottom_four_digit.setVisibility(View.GONE);
            bt_bottom_double_digit.setVisibility(View.GONE);
            bt_bottom_three_digit.setVisibility(View.VISIBLE);
            bt_bottom_three_digit_for_set.setVisibility(View.GONE);
            bt_bottom_five_digit.setVisibility(View.GONE);
            relative_mobile_num_lay.setVisibility(View.GONE);
            relative_setLayout.setVisibility(View.GONE);
            bt_all_board.setVisibility(View.GONE);
            bt_all_board_2d.setVisibility(View.GONE);
            bt_set.setVisibility(View.VISIBLE);
            bt_box.setVisibility(View.VISIBLE);
            tv_total_no_of_accepted_lines.setVisibility(View.VISIBLE);
        }
        if (digit_spinner.getSelectedItem().toString().substring(0, 1).equals("4")) {
            lottdigit = 4;
            et_textcount.setText("1");
            relative_initialLayout.setVisibility(View.VISIBLE);
            relative_setLayout.setVisibility(View.GONE);
            relative_mobile_num_lay.setVisibility(View.GONE);
            bt_bottom_one_digit.setVisibility(View.GONE);
            bt_bottom_double_digit.setVisibility(View.GONE);
            bt_bottom_three_digit.setVisibility(View.GONE);
            bt_bottom_three_digit_for_set.setVisibility(View.GONE);
            bt_bottom_four_digit.setVisibility(View.VISIBLE);
            bt_bottom_five_digit.setVisibility(View.GONE);
            bt_all_board.setVisibility(View.GONE);
            bt_all_board_2d.setVisibility(View.GONE);
            bt_set.setVisibility(View.GONE);
            bt_box.setVisibility(View.GONE);
            tv_total_no_of_accepted_lines.setVisibility(View.VISIBLE);
        }
        if (digit_spinner.getSelectedItem().toString().substring(0, 1).equals("5")) {
            lottdigit = 5;
            et_textcount.setText("1");
            bt_bottom_one_digit.setVisibility(View.GONE);
            bt_bottom_double_digit.setVisibility(View.GONE);
            bt_bottom_three_digit.setVisibility(View.GONE);
            bt_bottom_three_digit_for_set.setVisibility(View.GONE);
            bt_bottom_four_digit.setVisibility(View.GONE);
            bt_bottom_five_digit.setVisibility(View.VISIBLE);
            relative_initialLayout.setVisibility(View.VISIBLE);
            relative_mobile_num_lay.setVisibility(View.GONE);
            relative_setLayout.setVisibility(View.GONE);
            bt_all_board.setVisibility(View.GONE);
            bt_all_board_2d.setVisibility(View.GONE);
            bt_set.setVisibility(View.GONE);
            bt_box.setVisibility(View.GONE);
            tv_total_no_of_accepted_lines.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the permissions not yet granted and requests them in one call with
     * MULTIPLE_PERMISSIONS; when all are granted, no request is made.
     */
    private void CheckRuntimePermission()
    {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String single_per : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), single_per) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(single_per);

            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        switch (requestCode)
        {

            case MULTIPLE_PERMISSIONS:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                } else {

                    for (String single_per : permissions) {
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * On menu_add, the very first tap only shows a one-time showcase highlighting the menu item
     * and does not open Main2Activity; later taps open it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_add) {
            Intent i = new Intent(MainActivity.this, Main2Activity.class);
            View targetViewToExplain = findViewById(R.id.menu_add);
            if(isFirstTime())
            {
                // Shape padding 96 and the colours only style the highlight; dismissing it returns
                // to the screen with no further action.
                new MaterialShowcaseView.Builder(this)
                        .setTarget(targetViewToExplain)
                        .setShapePadding(96)
                        .setDismissText("Got It")
                        .setContentText("Click this button to enter digit values")
                        .setContentTextColor(getResources().getColor(android.R.color.black))
                        .setMaskColour(getResources().getColor(R.color.blue))
                        .show();
            }
            else
            {
                startActivity(i);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true exactly once: the first call finds no "RanBefore" flag, stores true and reports
     * true; each later call reads true and reports false. getPreferences uses this activity's own
     * preferences file, separate from "APP_NAME".
     */
    private boolean isFirstTime(){
        SharedPreferences appPreferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = appPreferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            SharedPreferences.Editor editor = appPreferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.apply();

        }
        return !ranBefore;
    }


    /**
     * Treats any active network as available; a non-null NetworkInfo is enough, whether or not it
     * is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Sums the code column of the Sample2 rows into initial and shows the result. Codes that are
     * not whole numbers, such as an empty quantity, are skipped after the caught parse error, and
     * with no rows the view keeps its layout text. Codes 1, 2 and 5 show 8.
     */
    private void setQty() {
        Cursor cursor = db.rawQuery("SELECT code from Sample2", null);

        if (cursor.moveToFirst()) {
            do {
                String code_int = cursor.getString(0);
                try {
                    initial = initial + Integer.parseInt(code_int);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                tv_total_value.setText(String.valueOf(initial));
            } while (cursor.moveToNext());
        }
        cursor.close();

    }

    /**
     * Reloads the list from Sample2 each time the activity returns to the foreground; on launch
     * this follows the load already done in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        AddListData();
    }
    /**
     * Closes the handle opened in onCreate; a new screen opens its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
    }

    /**
     * super.onBackPressed() finishes this activity; the home intent then brings the launcher to
     * the front.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Caches the four row views on the row's tag so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        private TextView txtitem;
        private TextView txtnumber;
        private TextView txtcount;
        private CheckBox chkbox;
    }

    /**
     * Renders salesModelArrayList; positions double as item ids and as the getItem value.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;

        private MyAdapter(Context context) {
            this.context = context;
        }

        /**
         * The add paths keep the list to at most 200 entries, inside the 1000 bound, so this
         * returns the list size.
         */
        public int getCount() {
            int size = 0;
            if (salesModelArrayList.size() <= 1000)
                size = salesModelArrayList.size();

            return size;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        @SuppressLint("InflateParams")
        public View getView(final int position, final View convertView, ViewGroup parent) {
            View view = convertView;
            final ViewHolder viewHolder;

            if (view == null) {

                viewHolder = new ViewHolder();
                LayoutInflater layoutInflater =
                        (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent ignores the root layout params of sales_list_item,
                // which the SuppressLint annotation acknowledges.
                view = layoutInflater.inflate(R.layout.sales_list_item, null);
                viewHolder.txtitem = view.findViewById(R.id.textitem);
                viewHolder.txtnumber = view.findViewById(R.id.textnumber);
                viewHolder.txtcount = view.findViewById(R.id.textcount);
                viewHolder.chkbox = view.findViewById(R.id.checkbox);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // This listener replaces any listener from an earlier bind of the recycled row, so it
            // refers to the current position.
            viewHolder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compundButton, boolean isChecked) {

                    // A tap toggles the box before the click listener runs. Unchecking therefore
                    // fills the label, number and count that the dialog's delete uses.
                    if (!isChecked) {


                        str_spinner_item = salesModelArrayList.get(position).getTextitem();
                        str_code_Value = salesModelArrayList.get(position).getTextcount();
                        str_name_value = salesModelArrayList.get(position).getTextnumber();
                        Log.e("str_name_value", str_name_value);
                    }
                }
            });

            // Tapping the box opens a confirm dialog. OK takes the entry's quantity off the total,
            // removes it from the list and deletes the matching Sample2 row; Cancel ticks the box
            // again.
            viewHolder.chkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    android.app.AlertDialog.Builder builder;
                    builder = new android.app.AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(getResources().getString(R.string.alert));
                    builder.setMessage(getResources().getString(R.string.remove_item_alert));
                    builder.setPositiveButton(getResources().getString(R.string.ok_txt), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A total of 15 and an entry quantity of 3 leaves 12.
                            int total = Integer.parseInt(tv_total_value.getText().toString()) - Integer.parseInt(salesModelArrayList.get(position).getTextcount());
                            tv_total_value.setText(String.valueOf(total));

                            // Removal shifts later entries down one position; notifyDataSetChanged
                            // below rebinds the rows so their listeners capture the new positions.
                            salesModelArrayList.remove(position);
                            // Removes one Sample2 row with this entry's label, number and count,
                            // as only this entry leaves the list.
                            db.delete("Sample2", "rowid = (select rowid from Sample2 where digit = ? and Name = ? and code = ? limit 1)",
                                    new String[]{String.valueOf(str_spinner_item), String.valueOf(str_name_value), String.valueOf(str_code_Value)});
                            // The column lists are emptied; the next AddListData refills them from
                            // Sample2.
                            name_list.clear();
                            code_list.clear();
                            digit_list.clear();
                            arrayList.clear();
                            myAdapter.notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancel_txt), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // setChecked(true) fires the change listener with true, so the values
                            // captured on uncheck stay until the next uncheck.
                            viewHolder.chkbox.setChecked(true);
                        }
                    });
                    final android.app.AlertDialog alert = builder.create();
                    alert.show();
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.blue));
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.blue));
                }
            });

            // Binds label, number and quantity; this local salesModel shadows the activity field
            // of the same name.
            SalesModel salesModel = salesModelArrayList.get(position);
            viewHolder.txtitem.setText(salesModel.getTextitem());
            viewHolder.txtnumber.setText(salesModel.getTextnumber());
            viewHolder.txtcount.setText(salesModel.getTextcount());
            viewHolder.chkbox.setChecked(salesModel.isCheckboxYes());
            return view;
        }
    }
}
