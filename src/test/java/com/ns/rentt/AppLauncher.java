/*
 * Launches the app's splash activity under Robolectric with native graphics, driven through
 * Device, and carries the app's stored preferences across runs through a JSON state file: restore
 * fills the preference files before launch and save writes three of them back afterwards. If the
 * rentt.link property is set, a VIEW intent carrying that URI and a "source" extra replaces the
 * launcher intent. After launch the device is stepped twice more per second of waiting, then the
 * top screen's class, its visible text and a PNG rendering of its window are output.
 */
package com.ns.rentt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ns.rentt.features.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The program's start (README: tools/start.sh): the app as a device launches it, against the
 * replacement server that rentt.server names. The app's stored preferences are kept in
 * target/app-state.json between runs; -Drentt.link=URL opens a share link instead.
 * Prints the visible text of the screen reached and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * The preference files written back by save; restore fills whatever files the state file
     * names.
     */
    private static final String[] PREFS = {"app_data", "sharedApp", "sharedOrder"};
    private final File state = new File("target/app-state.json");
    private final Gson gson = new Gson();

    @Test
    public void run() throws Exception {
        // Sets the server URL properties and the ANDROID_ID before restore and before any activity
        // is created.
        Device.boot();
        restore();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The empty default means no link, so the launcher intent stays.
        String link = System.getProperty("rentt.link", "");
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)
                    .putExtra("source", "browser");
        }
        Device device = new Device();
        device.launch(intent);
        // pictures come over https on the image loaders' threads (slow on a freshly started server)
        for (int i = 0; i < 20; i++) {
            // Each pass gives about 110 ms of real time (this sleep plus the one inside step) and
            // 100 ms of app time, so 20 passes wait about 2.2 s.
            Thread.sleep(100);
            device.step();
        }
        Activity screen = device.top();
        // Saved before rendering, so the state is kept even if printing or drawing throws.
        save();
        System.out.println("== screen: " + screen.getClass().getName());
        for (String line : Device.visibleText(screen)) System.out.println(line);
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a view not yet laid out (0 x 0) gives a
        // 1 x 1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/screen.png");
    }

    private void restore() throws Exception {
        // On a first run there is no file, and the app starts with empty preferences.
        if (!state.exists()) return;
        // Gson reads every JSON number into an untyped Object as a Double, so the stored types
        // have to be guessed below.
        Map<String, Map<String, Object>> all = gson.fromJson(
                new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Map<String, Object>>>() { }.getType());
        for (Map.Entry<String, Map<String, Object>> file : all.entrySet()) {
            SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                    .getSharedPreferences(file.getKey(), Context.MODE_PRIVATE).edit();
            for (Map.Entry<String, Object> e : file.getValue().entrySet()) {
                Object v = e.getValue();
                // A number is stored as an int, e.g. 3.0 becomes 3; anything that is neither
                // boolean nor number is stored through String.valueOf.
                if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
                else if (v instanceof Number) editor.putInt(e.getKey(), ((Number) v).intValue());
                else editor.putString(e.getKey(), String.valueOf(v));
            }
            // commit writes synchronously, so the values are in place before the splash screen
            // reads them.
            editor.commit();
        }
    }

    private void save() throws Exception {
        // getAll gives each file's current entries, or an empty map for an unused file.
        Map<String, Map<String, ?>> all = new HashMap<>();
        for (String name : PREFS) {
            all.put(name, RuntimeEnvironment.getApplication()
                    .getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
        }
        // Overwrites the whole state file; the target directory has to exist already, or the write
        // throws.
        Files.write(state.toPath(), gson.toJson(all).getBytes(StandardCharsets.UTF_8));
    }
}
