package com.example.admin.wsharepro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wsharepro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the list passed in, which Main2Activity passes as arr_list. Because it keeps that
 * same list rather than a copy, clearing and refilling arr_list and then calling
 * notifyDataSetChanged changes what this adapter shows.
 */
public class CustomAdapter extends ArrayAdapter {
    private ArrayList dataSet;
    Context mContext;
    /**
     * Name of the row whose checkbox was last clicked. The modify button uses it as the key of the
     * row to update.
     */
    String name;
    SQLiteDatabase db;
    /**
     * Checked state from the most recent checkbox click in any row, false again after each reload.
     * The modify button does nothing but show a toast while it is false.
     */
    boolean checkbox_value;
    /**
     * Names of rows ticked since the last reload. Unticking a row takes its name back out, and the
     * remove button deletes every name listed, or shows a toast while none is.
     */
    private ArrayList remove_list = new ArrayList();

    private static class ViewHolder {
        TextView Name;
        TextView Digit;
        TextView Code;
        CheckBox checkBox;
    }

    public CustomAdapter(ArrayList data, Context context) {
        super(context, R.layout.list_new, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public ListData getItem(int position) {
        return  (ListData) dataSet.get(position);
    }
    @Override

    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        // On the first bind, opens the same Trial.db that Main2Activity uses, and later binds keep
        // that handle. If the table is missing, it is created here with the columns in the order
        // Name, digit, code. Every query names its columns, so either creator's column order reads
        // back the same.
        if (db == null) {
            db = getContext().openOrCreateDatabase("Trial.db", Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists Sample(Name text,digit INTEGER,code text)");
        }

        final ViewHolder viewHolder;
        View view;

        // Listeners are attached only when a row view is inflated. A recycled view keeps its
        // holder and the listener bound to that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.list_new, parent, false);
            viewHolder.Name = view.findViewById(R.id.textview_1);
            viewHolder.Digit = view.findViewById(R.id.textview_2);
            viewHolder.Code = view.findViewById(R.id.textview_3);
            viewHolder.checkBox = view.findViewById(R.id.checkbox_id);
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Values are read from the row's views at click time, so a recycled view
                    // reports the item it was last bound to.
                    name = viewHolder.Name.getText().toString();
                    String digit = viewHolder.Digit.getText().toString();
                    String code = viewHolder.Code.getText().toString();
                    checkbox_value = viewHolder.checkBox.isChecked();

                    Main2Activity.et_name.setText(name);
                    Main2Activity.et_code.setText(code);
                    Main2Activity.et_name.requestFocus();
                    Main2Activity.et_name.setFocusable(true);
                    Main2Activity.tv_digit_spinner_txt.setText(digit);
                    Main2Activity.et_name.setSelection(Main2Activity.et_name.getText().length());

                    // A tick records the name and an untick takes it back out.
                    if (checkbox_value) {
                        remove_list.add(name);
                        Log.i("remove_list: " , " " +remove_list);
                    } else {
                        remove_list.remove(name);
                    }
                }
            });

            // The single modify button gets a new listener each time a row is inflated, and the
            // last one wins. Every one of them reads the same adapter fields, so they all behave
            // alike.
            Main2Activity.modify_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkbox_value == false) {
                        Utils.showShortToast(getContext().getString(R.string.empty_modify_txt), getContext());
                    }
                    else {
                        String code = Main2Activity.et_code.getText().toString();
                        String digit = Main2Activity.tv_digit_spinner_txt.getText().toString();

                        ContentValues cv = new ContentValues();
                        cv.put("Name", Main2Activity.et_name.getText().toString().trim());
                        cv.put("digit", digit);
                        cv.put("code", code);
                        // Passes when no other row already holds the typed name, ignoring case, so
                        // a row can keep its own name. The update matches on the old name, so
                        // every row with exactly that name is changed.
                        if (isNameFreeExcept(name)) {
                            // An empty name skips the update without any message.
                            if (!Main2Activity.et_name.getText().toString().isEmpty()) {
                            db.update("Sample", cv, "Name =?", new String[]{String.valueOf(name)});
                            Main2Activity.arr_list.clear();
                            getValues();
                            Main2Activity.remove_adapter.notifyDataSetChanged();
                            Main2Activity.et_name.setText("");
                            Main2Activity.et_code.setText("");
                        }}else {
                            Utils.showShortToast(getContext().getString(R.string.name_already_exists), getContext());
                            Main2Activity.arr_list.clear();
                            getValues();
                            Main2Activity.remove_adapter.notifyDataSetChanged();
                        }}
                }
            });

            Main2Activity.remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (remove_list.isEmpty()) {
                        Utils.showShortToast(getContext().getString(R.string.empty_delete_txt), getContext());
                    } else {
                        // Each pass deletes one name and reloads the list, which empties
                        // remove_list, so the loop runs over a copy. A name that is no longer in
                        // the table deletes nothing.
                        for (Object picked : new ArrayList(remove_list)) {
                            db.delete("Sample", "Name=?", new String[]{String.valueOf(picked)});
                            Main2Activity.arr_list.clear();
                            getValues();
                            Main2Activity.remove_adapter.notifyDataSetChanged();
                            Main2Activity.et_name.setText("");
                            Main2Activity.et_code.setText("");
                        }
                    }
                }
            });

            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Binding runs for both new and recycled views. setChecked does not fire the
        // OnClickListener, so binding never changes remove_list. A box shows ticked exactly while
        // its name is picked, also when the list lays its rows out again; a reload empties
        // remove_list, so every box shows unchecked after it.
        ListData dataModel = getItem(position);
        viewHolder.Name.setText(dataModel.name);
        viewHolder.Digit.setText(dataModel.digit);
        viewHolder.Code.setText(dataModel.code);
        viewHolder.checkBox.setChecked(remove_list.contains(dataModel.name));
        return view;
    }

    /**
     * Every reload, here or in Main2Activity, shows all boxes unticked, so nothing stays picked.
     */
    @Override
    public void notifyDataSetChanged() {
        checkbox_value = false;
        remove_list.clear();
        super.notifyDataSetChanged();
    }

    /**
     * Returns true when the name is not yet in Sample. The comparison ignores case and is done in
     * Java over all names, so an empty table gives true.
     */
    public boolean isNameFree(String name) {
        Cursor checkCur = db.rawQuery("select Name from Sample", null);
        List<String> namelist = new ArrayList<>();
        if (checkCur.moveToFirst()) {
            do {
                namelist.add(checkCur.getString(0));
            } while (checkCur.moveToNext());
        }
        checkCur.close();
        for (String names : namelist) {
            if (names.equalsIgnoreCase(name)) {
                return false;
            }
        }
        return true;

    }


    // True when no row other than the given one already uses the name typed in et_name.
    public boolean isNameFreeExcept(String name) {
        // SQL != compares exactly and case-sensitively, so only the row's own exact name is
        // excluded. Rows whose Name is NULL never match this filter.
        String str = "select Name from Sample Where Name != ?";

        Cursor checkCur = db.rawQuery(str, new String[]{String.valueOf(name)});
        ArrayList<String> namelist = new ArrayList<>();
        if (checkCur.moveToFirst()) {
            do {
                namelist.add(checkCur.getString(0));
            } while (checkCur.moveToNext());
        }
        checkCur.close();
        for (String names : namelist) {
            if (names.equalsIgnoreCase(Main2Activity.et_name.getText().toString().trim())) {
                return false;
            }
        }
        return true;

    }


    /**
     * Refills the shared arr_list from Sample. The "" + concatenation turns an SQL NULL into the
     * text "null", and digit is read as text.
     */
    private void getValues() {
        Main2Activity.arr_list.clear();

        Cursor cursor = db.rawQuery("SELECT Name,digit,code From Sample", null);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(0);
                String digit = cursor.getString(1);
                String code = cursor.getString(2);

                Main2Activity.arr_list.add(new ListData("" + name, "" + digit, "" + code,false));

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

}
