/*
 * Builds the about screen: a toolbar with up navigation, an email row, a logo that opens the
 * developer's store page, buttons for related apps, and a collapsible list of third-party
 * libraries with their licences. onCreate wires the click handlers and fills both lists through
 * addAction and addLibrary, each of which inflates one row per call into a fixed container. The
 * libraries section starts hidden, and refreshToggleLibraries shows or hides it to match
 * librariesTabToggled. Email, logo and app-button clicks set userHasInteracted, and onDestroy
 * reads that flag to report a visit that ended without any of them.
 */
package com.prinenex.quickvocabnotes.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;

import com.mikepenz.iconics.context.IconicsLayoutInflater2;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.helpers.DialogHelper;
import com.prinenex.quickvocabnotes.helpers.FireAnalytics;

public class AboutActivity extends AppCompatActivity {

	static {
		// Lets AppCompat load vector drawables from resources in places such as compound drawables
		// on older platform versions; as a static block it runs once when the class loads, before
		// any instance inflates its layout.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}
	private ScrollView scrollView;
	private TextView toggleLibrariesTV;
	private LinearLayout librariesContentLL;
	private TextView libraries_hint_TV;
	/**
	 * Set by the email, logo and app-button clicks but not by the libraries toggle; onDestroy
	 * reports "No action" only while it is still false.
	 */
	private boolean userHasInteracted = false;

	/**
	 * Expanded state of the libraries section; it starts false to match the GONE visibility set in
	 * onCreate, and refreshToggleLibraries derives every view of the section from it.
	 */
	private boolean librariesTabToggled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Installs the Iconics factory before super.onCreate so it is in place before AppCompat or
		// setContentView inflate anything; an inflater accepts only one factory, and wrapping
		// getDelegate() keeps AppCompat's own view substitution working alongside icon handling.
		LayoutInflaterCompat.setFactory2(getLayoutInflater(), new IconicsLayoutInflater2(getDelegate()));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Plays the slide-in for this screen; the matching exit animation is applied in
		// onOptionsItemSelected and onBackPressed.
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_no_animation);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("About (v1.5.6)");
		}

		scrollView = findViewById(R.id.scrollView);
		toggleLibrariesTV = findViewById(R.id.toggle_libraries_button_TV);
		libraries_hint_TV = findViewById(R.id.libraries_hint_TV);
		LinearLayout emailLL = findViewById(R.id.email_LL);
		RelativeLayout librariesRL = findViewById(R.id.libraries_RL);
		librariesContentLL = findViewById(R.id.libraries_content_LL);
		ImageView logoIV = findViewById(R.id.logoIV);

		emailLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				userHasInteracted = true;
				FireAnalytics.sendAboutScreenEvents(AboutActivity.this, "Email developer");
				TiagoUtils.emailDeveloper(AboutActivity.this);
			}
		});

		// The hidden state and hint text set here agree with librariesTabToggled being false, so
		// the first tap expands the section.
		librariesContentLL.setVisibility(View.GONE);
		libraries_hint_TV.setText("click to expand");
		librariesRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// show more, with animation
				librariesTabToggled = !librariesTabToggled;
				// The flag is flipped first because refreshToggleLibraries reads it to choose the
				// direction; a second tap returns the section to collapsed.
				refreshToggleLibraries();
			}
		});
		logoIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TiagoUtils.openInExternalBrowser(AboutActivity.this, "https://play.google.com/store/apps/dev?id=1234567890123456789");
				userHasInteracted = true;
				FireAnalytics.sendAboutScreenEvents(AboutActivity.this, "Visit dev page");
			}
		});

		// The six apps are checked twice: the first pass adds only those not installed and the
		// second only those installed, so each app gets exactly one button and uninstalled apps
		// come first. For example, if only the jokes app is installed, the other five are listed
		// and the jokes button comes last.
		if (!TiagoUtils.with(this).isPackageInstalled("com.example.hangmanmaster")) {
			addAction("Hangman Masters", ContextCompat.getDrawable(this, R.drawable.img_icon_hangman), "com.example.hangmanmaster");
		}
		if (!TiagoUtils.with(this).isPackageInstalled("com.example.esldailyshot")) {
			addAction("English Pills", ContextCompat.getDrawable(this, R.drawable.img_icon_pills), "com.example.esldailyshot");
		}
		if (!TiagoUtils.with(this).isPackageInstalled("com.example.tspeak")) {
			addAction("Quick Pronunciation", ContextCompat.getDrawable(this, R.drawable.img_icon_quick_pron), "com.example.tspeak");
		}
		if (!TiagoUtils.with(this).isPackageInstalled("com.example.onlyjokes")) {
			addAction("Only Jokes", ContextCompat.getDrawable(this, R.drawable.img_icon_jokes), "com.example.onlyjokes");
		}
		if (!TiagoUtils.with(this).isPackageInstalled("com.example.questionprompt")) {
			addAction("Questionary", ContextCompat.getDrawable(this, R.drawable.img_icon_prompt), "com.example.questionprompt");
		}
		if (!TiagoUtils.with(this).isPackageInstalled("com.example.englishcommunityhub")) {
			addAction("English Hub", ContextCompat.getDrawable(this, R.drawable.img_icon_hub), "com.example.englishcommunityhub");
		}
		if (TiagoUtils.with(this).isPackageInstalled("com.example.hangmanmaster")) {
			addAction("Hangman Masters", ContextCompat.getDrawable(this, R.drawable.img_icon_hangman), "com.example.hangmanmaster");
		}
		if (TiagoUtils.with(this).isPackageInstalled("com.example.esldailyshot")) {
			addAction("English Pills", ContextCompat.getDrawable(this, R.drawable.img_icon_pills), "com.example.esldailyshot");
		}
		if (TiagoUtils.with(this).isPackageInstalled("com.example.tspeak")) {
			addAction("Quick Pronunciation", ContextCompat.getDrawable(this, R.drawable.img_icon_quick_pron), "com.example.tspeak");
		}
		if (TiagoUtils.with(this).isPackageInstalled("com.example.onlyjokes")) {
			addAction("Only Jokes", ContextCompat.getDrawable(this, R.drawable.img_icon_jokes), "com.example.onlyjokes");
		}
		if (TiagoUtils.with(this).isPackageInstalled("com.example.questionprompt")) {
			addAction("Questionary", ContextCompat.getDrawable(this, R.drawable.img_icon_prompt), "com.example.questionprompt");
		}
		if (TiagoUtils.with(this).isPackageInstalled("com.example.englishcommunityhub")) {
			addAction("English Hub", ContextCompat.getDrawable(this, R.drawable.img_icon_hub), "com.example.englishcommunityhub");
		}

		// Each call appends one row to the libraries container, which is still GONE, so these rows
		// only show once the section is expanded.
		addLibrary("Simple Tooltip", "Copyright (c) 2016 Alex Sample", getString(R.string.mit_license));
		addLibrary("Android Iconics", "Copyright (c) 2016 Sam Example", getString(R.string.apache_license));
		addLibrary("Android Checkout", "Copyright (c) 2016 devuser aka dev.placeholder", getString(R.string.apache_license));

		// Sent on every onCreate, so each visit is counted whether or not the user then acts.
		FireAnalytics.sendAboutScreenEvents(AboutActivity.this, "Screen opened");
	}

	/**
	 * Pairs with the opening event: a visit with no email, logo or app-button click is reported as
	 * "No action" when the activity is destroyed.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if (!userHasInteracted) {
			FireAnalytics.sendAboutScreenEvents(AboutActivity.this, "No action");
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			// Called after finish so the slide-out animation replaces the default close
			// transition.
			overridePendingTransition(R.anim.trans_no_animation, R.anim.trans_right_out);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Inflates one app button into about_buttons_LL, looking the container up on each call.
	 * Passing attachToRoot false lets the row take its layout parameters from the container, while
	 * the explicit addView adds it. goToLink receives a package name, which performSuggestedAction
	 * forwards.
	 */
	private void addAction(String text, Drawable imgRes, String goToLink) {
		LinearLayout main_ll = findViewById(R.id.about_buttons_LL);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View button = inflater.inflate(R.layout.include_about_app_button, main_ll, false);
		CardView button_CV = button.findViewById(R.id.about_button_CV);
		ImageView icon_IV = button.findViewById(R.id.icon_IV);
		TextView text_TV = button.findViewById(R.id.text_TV);

		icon_IV.setImageDrawable(imgRes);
		button_CV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performSuggestedAction(goToLink);
			}
		});
		text_TV.setText(text);

		main_ll.addView(button);
	}

	/**
	 * Opens the store listing for the given package, marks the visit as interacted and logs
	 * "Download " followed by the package name.
	 */
	private void performSuggestedAction(String url) {
		TiagoUtils.with(this).goToGooglePlay(url);
		userHasInteracted = true;
		FireAnalytics.sendAboutScreenEvents(AboutActivity.this, "Download " + url);
	}

	/**
	 * Inflates one library row with its name, its author and a "Read licence" link; licenceText is
	 * kept only by the span's click handler, which shows it in a dialog titled with libName when
	 * tapped.
	 */
	private void addLibrary(String libName, String authorName, String licenceText) {
		LinearLayout libraries_content_LL = findViewById(R.id.libraries_content_LL);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View libraryView = inflater.inflate(R.layout.include_about_libs_button, libraries_content_LL, false);
		TextView lib_name_TV = libraryView.findViewById(R.id.lib_name_TV);
		TextView author_name_TV = libraryView.findViewById(R.id.author_name_TV);
		TextView display_licence_TV = libraryView.findViewById(R.id.display_licence_TV);

		String linkText = "Read licence";
		SpannableString readLicenceSS = new SpannableString(linkText);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				DialogHelper.simpleAlertDialog(AboutActivity.this, libName, licenceText);
			}
		};
		// The span covers the whole link text, from 0 to its length, so a tap anywhere on it opens
		// the dialog.
		readLicenceSS.setSpan(clickableSpan, 0, readLicenceSS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod the TextView does not route touches to a ClickableSpan, so
		// the link would look styled but do nothing.
		display_licence_TV.setMovementMethod(LinkMovementMethod.getInstance());
		display_licence_TV.setText(readLicenceSS, TextView.BufferType.SPANNABLE);

		lib_name_TV.setText(libName);
		author_name_TV.setText(authorName);

		libraries_content_LL.addView(libraryView);
	}

	/**
	 * Drives the libraries section from librariesTabToggled: when true it is visible, the hint
	 * reads "click to hide" and the arrow is rotated; when false it is GONE, the hint reads "click
	 * to expand" and the arrow is rotated back.
	 */
	private void refreshToggleLibraries() {
		if (librariesTabToggled) {
			librariesContentLL.setVisibility(View.VISIBLE);
			libraries_hint_TV.setText("click to hide");
			TiagoUtils.rotateView(toggleLibrariesTV, true, true);
		}
		else {
			librariesContentLL.setVisibility(View.GONE);
			libraries_hint_TV.setText("click to expand");
			TiagoUtils.rotateView(toggleLibrariesTV, false, true);
		}

		// scroll to the bottom
		scrollView.post(new Runnable() {
			// Posted rather than run at once so it happens after the visibility change has been
			// laid out; scrolling immediately would use the old content height and stop short of
			// the new bottom.
			@Override public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	/**
	 * Uses the same slide-out as the up button, so both ways of leaving look alike.
	 */
	@Override public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_no_animation, R.anim.trans_right_out);
	}
}
