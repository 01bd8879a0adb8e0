/*
 * Runs the screen where rows of the Sample table in Trial.db are added and listed. A name field, a
 * code field and a spinner-picked digit feed an insert, and a CustomAdapter shows the rows. The
 * inputs, buttons, row list and adapter are static so the adapter can read them when a row is
 * ticked and attach its modify and remove handlers to the buttons. onCreate assigns the buttons
 * before the adapter binds any row. Each write here is followed by getValues, which refills the
 * shared list, and by notifyDataSetChanged, which also clears the adapter's picks. Leaving the
 * screen closes both database handles, and pressing back opens MainActivity.
 */
package com.example.admin.wsharepro;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wsharepro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both the spinner's selection listener and add_btn's click listener.
 */
public class Main2Activity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    String concat;
    String name;
    /**
     * Static so CustomAdapter can copy a ticked row into these fields and read them back when
     * modifying; each onCreate points them at that screen's views.
     */
    public static EditText et_name;
    public static EditText  et_code;
    String[] str_ary_digit_Code_List;
    /**
     * Holds the digit for the next insert or modify; the spinner sets it and a row tick overwrites
     * it.
     */
    public static TextView tv_digit_spinner_txt;
    /**
     * Only add_btn is handled here; modify_btn and remove_btn get their click handlers from the
     * adapter each time it inflates a row, so they do nothing while the list has no rows.
     */
    public static Button add_btn,modify_btn,remove_btn;
    Spinner digit_spinner;
    ArrayAdapter<String> digit_code_adapter;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    SQLiteDatabase db;
    /**
     * One list shared with the adapter, which keeps this same object as its data, so refilling it
     * in place and then notifying the adapter is how new rows appear.
     */
    public static ArrayList<ListData> arr_list= new ArrayList<>();
    public static CustomAdapter remove_adapter;
    ListView listView;
    ArrayList<String> name_list= new ArrayList<>();
    ArrayList<String> digit_list= new ArrayList<>();
    ArrayList<String> code_list= new ArrayList<>();
    ArrayList<HashMap<String,String>> arrayList= new ArrayList<>();
    SimpleAdapter adapter;
    boolean show;
    String names ="Name";


    /**
     * Each is checked at start, and only the ones not yet granted are asked for.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        CheckRuntimePermission();

        // A handle separate from the adapter's own, which the adapter opens on its first bind;
        // onDestroy closes both.
        db = getApplication().openOrCreateDatabase("Trial.db", Context.MODE_PRIVATE, null);
        // Runs before the list binds any row, so on a new database this statement, not the
        // adapter's, creates the table.
        db.execSQL("create table if not exists Sample(Name text,code text,digit INTEGER)");

        et_name= findViewById(R.id.et_name);
        et_code= findViewById(R.id.et_code);
        add_btn=findViewById(R.id.add_btn);
        modify_btn=findViewById(R.id.modify_btn);
        remove_btn=findViewById(R.id.remove_btn);
        add_btn.setOnClickListener(this);
        listView=findViewById(R.id.listview);

        // Fills arr_list before the adapter wraps it, so the first layout already shows the stored
        // rows.
        getValues();
        remove_adapter = new CustomAdapter(arr_list,getApplicationContext());
        listView.setAdapter(remove_adapter);

        name_list.clear();
        code_list.clear();
        digit_list.clear();
        arrayList.clear();


        digit_spinner= findViewById(R.id.digit_spinner);
        // Assigned after setAdapter, which is still in time because rows bind only when the layout
        // runs after onCreate returns.
        tv_digit_spinner_txt = findViewById(R.id.tv_digit_spinner_txt);
        digit_spinner.setOnItemSelectedListener(this);
        // The spinner's choices come from the menu_array string resource.
        str_ary_digit_Code_List=getResources().getStringArray(R.array.menu_array);
        digit_code_adapter = new ArrayAdapter<>(Main2Activity.this,  R.layout.drop_down_spinner_value , str_ary_digit_Code_List);
        digit_code_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        digit_spinner.setAdapter(digit_code_adapter);

        et_name.setFocusable(true);
        et_name.requestFocus();
        et_name.setSelection(et_name.getText().length());
        et_code.setSelection(et_code.getText().length());

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence et_naem_obj, int start, int before, int count) {
                // Moves focus to the code field as soon as the name is exactly four characters
                // long, e.g. on typing a fourth letter; pasting five characters at once jumps from
                // three to five and does not trigger it.
                if (et_name.getText().length()==4) {
                    et_code.requestFocus();
                    et_code.setFocusable(true);
                    et_code.setSelection(et_code.getText().length());
            }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }
    private void getValues() {
        // Clears first so a reload never duplicates rows.
        arr_list.clear();

        // Columns are named, so either creator's column order reads back the same; an INTEGER
        // digit comes back as text, e.g. 2 as "2".
        Cursor cursor = db.rawQuery("SELECT Name,digit,code From Sample", null);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(0);
                String digit = cursor.getString(1);
                String code = cursor.getString(2);

                // Prefixing "" turns a null column into the text "null"; every row starts
                // unchecked.
                arr_list.add(new ListData("" + name, "" + digit, "" + code,false));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    private void insert()
    {
        for(int i=0;i<5;i++)
        {
            concat=names+i;
            ContentValues contentValues=new ContentValues();
            contentValues.put("Name",concat);
            contentValues.put("digit",2);
            contentValues.put("code","ilkk");
            db.insert("Sample",null,contentValues);
            Toast.makeText(getApplicationContext(),"inserted",Toast.LENGTH_SHORT).show();
        }
    }


    private void AddModifylistData() {
        name_list.clear();
        code_list.clear();
        digit_list.clear();
        arrayList.clear();

        Cursor cursor = db.rawQuery("SELECT Name,code,digit from Sample", null);
        if (cursor.moveToFirst())
        {
            do
            {
                String name=cursor.getString(0);
                String code=cursor.getString(1);
                String digit=cursor.getString(2);

                name_list.add(name);
                code_list.add(code);
                digit_list.add(digit);
            }
            while(cursor.moveToNext());
        }
        cursor.close();
        for (int i=0;i<name_list.size();i++)
        {
            HashMap<String,String> hashMap= new HashMap<>();
            hashMap.put("name",name_list.get(i));
            hashMap.put("code",code_list.get(i));
            hashMap.put("digit",digit_list.get(i));

            arrayList.add(hashMap);
        }

        String[] from={"name","code","digit"};
        int[] to={R.id.tv_name,R.id.tv_code,R.id.tv_digits};

        adapter=new SimpleAdapter(getApplicationContext(),arrayList,R.layout.list,from,to);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Called at the start of onCreate; the request is asynchronous, so the rest of onCreate runs
     * before the user answers.
     */
    private void CheckRuntimePermission() {

        // Collects only the missing permissions, so nothing is requested when all three are
        // granted, and one request covers the rest.
        List<String> permissionsList = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(getApplicationContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(p);
            }
        }
        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                    String permissionsDenied = "";
                    for (String per : permissions) {
                        permissionsDenied += "\n" + per;
                    }
                }
                return;
            }
        }
    }
    private void softKeyboardVisibilty(boolean enabled) {
        InputMethodManager mgr = (InputMethodManager)    getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(et_name, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Reads every name and compares in Java ignoring case, so with "Box1" stored, both "box1" and
     * "BOX1" count as taken; an empty table returns true.
     */
    public boolean isNameFree(String name)
    {
        Cursor checkCur =db.rawQuery("select Name from Sample", null);
        List<String> namelist=new ArrayList<>();
        if(checkCur.moveToFirst())
        {
            do{
                namelist.add(checkCur.getString(0));
            }while (checkCur.moveToNext());
        }
        checkCur.close();
        for(String names:namelist)
        {
            if(names.equalsIgnoreCase(name))
            {
                return false;
            }
        }
        return true;

    }

    // True when no row other than the given one already uses the name typed in et_name.
    public boolean isNameFreeExcept(String name)
    {
        String str= "select Name from Sample Where Name != ?";

        Cursor checkCur =db.rawQuery(str, new String[]{String.valueOf(name)});
        ArrayList<String> namelist=new ArrayList<>();
        if(checkCur.moveToFirst())
        {
            do{
                namelist.add(checkCur.getString(0));
            }while (checkCur.moveToNext());
        }
        checkCur.close();
        for(String names:namelist)
        {
            if(names.equalsIgnoreCase(et_name.getText().toString().trim()))
            {
                return false;
            }
        }
        return true;

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Copies the chosen entry's text into the digit label that add and modify read; the
        // spinner also reports its initial selection, so the label starts with the first entry.
        String text = adapterView.getItemAtPosition(i).toString();
        tv_digit_spinner_txt.setText(text);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }




    @Override
    public void onClick(View view) {
        // Only add_btn is registered with this listener, so its case is the only one.
        switch (view.getId()) {
            case R.id.add_btn:
                // Checks run in order: an empty name is reported before an empty code, and each
                // check moves focus to the field still to fill.
                if (et_name.getText().toString().length() == 0) {
                    Utils.showShortToast(getApplicationContext().getString(R.string.enter_name_txt), getApplicationContext());
                    et_name.requestFocus();
                    et_name.setFocusable(true);
                } else if (et_code.getText().toString().length() == 0) {
                    Utils.showShortToast(getApplicationContext().getString(R.string.enter_code_txt), getApplicationContext());
                    et_code.setFocusable(true);
                    et_code.requestFocus();

                } else {
                    arr_list.clear();
                    et_name.requestFocus();
                    et_name.setFocusable(true);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Name", et_name.getText().toString());
                    // Every closing brace is stripped from the code, e.g. "a}b}" is stored as
                    // "ab"; the name is stored as typed, spaces included.
                    contentValues.put("code", et_code.getText().toString().replace("}",""));
                    // The digit is taken from the label, not from the spinner, so a value copied
                    // in by a row tick is what gets stored.
                    contentValues.put("digit", tv_digit_spinner_txt.getText().toString());
                    // The name is checked untrimmed, so "Box1 " with a trailing space does not
                    // match a stored "Box1".
                    if (isNameFree(et_name.getText().toString())) {
                        if (!et_name.getText().toString().isEmpty()) {
                            db.insert("Sample", null, contentValues);
                            Main2Activity.arr_list.clear();
                            getValues();
                            // Goes through the adapter's override, which also clears its picked
                            // names and tick flag.
                            remove_adapter.notifyDataSetChanged();
                            et_name.setText("");
                            et_code.setText("");
                            Utils.showLongToast(getString(R.string.one_row_added), this);
                        }
                    }else {
                        // A taken name clears both fields without inserting.
                        Utils.showShortToast(getApplicationContext().getString(R.string.name_already_exists), getApplicationContext());
                        et_name.setText("");
                        et_code.setText("");
                    }
                }

                // Runs on every path, failed checks included, so each press of add reloads the
                // list and drops any ticked rows.
                Main2Activity.arr_list.clear();
                getValues();
                remove_adapter.notifyDataSetChanged();

                break;

        }
    }

    /**
     * Closes the handles that this screen and its list opened; a new screen opens its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
        // The adapter opens its handle only on its first bind, so the handle is null if no row was
        // ever shown.
        if (remove_adapter.db != null) {
            remove_adapter.db.close();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen, and the posted task opens MainActivity
        // 10 ms later.
        super.onBackPressed();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new  Intent(Main2Activity.this,MainActivity.class);
                startActivity(i);
                finish();
            }
        }, 10);
    }


}
