/*
 * Runs a toy phone keypad screen: each digit key extends a chain of prefix strings, shows a digit
 * picture in the next of six slots and, unless muted, plays a tone or a spoken digit. The call key
 * looks up the typed three- or four-digit code in fixed tables and opens OnCall2Activity,
 * OnCallActivity or ChooseSoundActivity, passing the chosen index as a string extra. The prefix
 * strings, the slot images and the musicMode, muted and rated flags are shared by the click
 * handlers, so each path that resets the entry clears strings and slots together. onCreate wires
 * every view and listener, starts a one-second clock and, when online, a Firebase listener that
 * fills a promo banner, app name and icon. onDestroy stops the clock and detaches that listener.
 */
package com.evlelor.branevex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import b.b.k.r;

import app.branevex.callflow.OnCallLaunchTask;

import c.c.b.a.a.g;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;
import java.util.Timer;

public class MainActivity extends AppCompatActivity implements OnClickListener
{
		public ImageView oneButton;
		public ImageView twoButton;
		public ImageView threeButton;
		public ImageView fourButton;
		public ImageView fiveButton;
		public ImageView sixButton;
		public ImageView sevenButton;
		public ImageView eightButton;
		public ImageView nineButton;
		public ImageView zeroButton;
		public ImageView callButton;
		public ImageView clearButton;
		public ImageView muteButton;
		public ImageView changeVoiceButton;
		public ImageView towerImage;
		public ImageView batteryImage;
		/**
		 * Filled left to right by showDigitImage, where a slot counts as free while its drawable
		 * is null; slots are emptied by setting resource 0.
		 */
		public ImageView digitSlot1, digitSlot2, digitSlot3, digitSlot4, digitSlot5, digitSlot6;
		/**
		 * 0 makes digit keys play tone sounds and 1 makes them play spoken digits; the
		 * change-voice key toggles between the two.
		 */
		public int musicMode = 0;
		/**
		 * muted is only ever 0 or 1 in this class; paused is 1 from onPause until onPostResume;
		 * position is the index found from thirdDigits, or 50 when no code matches.
		 */
		public int muted = 0, paused = 0, position, adCount = 0;
		/**
		 * firstDigits holds one digit, secondDigits two and thirdDigits three; the fourth digit
		 * goes into fourthDigits and sets thirdDigits back to null, so "2874" leaves thirdDigits
		 * null and fourthDigits "2874".
		 */
		public String firstDigits, secondDigits, thirdDigits, fourthDigits;
		/**
		 * String form of the index found from fourthDigits. It is reset to null only after
		 * OnCall2Activity starts, so an unknown code leaves "50" here.
		 */
		public String soundIndex;

		// Ads
		public g interstitialAd;
		public TextView clockText;
		public ImageView giftBox;
		public ImageView rateButton;
		/**
		 * true when the rate dialog was opened from the gift box and false when it was opened by
		 * Back; the rate button reads it to choose between opening the store and finishing.
		 */
		public boolean rated = false;

		public FrameLayout mainFrame, rateDialogFrame;
		public Button installButton, closeButton;
		/**
		 * Package shown on the store page by the install button; it stays null until Firebase
		 * sends one, and the button then falls back to this app's own package.
		 */
		public String installPackage;
		public DatabaseReference databaseRef;
		/**
		 * Kept so onDestroy can remove the same listener instance that was attached to
		 * databaseRef.
		 */
		public ValueEventListener bannerListener;
		public CountDownTimer clockTimer;
		public ImageView bannerImage;
		public TextView appNameText;
		public ImageView appImage;

		/**
		 * Called only from onCreate. When connected, it keeps listening at the node until onDestroy,
		 * so every change there runs onDataChange again. Without a connection no listener is
		 * attached, and the install button stays hidden.
		 */
		private void getAppDetailsFromFirebase ()
				{
						// getActiveNetworkInfo returns null when no network is active, which the
						// next line treats as offline.
						NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
						boolean isConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
						if (isConnected)
						{
								FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

								// Listens at the pj/babycall node; the banner data is read from
								// its "banner" child.
								databaseRef = firebaseDatabase.getReference().child("pj").child("babycall");

								/**
								 * Attach a listener to read the data at the reference
								 */
								bannerListener = databaseRef.addValueEventListener(new ValueEventListener()
								{
										@Override
										public void onDataChange (final DataSnapshot snapshot)
												{
														try
														{
																// getValue maps the child's keys onto a
																// BannerDatabase, and returns null when the child is
																// missing, which skips all the UI updates below.
																BannerDatabase bannerDatabase = snapshot.child("banner").getValue(BannerDatabase.class);
																if (bannerDatabase != null)
																{
																		String packageName = bannerDatabase.getInstallpackage();
																		String bannerUrl = bannerDatabase.getBanner_url();
																		String appname = bannerDatabase.getAppname();
																		String appImageUrl = bannerDatabase.getImg_url();
																		String promoBanner = bannerDatabase.getPlay2();

																		// A null package keeps the value from an earlier
																		// callback, so one partial update does not erase a
																		// package already received.
																		if (packageName != null)
																		{
																				installPackage = packageName;
																		}
																		// With no banner URL the bundled q_banner drawable
																		// is shown, so the view is never left on an old
																		// remote image.
																		if (bannerUrl == null)
																		{
																			Glide.with(getApplicationContext()).load(R.drawable.q_banner).into(bannerImage);
																		}
																		else
																		{
																				Glide.with(getApplicationContext()).load(bannerUrl).into(bannerImage);
																		}
																		if (appname != null)
																		{
																				appNameText.setText(appname);
																		}
																		if (appImageUrl == null)
																		{
																			Glide.with(getApplicationContext()).load(R.drawable.ic_launcher).into(appImage);
																		}
																		else
																		{
																				Glide.with(getApplicationContext()).load(appImageUrl).into(appImage);
																		}
																		// Runs after the banner load into the same view, so
																		// when play2 is present its image replaces the
																		// banner URL image.
																		if (promoBanner != null)
																		{
																			Glide.with(getApplicationContext()).load(promoBanner).into(bannerImage);
																		}
																}
														}
														catch (Exception e)
														{
																// A failed mapping or view update is only printed;
																// the listener stays attached and runs again on the
																// next change.
																e.printStackTrace();
														}
												}

										@Override
										public void onCancelled (DatabaseError databaseError)
												{
														// A cancelled read only logs a warning; the views
														// keep whatever they showed before.
														Log.w("TAG", "Failed to read value.", databaseError.toException());
												}

								});
						}
						else
						{
								// Offline, no data can arrive, so the install button is hidden
								// rather than left to fall back to this app's package.
								installButton.setVisibility(View.GONE);
						}
				}

		public void playRubberBand (int viewId)
				{
						// Plays one 500 ms rubber-band animation on the view with this id; the key
						// handlers use it as press feedback.
						YoYo.with(Techniques.RubberBand).duration(500).repeat(0).playOn(findViewById(viewId));
				}

		@Override
		public void onCreate (Bundle savedInstanceState)
				{
						super.onCreate(savedInstanceState);
						// The layout must be set before any findViewById below, or every lookup
						// returns null.
						setContentView(R.layout.activity_main);

						// Fullscreen
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
						mainFrame = findViewById(R.id.mainFrameLayout);
						rateDialogFrame = findViewById(R.id.dialogRateFram);
						// The screen starts on the keypad frame, with the rate/exit dialog frame
						// hidden until the gift box or Back shows it.
						mainFrame.setVisibility(View.VISIBLE);
						rateDialogFrame.setVisibility(View.GONE);

						// installButton and bannerImage are looked up before
						// getAppDetailsFromFirebase, because its offline branch hides
						// installButton at once. The views the Firebase callback fills are all
						// assigned before onCreate returns.
						installButton = findViewById(R.id.installbtn);
						bannerImage = findViewById(R.id.q_banner);
						getAppDetailsFromFirebase();

						r.h0(this, getString(R.string.appAdsId));

						// Ad SetUp intertital
						interstitialAd = new g(this);
						interstitialAd.d(getString(R.string.interstitialAdsId));
						interstitialAd.b(new c.c.b.a.a.c_2.a_2().a());
						interstitialAd.c(new c.c.b.a.a.a_2()
						{
								@Override
								public void b ()
								{

										// Unless adCount is 2, this clears all four digit strings
										// and all six slots, like the clear key's else path. When
										// adCount is 2 it opens ChooseSoundActivity instead.
										if (adCount == 2)
										{
												Intent intent = new Intent(MainActivity.this, ChooseSoundActivity.class);
												startActivity(intent);

										}
										else
										{
												fourthDigits = null; thirdDigits = null; secondDigits = null; firstDigits = null;
												clearImage(MainActivity.this, digitSlot1);
												clearImage(MainActivity.this, digitSlot2);
												clearImage(MainActivity.this, digitSlot3);
												clearImage(MainActivity.this, digitSlot4);
												clearImage(MainActivity.this, digitSlot5);
												clearImage(MainActivity.this, digitSlot6);

										}

										// Each callback ends by calling b again with a freshly
										// built object, the same call made once during setup
										// above.
										interstitialAd.b(new c.c.b.a.a.c_2.a_2().a());
								}
						});
						// /ImageView Declarations
						oneButton = findViewById(R.id.one);
						// Every keypad key shares this activity's onClick, which dispatches on the
						// view id.
						oneButton.setOnClickListener(this);
						twoButton = findViewById(R.id.two);
						twoButton.setOnClickListener(this);
						threeButton = findViewById(R.id.three);
						threeButton.setOnClickListener(this);
						fourButton = findViewById(R.id.four);
						fourButton.setOnClickListener(this);
						fiveButton = findViewById(R.id.five);
						fiveButton.setOnClickListener(this);
						sixButton = findViewById(R.id.six);
						sixButton.setOnClickListener(this);
						sevenButton = findViewById(R.id.seven);
						sevenButton.setOnClickListener(this);
						eightButton = findViewById(R.id.eight);
						eightButton.setOnClickListener(this);
						nineButton = findViewById(R.id.nine);
						nineButton.setOnClickListener(this);
						zeroButton = findViewById(R.id.zero);
						zeroButton.setOnClickListener(this);
						callButton = findViewById(R.id.call);
						callButton.setOnClickListener(this);
						clearButton = findViewById(R.id.clearscreen);
						clearButton.setOnClickListener(this);
						muteButton = findViewById(R.id.mute);
						muteButton.setOnClickListener(this);
						changeVoiceButton = findViewById(R.id.changevoice);
						changeVoiceButton.setOnClickListener(this);
						// The layout drawables for the tower and battery images must be
						// AnimationDrawables, or the casts that follow throw ClassCastException;
						// start() begins their frame loops.
						towerImage = findViewById(R.id.towerAnimation);
						((AnimationDrawable) towerImage.getDrawable()).start();
						batteryImage = findViewById(R.id.betteryAnimation);
						((AnimationDrawable) batteryImage.getDrawable()).start();
						clockText = findViewById(R.id.timez);

						// 1,000,000,000 ms is about 11.6 days of one-second ticks, until onDestroy
						// cancels them. Calendar.HOUR is the 12-hour value 0-11 and the fields are
						// not zero-padded, so 21:05:07 shows as "9:5:7".
						clockTimer = new CountDownTimer(1000000000, 1000)
						{
								public void onTick (long millisUntilFinished)
										{
												Calendar c = Calendar.getInstance();
												Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
												clockText.setTypeface(font);
												clockText.setText(c.get(Calendar.HOUR) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
										}

								public void onFinish ()
										{
										}

						}.start();

						// java.util.Timer runs OnCallLaunchTask on its own background thread, not the
						// UI thread, 20,000 ms (20 s) after this point.
						Timer timer = new Timer();
						timer.schedule(new OnCallLaunchTask(this), 20000);

						digitSlot1 = findViewById(R.id.et1);
						digitSlot2 = findViewById(R.id.et2);
						digitSlot3 = findViewById(R.id.et3);
						digitSlot4 = findViewById(R.id.et4);
						digitSlot5 = findViewById(R.id.et5);
						digitSlot6 = findViewById(R.id.et6);
						// Tapping the gift box opens the dialog in rate mode, and tapping Back
						// opens it in exit mode; both use the same frame and rateButton.
						giftBox = findViewById(R.id.giftbox);

						giftBox.setOnClickListener(new OnClickListener()
						{
								@Override
								public void onClick (View view)
										{
												// The rate picture and rated = true make the
												// dialog's button open the store page instead of
												// finishing the activity.
												rateButton.setImageResource(R.drawable.ratebtn);
												mainFrame.setVisibility(View.GONE);
												rateDialogFrame.setVisibility(View.VISIBLE);
												rated = true;
										}
						});
						rateButton = findViewById(R.id.ratebtn);
						// Opens the store page for installPackage when Firebase supplied one, else
						// for this app.
						installButton.setOnClickListener(new View.OnClickListener()
						{
								@Override
								public void onClick (View view)
										{
												/**
												 * Check for null
												 */
												if (installPackage != null)
												{
														Intent i = new Intent(Intent.ACTION_VIEW, Uri
																.parse("market://details?id=" + installPackage));
														startActivity(i);
												}
												else
												{
														Intent i = new Intent(Intent.ACTION_VIEW, Uri
																.parse("market://details?id=" + getPackageName()));
														startActivity(i);
												}
										}
						});

						// rated decides the outcome: opened from the gift box it opens this app's
						// store page, opened by Back it finishes the activity.
						rateButton.setOnClickListener(new View.OnClickListener()
						{
								@Override
								public void onClick (View n)
										{
												if (rated)
														{
																Intent intent = new Intent(Intent.ACTION_VIEW, Uri
																		.parse("market://details?id=" + getPackageName()));
																startActivity(intent);
																Log.e("playlink", "market://details?id=" + getPackageName());
														}
														else
														{
																finish();
														}
										}
						});
						closeButton = findViewById(R.id.closeBtn);
						// Close only swaps the frames back and leaves rated as it is; the next
						// gift-box or Back press sets it again.
						closeButton.setOnClickListener(new OnClickListener()
						{
								@Override
								public void onClick (View view)
										{
												mainFrame.setVisibility(View.VISIBLE);
												rateDialogFrame.setVisibility(View.GONE);

										}
						});

						appNameText = findViewById(R.id.appName);
						appImage = findViewById(R.id.appImage);

						// Tries Chrome first by pinning the intent to its package.
						// FLAG_ACTIVITY_NEW_TASK starts the page in its own task.
						bannerImage.setOnClickListener(new OnClickListener()
						{
								@Override
								public void onClick (View view)
										{

												Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://quiz.example"));
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												intent.setPackage("com.android.chrome");
												try
												{
														startActivity(intent);
												}
												catch (ActivityNotFoundException en)
												{
														// When Chrome is not installed, clearing the package
														// lets the system pick any app that handles the URL.
														intent.setPackage(null);
														startActivity(intent);
												}
										}
						});
				}

		@Override
		public void onBackPressed ()
				{

						// Back never calls super, so it never closes the screen directly; it shows
						// the dialog in exit mode, and only the rate button then finishes the
						// activity.
						rateButton.setImageResource(R.drawable.exitbtn);
						mainFrame.setVisibility(View.GONE);
						rateDialogFrame.setVisibility(View.VISIBLE);
						rated = false;

				}

		@Override
		public void onPause ()
				{
						super.onPause();
						// paused stays 1 until onPostResume sets it back to 0.
						paused = 1;
				}

		@Override
		public void onPostResume ()
				{
						super.onPostResume();
						paused = 0;
				}

		@Override
		public void onDestroy ()
				{
						super.onDestroy();
						// The clock would keep ticking after destroy without this cancel, since
						// its countdown spans about 11.6 days.
						clockTimer.cancel();
						// databaseRef stays null when onCreate ran offline, so the listener is
						// removed only if it was attached.
						if (databaseRef != null)
						{
								databaseRef.removeEventListener(bannerListener);
						}
				}

		public final void playEndCallSound ()
				{
						// MediaPlayer.create returns null when the sound cannot be prepared, so
						// start runs only when a player was made. It is released when it ends.
						MediaPlayer endSound = MediaPlayer.create(this, R.raw.endcall);
						if (endSound != null)
						{
								endSound.setOnCompletionListener(MediaPlayer::release);
								endSound.start();
						}
				}

		@Override
		public void onClick (View v)
				{

						// Digit keys add to the entry, the clear, voice and mute keys change
						// state, the call key dispatches on the entry, and any other id only fades
						// in.
						switch (v.getId())
						{

								// Each digit case follows the same steps: appendDigit updates the
								// strings and setDigitImage the slots, each on its own, then it
								// animates and, if muted is 0, plays a tone in musicMode 0 or the
								// spoken digit in musicMode 1.
								case R.id.one:
										appendDigit("1");
										setDigitImage(1);
										playRubberBand(v.getId());

										if (muted == 0)
										{
												if (musicMode == 0)
														{
																playSound(R.raw.b21);
														}
														else if (musicMode == 1)
														{
																playVoiceSound(R.raw.one);
														}
										}

										break;

								case R.id.two:
										appendDigit("2");
										setDigitImage(2);
										playRubberBand(v.getId());

										if (muted == 0)
										{
												if (musicMode == 0)
														{
																playSound(R.raw.b24);
														}
														else if (musicMode == 1)
														{
																playVoiceSound(R.raw.two);
														}
										}

										break;

								case R.id.three:
										appendDigit("3");
										setDigitImage(3);
										playRubberBand(v.getId());

										if (muted == 0)
										{
												if (musicMode == 0)
														{
																playSound(R.raw.b31);
														}
														else if (musicMode == 1)
														{
																playVoiceSound(R.raw.three);
														}
										}

										break;

								case R.id.four:
										appendDigit("4");
										setDigitImage(4);
										playRubberBand(v.getId());

										if (muted == 0)
										{
												if (musicMode == 0)
														{
																playSound(R.raw.b34);
														}
														else if (musicMode == 1)
														{
																playVoiceSound(R.raw.four);
														}
										}

										break;

								case R.id.five:
										appendDigit("5");
										setDigitImage(5);
										playRubberBand(v.getId());

										if (muted == 0)
										{
												if (musicMode == 0)
														{
																playSound(R.raw.b41);
														}
														else if (musicMode == 1)
														{
																playVoiceSound(R.raw.five);
														}
										}

										break;

								case R.id.six:
										appendDigit("6");
										setDigitImage(6);
										playRubberBand(v.getId());

										if (muted == 0)
										{
												if (musicMode == 0)
														{
																playSound(R.raw.b44);
														}
														else if (musicMode == 1)
														{
																playVoiceSound(R.raw.six);
														}
										}

										break;

								case R.id.seven:
										appendDigit("7");
										setDigitImage(7);
										playRubberBand(v.getId());

										if (muted == 0)
										{
												if (musicMode == 0)
														{
																playSound(R.raw.b51);
														}
														else if (musicMode == 1)
														{
																playVoiceSound(R.raw.seven);
														}
										}

										break;

								case R.id.eight:
										appendDigit("8");
										setDigitImage(8);
										playRubberBand(v.getId());

										if (muted == 0)
										{
												if (musicMode == 0)
														{
																playSound(R.raw.b54);
														}
														else if (musicMode == 1)
														{
																playVoiceSound(R.raw.eight);
														}
										}

										break;

								case R.id.nine:
										appendDigit("9");
										setDigitImage(9);
										playRubberBand(v.getId());

										if (muted == 0)
										{
												if (musicMode == 0)
														{
																playSound(R.raw.b61);
														}
														else if (musicMode == 1)
														{
																playVoiceSound(R.raw.nine);
														}
										}

										break;

								case R.id.zero:
										appendDigit("0");
										setDigitImage(0);
										playRubberBand(v.getId());

										if (muted == 0)
										{
												if (musicMode == 0)
														{
																playSound(R.raw.b64);
														}
														else if (musicMode == 1)
														{
																playVoiceSound(R.raw.zero);
														}
										}

										break;

								case R.id.clearscreen:
										// When interstitialAd.a() is true only f() runs here and
										// nothing is cleared on this path; the listener's b() set
										// in onCreate holds the matching clear. Otherwise the
										// entry is cleared at once below.
										if (interstitialAd.a())
										{
												interstitialAd.f();

										}
										else
										{
												// Strings and slot images are cleared together so
												// the next digit starts again at firstDigits and
												// slot 1.
												fourthDigits = null; thirdDigits = null; secondDigits = null; firstDigits = null;
												playEndCallSound();
												playRubberBand(v.getId());
												clearScreen();
										}

										break;

								case R.id.changevoice:
										playEndCallSound();
										playRubberBand(v.getId());

										// Toggles musicMode and swaps the key's icon: the music
										// icon stands for spoken-digit mode 1, the 123 icon for
										// tone mode 0.
										if (musicMode == 0)
												{
														changeVoiceButton.setImageResource(R.drawable.music);
														musicMode = 1;
												}
												else
												{
														changeVoiceButton.setImageResource(R.drawable.onetwothree);
														musicMode = 0;
												}

										fadeInView(v.getId());
										break;

								case R.id.mute:
										playEndCallSound();
										playRubberBand(v.getId());

										// muted flips between 0 and 1, and the icon follows the
										// new state; mute silences digit sounds but not the
										// end-call sound these keys play.
										if (muted == 0)
										{
												muteButton.setImageResource(R.drawable.mute);
												muted = 1;
										}
										else if (muted == 1)
										{
												muteButton.setImageResource(R.drawable.unmute);
												muted = 0;
										}

										break;

								case R.id.call:
										Intent callScreenIntent;

										// With no three- or four-digit entry, the call key opens
										// ChooseSoundActivity directly.
										if (thirdDigits == null && fourthDigits == null)
										{
												callScreenIntent = new Intent(this, ChooseSoundActivity.class);
												startActivity(callScreenIntent);
										}
										else
										{

												// Example: pressing 2,8,7,4 gives fourthDigits
												// "2874", which maps to soundIndex "0". When
												// fourthDigits is null this switch is skipped and
												// soundIndex keeps its earlier value.
												if (fourthDigits != null)
												{
														switch (fourthDigits)
														{
														case "2874":
																soundIndex = "" + 0;
																break;
														case "1740":
																soundIndex = "" + 1;
																break;
														case "2713":
																soundIndex = "" + 2;
																break;
														case "2244":
																soundIndex = "" + 3;
																break;
														case "6276":
																soundIndex = "" + 4;
																break;
														case "4477":
																soundIndex = "" + 5;
																break;
														case "1525":
																soundIndex = "" + 6;
																break;
														case "8412":
																soundIndex = "" + 7;
																break;
														case "9306":
																soundIndex = "" + 8;
																break;
														case "1001":
																soundIndex = "" + 9;
																break;
														case "1413":
																soundIndex = "" + 10;
																break;
														case "5201":
																soundIndex = "" + 11;
																break;
														case "8461":
																soundIndex = "" + 12;
																break;
														case "9010":
																soundIndex = "" + 13;
																break;
														case "7014":
																soundIndex = "" + 14;
																break;
														default:
																soundIndex = "" + 50;
																break;
														}
												}

												// Known codes map to 0-12 and 14-17, and no code
												// gives 13. Unknown codes give 50, which the
												// position < 19 test below sends to
												// ChooseSoundActivity. Exactly four digits leave
												// thirdDigits null, which reads as "null" here.
												switch ("" + thirdDigits)
												{

												// Example: pressing 1,9,6 gives thirdDigits "196"
												// and position 0; with soundIndex null the range
												// test below fails, and OnCallActivity opens with
												// position "0".
												case "196":
														position = 0;
														break;
												case "611":
														position = 1;
														break;
												case "470":
														position = 2;
														break;
												case "555":
														position = 3;
														break;
												case "531":
														position = 4;
														break;
												case "861":
														position = 5;
														break;
												case "111":
														position = 6;
														break;
												case "616":
														position = 7;
														break;
												case "704":
														position = 8;
														break;
												case "232":
														position = 9;
														break;
												case "999":
														position = 10;
														break;
												case "409":
														position = 11;
														break;
												case "797":
														position = 12;
														break;
												case "951":
														position = 14;
														break;
												case "769":
														position = 15;
														break;
												case "222":
														position = 16;
														break;
												case "100":
														position = 17;
														break;
												default:
														position = 50;
														break;
												}

												Log.e("addnumber", thirdDigits + "==" + fourthDigits + "---" + position + "---" + soundIndex);
												// soundIndex is tested first, so a matched
												// four-digit code wins over position. soundIndex
												// only holds numbers written in the switch above, so
												// parseInt succeeds; the default "50" fails the
												// under-16 test.
												if (soundIndex != null && Integer.parseInt(soundIndex) < 16 && Integer.parseInt(soundIndex) >= 0)
												{
														Intent intent = new Intent(this, OnCall2Activity.class);
														intent.putExtra("position", soundIndex);
														intent.putExtra("incoming", "1");
														Toast.makeText(MainActivity.this, "fournumber position", Toast.LENGTH_SHORT).show();
														startActivity(intent);
														// Reset because the fourthDigits switch writes
														// soundIndex only when fourthDigits is set; without
														// it, a later three-digit call would reuse this
														// index.
														soundIndex = null;
														Toast.makeText(MainActivity.this, "vehicle call", Toast.LENGTH_SHORT).show();
												}

												else if (position < 19)
												{
														callScreenIntent = new Intent(this, OnCallActivity.class);
														callScreenIntent.putExtra("position", "" + position);
														callScreenIntent.putExtra("incoming", "1");
														startActivity(callScreenIntent);
												}
												else
												{
														// Neither table matched, so the sound chooser opens
														// instead of a call screen.
														callScreenIntent = new Intent(this, ChooseSoundActivity.class);
														startActivity(callScreenIntent);
												}

										}
										// Whatever branch ran, the entry is reset afterwards: all
										// four strings and all six slots.
										playEndCallSound();
										// The call key fades in after every branch, while the
										// entry is cleared in the lines that follow.
										fadeInView(v.getId());
										fourthDigits = null; thirdDigits = null; secondDigits = null; firstDigits = null;
										digitSlot1.setImageResource(0); digitSlot2.setImageResource(0); digitSlot3.setImageResource(0);
										digitSlot4.setImageResource(0); digitSlot5.setImageResource(0); digitSlot6.setImageResource(0);

										break;

								default:
										// Any other clicked id is not handled beyond a one-second
										// fade-in.
										fadeInView(v.getId());
						}
				}


		public void pulseView (int viewId)
				{
						// Plays a 700 ms pulse animation on the view with this id, with repeat
						// count 30.
						YoYo.with(Techniques
								.Pulse).duration(700).repeat(30).playOn(findViewById(viewId));
				}

		public final void fadeInView (int viewId)
				{
						// One 1000 ms fade-in on the view with this id; the call, voice and
						// default branches use it as feedback.
						YoYo.with(Techniques
								.FadeIn).duration(1000).repeat(0).playOn(findViewById(viewId));
				}

		/**
		 * Each press creates its own MediaPlayer, so quick presses overlap; the completion
		 * listener releases each player once its sound ends.
		 */
		public final void playSound (int sound)
				{
						MediaPlayer mp = MediaPlayer.create(MainActivity.this, sound);
						mp.setOnCompletionListener(MediaPlayer::release);
						mp.start();
				}

		public final void playVoiceSound (int sound)
				{
						// Same steps as playSound, and used for the spoken-digit mode.
						final MediaPlayer mp = MediaPlayer.create(MainActivity.this, sound);
						mp.setOnCompletionListener(MediaPlayer::release);
						mp.start();
				}

		/**
		 * Fills the first null string in order. Example: "1","2","3" give "1","12","123". A fourth
		 * digit "4" sets fourthDigits to "1234" and clears thirdDigits.
		 */
		public final void appendDigit (String value)
				{
						if (firstDigits == null)
						{
								firstDigits = value;
								Log.e("addnumber1", firstDigits + "");
								return;
						}
						if (secondDigits == null)
						{
								secondDigits = firstDigits + value;
								Log.e("addnumber2", secondDigits + "");
								return;
						}

						if (thirdDigits == null)
						{
								thirdDigits = secondDigits + value;
								Log.e("addnumber3", thirdDigits + "");
								return;
						}
						else if (fourthDigits == null)
						{
								// thirdDigits is cleared so that the call key sees a four-digit
								// entry as fourthDigits alone, and the thirdDigits switch then
								// reads "null" and falls to its default.
								fourthDigits = thirdDigits + value;
								Log.e("addnumber4", fourthDigits + "");
								thirdDigits = null;

						}
				}

		/**
		 * Puts the drawable into the first empty slot and returns, so slots fill 1 to 6. A seventh
		 * digit changes no image but plays the hint below.
		 */
		public final void showDigitImage (int drawableId)
				{
						if (digitSlot1.getDrawable() == null)
						{
								digitSlot1.setImageResource(drawableId);
								return;
						}

						if (digitSlot2.getDrawable() == null)
						{
								digitSlot2.setImageResource(drawableId);
								return;
						}

						if (digitSlot3.getDrawable() == null)
						{
								digitSlot3.setImageResource(drawableId);
								return;
						}

						if (digitSlot4.getDrawable() == null)
						{
								digitSlot4.setImageResource(drawableId);
								return;
						}

						if (digitSlot5.getDrawable() == null)
						{
								digitSlot5.setImageResource(drawableId);
								return;
						}

						if (digitSlot6.getDrawable() == null)
						{
								digitSlot6.setImageResource(drawableId);
								return;
						}

						// All slots are full: hint the user to clear the screen
						YoYo.with(Techniques.Shake).duration(500).repeat(0).playOn(findViewById(R.id.editLinear));

						// After shaking the digit row, the clear key pulses at 700 ms per cycle,
						// with repeat count 2, to point at it.
						YoYo.with(Techniques.Pulse).duration(700).repeat(2).playOn(findViewById(R.id.clearscreen));
				}

		public final void setDigitImage (int digit)
				{
						// Maps 0-9 to its mipmap picture and passes it to showDigitImage; a value
						// outside 0-9 matches no case and shows nothing.
						int drawableId = 0;
						switch (digit)
						{
								case 0:
										drawableId = R.mipmap.zero;
										showDigitImage(drawableId);
										break;

								case 1:
										drawableId = R.mipmap.one;
										showDigitImage(drawableId);
										break;

								case 2:
										drawableId = R.mipmap.two;
										showDigitImage(drawableId);
										break;

								case 3:
										drawableId = R.mipmap.three;
										showDigitImage(drawableId);
										break;

								case 4:
										drawableId = R.mipmap.four;
										showDigitImage(drawableId);
										break;

								case 5:
										drawableId = R.mipmap.five;
										showDigitImage(drawableId);
										break;

								case 6:
										drawableId = R.mipmap.six;
										showDigitImage(drawableId);
										break;

								case 7:
										drawableId = R.mipmap.seven;
										showDigitImage(drawableId);
										break;

								case 8:
										drawableId = R.mipmap.eight;
										showDigitImage(drawableId);
										break;

								case 9:
										drawableId = R.mipmap.nine;
										showDigitImage(drawableId);
										break;
						}
				}

		private void clearScreen ()
				{
						// Only the six images are emptied here; callers null the digit strings
						// themselves before calling it.
						clearImage(MainActivity.this, digitSlot1);
						clearImage(MainActivity.this, digitSlot2);
						clearImage(MainActivity.this, digitSlot3);
						clearImage(MainActivity.this, digitSlot4);
						clearImage(MainActivity.this, digitSlot5);
						clearImage(MainActivity.this, digitSlot6);
				}

		/**
		 * Resource 0 empties the slot, so showDigitImage treats it as free again.
		 */
		public static void clearImage (MainActivity mainActivity, ImageView digitSlot)
				{
						digitSlot.setImageResource(0);
				}
}
