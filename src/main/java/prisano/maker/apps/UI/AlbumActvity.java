package prisano.maker.apps.UI;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import prisano.maker.apps.Adpter.PagerDataAdapter;
import prisano.maker.apps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pages through the PNG collages saved in the app's folder, opening on the one whose file URI
 * comes in the "URI" extra.
 */
public class AlbumActvity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        ArrayList<String> paths = new ArrayList<>();
        int current = 0;
        File[] files = new File(getString(R.string.app_file_path)).listFiles();
        if (files != null) {
            // Saved names carry the save time, so name order is save order.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(".png")) {
                    // An unknown URI, such as "null" after a failed save, opens the first page.
                    if (Uri.fromFile(file).toString().equals(getIntent().getStringExtra("URI"))) {
                        current = paths.size();
                    }
                    paths.add(file.getPath());
                }
            }
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPagerAlbum);
        viewPager.setAdapter(new PagerDataAdapter(this, paths));
        viewPager.setCurrentItem(current);
    }
}
