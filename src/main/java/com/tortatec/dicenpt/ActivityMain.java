/*
 * Shows one of three screens in content_frame, with a drawer list to choose among them. The home
 * button opens and closes the drawer, and choosing an item swaps the screen and hides the drawer.
 * An interstitial ad is loaded at start but shown only when showInterstitial is called. openDrawer
 * and showInterstitial are public so that the hosted screens can reach them through their
 * activity.
 */
package com.tortatec.dicenpt;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tortatec.dicenpt.theme.ActionBarColoring;

public class ActivityMain extends Activity {
	private ListView drawer;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		new ActionBarColoring(this).getColor(getActionBar())
				.setDisplayHomeAsUpEnabled(true);

		interstitial = new InterstitialAd(this);
		interstitial.loadAd(new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build());

		// drawer items: 0 translate, 1 favorites, 2 add word
		drawer = findViewById(R.id.left_drawer);
		drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showFragment(position);
			}
		});
		// On recreation the fragment manager restores the last screen, so the translate screen is
		// added only on a first start.
		if (savedInstanceState == null)
			showFragment(0);
	}

	private void showFragment(int position) {
		// Any position other than 0 or 1 falls through to the add-word screen.
		Fragment fragment = position == 0 ? new FragmentTranslate()
				: position == 1 ? new FragmentFavorites() : new FragmentAddNew();
		getFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		drawer.setVisibility(View.GONE);
	}

	public void openDrawer() {
		drawer.setVisibility(View.VISIBLE);
	}

	public void showInterstitial() {
		interstitial.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			drawer.setVisibility(drawer.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
