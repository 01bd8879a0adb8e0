package com.example.admin.wsharepro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Opens the screens as the launcher does and reads or seeds Trial.db. */
class AppTestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SQLiteDatabase db() {
        return app().openOrCreateDatabase("Trial.db", Context.MODE_PRIVATE, null);
    }

    /** Adds rows to Sample as the item screen stores them, creating the table as the app does. */
    static void addItems(String... nameDigitPairs) {
        SQLiteDatabase db = db();
        db.execSQL("create table if not exists Sample(Name text,digit INTEGER,code text)");
        for (int i = 0; i < nameDigitPairs.length; i += 2) {
            ContentValues cv = new ContentValues();
            cv.put("Name", nameDigitPairs[i]);
            cv.put("digit", nameDigitPairs[i + 1]);
            cv.put("code", "c" + i);
            db.insert("Sample", null, cv);
        }
    }

    static MainActivity launchMain() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        // The permission request goes out as a started activity; later checks look past it.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Lays the list out on a phone-sized area, so its rows are there to click. */
    static ListView laidOut(ListView list) {
        return laidOut(list, 1600);
    }

    static ListView laidOut(ListView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row of the query, its columns joined by "|". */
    static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = db().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
