/*
 * Lists the saved drawings by name and shows an empty view when there are none.
 */
package com.zalmeto.jnhuahua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalmeto.jnhuahua.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My works: the names of the drawings saved under files/drawFiles. */
public class WorksActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, WorksActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works);
        List<String> names = new ArrayList<>();
        // File.list gives null when the folder is missing or cannot be read, hence the null check.
        // Only names ending in .png pass the filter.
        String[] files = new File(getFilesDir(), "drawFiles").list((dir, name) -> name.endsWith(".png"));
        if (files != null) {
            // Sorted by name so the order does not depend on the file system.
            Arrays.sort(files);
            for (String file : files) {
                // Strips the extension, so "cat.png" becomes "cat".
                names.add(file.substring(0, file.length() - ".png".length()));
            }
        }
        ListView list = findViewById(R.id.lv_works);
        list.setEmptyView(findViewById(R.id.tv_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
