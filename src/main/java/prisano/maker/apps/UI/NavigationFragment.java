/*
 * Builds the drawer view. readApps parses the bundled JSON into moreappBean entries, which back a
 * vertical list through MoreDrawerAdapter. The click listener looks up the tapped position in that
 * same list and opens a market link for its package. A read or parse error leaves the list empty
 * or partly filled, and the drawer still shows.
 */
package prisano.maker.apps.UI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prisano.maker.apps.Adpter.MoreDrawerAdapter;
import prisano.maker.apps.Bean.moreappBean;
import prisano.maker.apps.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The right drawer's list of the maker's other apps, read from assets/moreapps.json; a tap opens
 * that app's store page.
 */
public class NavigationFragment extends Fragment {

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        // Declared final so the click listener can use the same list the adapter shows, which
        // keeps their positions in line.
        final ArrayList<moreappBean> apps = readApps();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewMoreApps);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MoreDrawerAdapter adapter = new MoreDrawerAdapter(getActivity(), apps);
        adapter.setClickListener(new MoreDrawerAdapter.MoreAppItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // As the settings dialog's Rate: a toast where no app handles the store link.
                Uri uri = Uri.parse("market://details?id=" + apps.get(position).getApp_Package());
                // A market: link needs an installed store app to handle it; the catch covers
                // devices without one.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Each entry names a package and the address of its image.
     */
    private ArrayList<moreappBean> readApps() {
        ArrayList<moreappBean> apps = new ArrayList<>();
        // try-with-resources closes the asset stream even when parsing throws.
        try (InputStream in = getActivity().getAssets().open("moreapps.json")) {
            // The "\\A" delimiter matches only at the start of the input, so next() returns the
            // whole file as one string.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject and getString throw JSONException on a missing key, which ends the
                // loop early; entries added before it stay in the list.
                JSONObject app = array.getJSONObject(i);
                apps.add(new moreappBean(app.getString("package"), app.getString("image")));
            }
        } catch (IOException | JSONException e) {
            // Errors are only logged, so the caller gets whatever was read before the failure.
            e.printStackTrace();
        }
        return apps;
    }
}
