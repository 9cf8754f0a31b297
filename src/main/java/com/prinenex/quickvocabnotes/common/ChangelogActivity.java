/*
 * Shows the app's release notes, with the newest version fully expanded in one container and each
 * older version in a collapsible row below it, plus a button that starts an email to the
 * developer. addAllVersionChanges builds each version's text with a SpannableStringBuilder, using
 * getBullet for icon bullets and TextHelper.boldify for emphasis, and passes it to addVersion.
 * addVersion uses versionIndex to send only its first call to addCurrentVersion, so call order
 * decides which entry is shown as current. Each older row keeps its open or closed state in its
 * hint text and scrolls the page to the bottom after each toggle.
 */
package com.prinenex.quickvocabnotes.common;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.context.IconicsLayoutInflater2;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.helpers.TextHelper;

public class ChangelogActivity extends AppCompatActivity {

	private FrameLayout currentVersionParentFL;
	private LinearLayout previousVersionParentLL;
	/**
	 * Counts addVersion calls only far enough to single out the first one; it is raised once,
	 * after the current version is added. A new activity starts at 0, and calling
	 * addAllVersionChanges again on the same instance would put every entry under the previous
	 * versions.
	 */
	int versionIndex = 0;
	private NestedScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the Iconics factory is installed before AppCompat or
		// setContentView inflate any view.
		LayoutInflaterCompat.setFactory2(getLayoutInflater(), new IconicsLayoutInflater2(getDelegate()));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changelog);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_no_animation);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		FloatingActionButton fab = findViewById(R.id.fab);
		// The floating button starts an email to the developer, like the email row on the about
		// screen.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TiagoUtils.emailDeveloper(ChangelogActivity.this);
			}
		});

		currentVersionParentFL = findViewById(R.id.current_version_container);
		previousVersionParentLL = findViewById(R.id.previous_version_container);

		scrollView = findViewById(R.id.changelog_SV);

		// Runs after both containers and the scroll view are looked up, because addVersion and its
		// click handlers use those fields.
		addAllVersionChanges();
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			// Called after finish so the slide-out animation replaces the default close
			// transition.
			overridePendingTransition(R.anim.trans_no_animation,R.anim.trans_right_out);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Each block resets ssb and calls addVersion, newest version first. The first block, 1.5.6,
	 * becomes the expanded current version, and each later one becomes a collapsed row appended
	 * below the one before. A new release belongs at the top of this method; placed anywhere else,
	 * it would be listed among the older versions while an older one is shown as current.
	 */
	private void addAllVersionChanges() {

		SpannableStringBuilder ssb;

		String version = "1.5.6";
		ssb = new SpannableStringBuilder();
		ssb.append(getBullet());
		// getBullet is appended before each item, and items are separated by blank lines; the last
		// item in each block has no trailing break, so no empty space follows it.
		ssb.append("Important ").append(TextHelper.boldify("bug-fixes")).append(" and ").append(TextHelper.boldify("improvements"));
		addVersion(version, ssb);

		version = "1.5.5";
		ssb = new SpannableStringBuilder();
		ssb.append(getBullet());
		ssb.append("Link to my new game ").append(TextHelper.boldify("Hangman Masters!")).append(" I hope you enjoy it and learn a lot =)").append("\n\n");
		ssb.append(getBullet()).append(TextHelper.boldify("Changelog")).append(" and ").append(TextHelper.boldify("update available")).append(" dialogs now are less disruptive").append("\n\n");
		ssb.append(getBullet()).append("Other ").append(TextHelper.boldify("bug-fixes")).append(" and ").append(TextHelper.boldify("improvements"));
		addVersion(version, ssb);

		version = "1.5.4";
		ssb = new SpannableStringBuilder();
		ssb.append(getBullet());
		ssb.append("Pressing back will interrupt audio (even when you are previewing a word)").append("\n\n");
		ssb.append(getBullet()).append("Other ").append(TextHelper.boldify("bug-fixes")).append(" and ").append(TextHelper.boldify("improvements."));
		addVersion(version, ssb);

		version = "1.5.3";
		ssb = new SpannableStringBuilder();
		ssb.append(getBullet());
		ssb.append("Mark card as").append(TextHelper.boldify(" learned ")).append("during a study session").append("\n\n");
		ssb.append(getBullet()).append("Code ").append(TextHelper.boldify("optimized ")).append("\n\n");
		ssb.append(getBullet()).append("Several ").append(TextHelper.boldify("bug-fixes")).append(" and ").append(TextHelper.boldify("improvements."));
		addVersion(version, ssb);

		version = "1.5.2";
		ssb = new SpannableStringBuilder();
		ssb.append(getBullet()).append(TextHelper.boldify("Edit ")).append("cards during a study session").append("\n\n");
		ssb.append(getBullet()).append("Sort by ").append(TextHelper.boldify("priority ")).append("(cards rated \"hard\" have higher priority)").append("\n\n");
		ssb.append(getBullet()).append("Confirmation dialog when canceling a study session").append("\n\n");
		ssb.append(getBullet()).append(TextHelper.boldify("Several bug-fixes and ")).append(TextHelper.boldify("improvements."));
		addVersion(version, ssb);

		version = "1.5.1";
		ssb = new SpannableStringBuilder();
		ssb.append(getBullet()).append("Brand new ").append(TextHelper.boldify("changelog ")).append(" screen!").append("\n\n");
		ssb.append(getBullet()).append("New ").append(TextHelper.boldify("Quick lists ")).append("- containing cards rated easy, good and hard").append("\n\n");
		ssb.append(getBullet()).append(TextHelper.boldify("New setting - ")).append("automatically select last list when app launches");
		addVersion(version, ssb);

		version = "1.5";
		ssb = new SpannableStringBuilder();
		ssb.append(getBullet()).append(TextHelper.boldify("Massive update! ")).append("The whole app has been improved and many new functions added!").append("\n\n");
		ssb.append(getBullet()).append(TextHelper.boldify("Flashcard study")).append(" - learn new words and memorize them easily.").append("\n\n");
		ssb.append(getBullet()).append(TextHelper.boldify("Quick lists")).append(" are automatically generated for you so you can review vocabulary that share the same context.").append("\n\n");
		ssb.append(getBullet()).append(TextHelper.boldify("Advanced editing")).append(" - easily copy-paste text from Wikipedia, definition, or translation.");
		addVersion(version, ssb);

		version = "1.4";
		ssb = new SpannableStringBuilder();
		ssb.append(getBullet()).append(TextHelper.boldify("Backup function")).append(" - keep your vocabulary safe in the cloud or SD card.").append("\n\n");
		ssb.append(getBullet()).append(TextHelper.boldify("Pro version")).append(" available - remove ads and create as many lists as you want!").append("\n\n");
		ssb.append(getBullet()).append("Several other ").append(TextHelper.boldify("improvements."));
		addVersion(version, ssb);

		version = "1.3";
		ssb = new SpannableStringBuilder();
		ssb.append(getBullet()).append("Create").append(TextHelper.boldify(" lists ")).append("to organise your vocabulary.").append("\n\n");
		ssb.append(getBullet()).append(TextHelper.boldify("Sort by")).append(" button in the main screen for easy access.").append("\n\n");
		ssb.append(getBullet()).append("New ").append(TextHelper.boldify("about screen")).append(" with more information and a link to my other apps.").append("\n\n");
		ssb.append(getBullet()).append("Improved look and stability.");
		addVersion(version, ssb);
	}

	/**
	 * Used only for the first version: it goes into the FrameLayout with its changes visible and
	 * its toggle arrow hidden, because this entry is never collapsed.
	 */
	private void addCurrentVersion(String versionName, SpannableStringBuilder builder) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View fieldView = inflater.inflate(R.layout.include_changelog_field, currentVersionParentFL, false);
		TextView version_title_TV = fieldView.findViewById(R.id.version_title_TV);
		TextView changes_TV = fieldView.findViewById(R.id.changes_TV);
		TextView toggle_changes_button_TV = fieldView.findViewById(R.id.toggle_changes_button_TV);

		toggle_changes_button_TV.setVisibility(View.GONE);
		version_title_TV.setText("version " + versionName);
		changes_TV.setText(builder);
		currentVersionParentFL.addView(fieldView);
	}

	/**
	 * Inflates the same row layout as addCurrentVersion, but into the previous-versions list,
	 * starting collapsed with the hint "show changes". The title row's click handler closes over
	 * this row's final views only, so each entry toggles on its own.
	 */
	private void addVersion(String versionName, SpannableStringBuilder builder) {
		if (versionIndex == 0){
			addCurrentVersion(versionName, builder);
			versionIndex++;
			return;
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View fieldView = inflater.inflate(R.layout.include_changelog_field, previousVersionParentLL, false);
		TextView version_title_TV = fieldView.findViewById(R.id.version_title_TV);
		final TextView version_hint_TV = fieldView.findViewById(R.id.version_hint_TV);
		final TextView changes_TV = fieldView.findViewById(R.id.changes_TV);
		final TextView toggle_changes_button_TV = fieldView.findViewById(R.id.toggle_changes_button_TV);
		RelativeLayout version_title_RL = fieldView.findViewById(R.id.version_title_RL);

		// The hint text doubles as the toggle state, since the click handler compares against this
		// literal. It must stay identical to the strings in that handler, case aside.
		version_hint_TV.setText("show changes");
		changes_TV.setVisibility(View.GONE);
		version_title_RL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A closed row shows its text, switches the hint to "hide changes" and rotates the
				// arrow, and an open row does the reverse; the hint is the only state kept, so
				// each row needs no extra field.
				if ("show changes".equalsIgnoreCase(version_hint_TV.getText().toString())){
					changes_TV.setVisibility(View.VISIBLE);
					version_hint_TV.setText("hide changes");
					TiagoUtils.rotateView(toggle_changes_button_TV, true, true);
				}
				else {
					changes_TV.setVisibility(View.GONE);
					version_hint_TV.setText("show changes");
					TiagoUtils.rotateView(toggle_changes_button_TV, false, true);
				}

				// scroll to the bottom
				scrollView.post(new Runnable() {
					// Posted so the scroll happens after the new visibility is laid out; it always
					// goes to the bottom of the whole page, not to the tapped row.
					@Override public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
			}
		});

		version_title_TV.setText("version " + versionName);
		changes_TV.setText(builder);
		// Rows are appended in call order, so older versions end up lower on the screen.
		previousVersionParentLL.addView(fieldView);
	}

	/**
	 * Returns a new three-space string whose first character is drawn as a 10dp coloured circle
	 * through an ImageSpan, leaving two spaces as the gap before the item text. A fresh span is
	 * built for each bullet because the same span object set twice in one text would appear only
	 * at its last position.
	 */
	public SpannableString getBullet(){
		String bullet = "   ";
		// we need a 3 space bullet
		SpannableString bulletSS = new SpannableString(bullet);

		// creating icon
		IconicsDrawable bulletIcon = new IconicsDrawable(this, CommunityMaterial.Icon.cmd_checkbox_blank_circle).color
				(
						ContextCompat.getColor(
								this,
								R.color.color_check
						)
				).respectFontBounds(true).sizeDp(10);

		// ALIGN_BASELINE lines the icon's bottom up with the text baseline rather than with the
		// line's descent.
		ImageSpan is = new ImageSpan(bulletIcon, DynamicDrawableSpan.ALIGN_BASELINE);
		// The span covers only index 0 to 1, exclusive at both ends, so text appended after it is
		// not drawn as part of the image.
		bulletSS.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return bulletSS;
	}

	/**
	 * Uses the same slide-out as the up button, so both ways of leaving look alike.
	 */
	@Override public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_no_animation,R.anim.trans_right_out);
	}
}
