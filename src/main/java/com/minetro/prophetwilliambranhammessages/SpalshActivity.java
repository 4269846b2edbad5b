/*
 * Splash screen that makes sure the English and Telugu SQLite database files exist on the device.
 * On first run it copies each one from the bundled assets. It then slides two text views in after
 * 1 s and opens MainActivity after 3 s, finishing itself. If either copy fails, onCreate returns
 * before anything is scheduled, so the splash stays on screen and MainActivity is not started.
 */
package com.minetro.prophetwilliambranhammessages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.minetro.prophetwilliambranhammessages.database.DatabaseHelperEnglish;
import com.minetro.prophetwilliambranhammessages.database.DatabaseHelperTelugu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SpalshActivity extends Activity {

    TextView splash_text,titleright;
    Animation connectTransAnim, connectTransAnim1;

    private DatabaseHelperEnglish mDBHelperEnglish;
    private DatabaseHelperTelugu mDBHelperTelugu;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_activity);
        splash_text = findViewById(R.id.spalsh_text);
        titleright = findViewById(R.id.titleright);

        connectTransAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        connectTransAnim1 = AnimationUtils.loadAnimation(this,R.anim.slide_bottom);

        mDBHelperEnglish = new DatabaseHelperEnglish(this);
        // The copy runs only when no file exists yet at this path in the app's database directory.
        // Calling getReadableDatabase first lets the helper create its database, and the copy then
        // overwrites that database at the path the helper reports.
        File database = getDatabasePath("englishdb.db");
        if (!database.exists()) {
            mDBHelperEnglish.getReadableDatabase();
            if (copyDatabaseEnglish(this))
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // Returning here skips the Telugu check and all three delayed tasks.
                return;
            }
        }

        mDBHelperTelugu = new DatabaseHelperTelugu(this);
        File database1 = getDatabasePath("telugudb.db");
        if (!database1.exists()) {
            // Same first-run step as for English: the helper opens its database before the asset
            // is copied over it.
            mDBHelperTelugu.getReadableDatabase();
            if (copyDatabaseTelugu(this))
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Both text animations use the same 1000 ms delay, so they start together.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                titleright.setVisibility(View.VISIBLE);
                titleright.setAnimation(connectTransAnim);
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splash_text.setVisibility(View.VISIBLE);
                splash_text.setAnimation(connectTransAnim1);
            }
        }, 1000);

        // MainActivity starts after 3000 ms, once both 1000 ms animations have been shown, and
        // the splash finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SpalshActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    /**
     * Closes the helper's database before writing, so the file is replaced while no connection
     * holds it open. The bytes are copied in 1024-byte chunks until read returns -1. Any exception
     * is printed and reported as false, which makes onCreate stop.
     */
    private boolean copyDatabaseEnglish(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("englishdb.db");
            SQLiteDatabase db = mDBHelperEnglish.getReadableDatabase();
            String path = db.getPath();
            db.close();

            OutputStream outputStream = new FileOutputStream(path);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same copy as copyDatabaseEnglish, but from the Telugu asset to the Telugu helper's database
     * path.
     */
    private boolean copyDatabaseTelugu(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("telugudb.db");
            SQLiteDatabase db = mDBHelperTelugu.getReadableDatabase();
            String path = db.getPath();
            db.close();

            OutputStream outputStream = new FileOutputStream(path);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
