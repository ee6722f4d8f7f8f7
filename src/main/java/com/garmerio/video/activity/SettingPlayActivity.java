/*
 * Provides a remote-control settings screen where six playback options (window, type, decode, play
 * ratio, fast-forward time, jump) are each cycled through a fixed list of labels from string-array
 * resources. On start, onCreate runs integrity and debugger checks, binds the views, and
 * loadOptions shows the stored choice for each option. Arrow clicks and D-pad left/right key
 * events change only the visible label. The labels are turned into integers and written to the
 * inherited prefs only when the back key is released (onKeyUp calls saveSettings). Every
 * preference key and some compared labels are rebuilt at run time by decode from the
 * encodedStrings table.
 */
package com.garmerio.video.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DebugChecker;
import app.util.NativeBridge;

import com.batian.tv.R;
import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;

import np.AppGuard;

/**
 * Between loadOptions and saveSettings, the text shown in each TextView is the only record of the
 * current selection, so listeners read and write that text rather than an index field.
 */
public class SettingPlayActivity extends BaseActivity{

	private RelativeLayout decodeLayout, jumpLayout, playRatioLayout, fastTimeLayout;
	/**
	 * Each array comes from a string-array resource, and its order fixes both the cycling order
	 * and the index that loadOptions reads; definitionOptions is loaded but not read anywhere
	 * below.
	 */
	private String[] decodeOptions, definitionOptions, jumpOptions, playRatioOptions, fastTimeOptions, typeOptions;
	private TextView decodeText, typeText, jumpText, playRatioText, fastTimeText, windowText;
	
	private RelativeLayout typeLayout;
	
	/**
	 * Each option row has a left and right arrow; the key listeners switch their images between
	 * the _f and _n drawables while a D-pad key is held.
	 */
	private ImageButton decodeLeftArrow, decodeRightArrow, jumpLeftArrow, jumpRightArrow;
	private ImageButton playRatioLeftArrow, playRatioRightArrow, fastTimeLeftArrow, fastTimeRightArrow;
	private ImageButton typeRightArrow, typeLeftArrow;
	
	private RelativeLayout windowLayout;
	private String[] windowOptions;
	private ImageButton windowRightArrow, windowLeftArrow;

	
	/**
	 * Must run after bindViews, because it writes into the text views; onCreate calls initViews
	 * first for this reason.
	 */
	private void loadOptions(){
		windowOptions = getResources().getStringArray(R.array.play_setting_window);
		typeOptions = getResources().getStringArray(R.array.play_setting_type);
		decodeOptions = getResources().getStringArray(R.array.play_setting_decode);
		playRatioOptions = getResources().getStringArray(R.array.play_setting_playratio);
		definitionOptions = getResources().getStringArray(R.array.play_setting_definition);
		
		jumpOptions = getResources().getStringArray(R.array.play_setting_jump);
		fastTimeOptions = getResources().getStringArray(R.array.play_setting_fasttime);
		
		// Each stored int is read with default 0, so a fresh install shows the first entry of
		// every array.
		int windowIndex = prefs.getInt(decode(0, 11, 353), 0);
		int typeIndex = prefs.getInt(decode(11, 20, 10653), 0);
	
		int decodeIndex = prefs.getInt(decode(20, 29, 5675), 0);
		int playRatioIndex = prefs.getInt(decode(29, 39, 1725), 0);
		int fastTimeIndex = prefs.getInt(decode(39, 52, 668), 0);
		int jumpIndex = prefs.getInt(decode(52, 63, 11327), 0);

		
		// The stored index is used directly as an array position, so a stored value at or beyond
		// the array length (or negative) throws here; nothing clamps it.
		windowText.setText(windowOptions[windowIndex]);
		typeText.setText(typeOptions[typeIndex]);

		decodeText.setText(decodeOptions[decodeIndex]);
		playRatioText.setText(playRatioOptions[playRatioIndex]);
		jumpText.setText(jumpOptions[jumpIndex]);
		fastTimeText.setText(fastTimeOptions[fastTimeIndex]);
	}
	/**
	 * Maps each displayed label back to an int and writes it under a decoded key; several options
	 * compare against decoded literal labels instead of the resource arrays, so a label change in
	 * resources can stop a match.
	 */
	private void saveSettings()
	  {
	    SharedPreferences.Editor editor = this.prefs.edit();
	    // Binary choice: one particular two-character label stores 1, and any other label,
	    // including an unmatched one, stores 0.
	    if (decode(63, 65, 1563).equals((String) this.windowText.getText()))
	      editor.putInt(decode(65, 76, 1874), 1);
	  
	    else
	      editor.putInt(decode(65, 76, 1874), 0);
	
	    // Four labels map to the non-sequential values 3, 0, 1, 2; if the text matches none of
	    // them, no put is made and the key keeps whatever value it already had.
	    if (decode(76, 80, 5206).equals((String) this.typeText.getText())) {
	      editor.putInt(decode(80, 89, 3581), 3);
	    }
	    else if (decode(89, 94, 2162).equals((String) this.typeText.getText())) {
	      editor.putInt(decode(80, 89, 3581), 0);
	    }
	    else if (decode(94, 99, 3512).equals((String) this.typeText.getText())) {
	      editor.putInt(decode(80, 89, 3581), 1);
	    }
	    else if (decode(99, 103, 3905).equals((String) this.typeText.getText())) {
	      editor.putInt(decode(80, 89, 3581), 2);
	    }
	 
	    // Only one three-character label stores 0; every other label stores 1.
	    if (decode(103, 106, 11026).equals((String) this.decodeText.getText()))
	      editor.putInt(decode(106, 115, 1224), 0);
	    else {
	      editor.putInt(decode(106, 115, 1224), 1);
	    }
 
	    // Six labels map to 0 through 5 in order of the checks; an unmatched label leaves the
	    // stored value unchanged.
	    if (decode(115, 117, 6197).equals((String) this.playRatioText.getText()))
	      editor.putInt(decode(117, 127, 4752), 0);
	    else if (decode(127, 131, 3428).equals((String) this.playRatioText.getText()))
	      editor.putInt(decode(117, 127, 4752), 1);
	    else if (decode(131, 134, 12075).equals((String) this.playRatioText.getText()))
	      editor.putInt(decode(117, 127, 4752), 2);
	    else if (decode(134, 136, 11191).equals((String) this.playRatioText.getText()))
	      editor.putInt(decode(117, 127, 4752), 3);
	    else if (decode(136, 138, 5032).equals((String) this.playRatioText.getText()))
	      editor.putInt(decode(117, 127, 4752), 4);
	    else if (decode(138, 140, 1313).equals((String) this.playRatioText.getText())) {
	      editor.putInt(decode(117, 127, 4752), 5);
	    }

	    // Compares against resource positions 0 to 4 and writes two keys per branch: the position
	    // itself and a paired amount (10, 20, 30, 50, 60). For example, the label at
	    // fastTimeOptions[3] stores 3 and 50. Reaching a branch requires the array to have at
	    // least that many entries.
	    if (this.fastTimeOptions[0].equals((String) this.fastTimeText.getText())) {
	      editor.putInt(decode(149, 162, 11880), 0);
	 
	      editor.putInt(decode(140, 149, 5559), 10);
	    } else if (this.fastTimeOptions[1].equals((String) this.fastTimeText.getText())) {
	      editor.putInt(decode(149, 162, 11880), 1);
	  
	      editor.putInt(decode(140, 149, 5559), 20);
	    } else if (this.fastTimeOptions[2].equals((String) this.fastTimeText.getText())) {
	      editor.putInt(decode(149, 162, 11880), 2);
	
	      editor.putInt(decode(140, 149, 5559), 30);
	    } else if (this.fastTimeOptions[3].equals((String) this.fastTimeText.getText())) {
	      editor.putInt(decode(149, 162, 11880), 3);
	
	      editor.putInt(decode(140, 149, 5559), 50);
	    } else if (this.fastTimeOptions[4].equals((String) this.fastTimeText.getText())) {
	      editor.putInt(decode(149, 162, 11880), 4);

	      editor.putInt(decode(140, 149, 5559), 60);
	    }

	    // Only one seven-character label stores 0; any other label stores 1.
	    if (decode(162, 169, 6370).equals((String) this.jumpText.getText()))
	      editor.putInt(decode(169, 180, 5626), 0);
	    else {
	      editor.putInt(decode(169, 180, 5626), 1);
	    }

	    // apply updates the in-memory SharedPreferences at once and writes to disk in the
	    // background, so the finish that follows in onKeyUp does not wait for the disk write.
	    editor.apply();
	  }
	/**
	 * Finishes the screen without calling saveSettings; saving happens only on the back-key path
	 * in onKeyUp.
	 */
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// When AppGuard.isAllowed is false, the process exits before any view setup happens.
		if (!AppGuard.isAllowed(this)) {
			System.exit(0);
			finish();
			return;
		}
		super.onCreate(savedInstanceState);
		ApkEditorLoader.load(this);
		// The layout must be set before initViews, because bindViews looks up every view by id in
		// this content.
		setContentView(R.layout.layout_setting_play);
		ApkEditorLoader.load(this);
		// If NativeBridge.isTampered reports true, the process is killed; otherwise control falls
		// through to the debugger checks.
		if(NativeBridge.isTampered(this))
		{
			Process.killProcess(Process.myPid());
		}
		// Setup continues only when all four DebugChecker checks return false; if any one is true,
		// the process is killed and no views are bound or loaded.
		if(!DebugChecker.isDebuggerConnected() && !DebugChecker.isTracerAttached() && !DebugChecker.isDebuggable() && !DebugChecker.isHooked())
		{
			NativeBridge.verifyAppName(getString(R.string.app_name));
			DebugChecker.startMonitor();
			findViewById(R.id.setting_play).setBackgroundResource(R.drawable.video_details_bg);
			// initViews binds the fields and listeners, and loadOptions then fills the text views;
			// reversing the two would dereference null TextView fields.
			initViews();
			loadOptions();
		}
		else
		{
			Process.killProcess(Process.myPid());
		}
	}

	/**
	 * The order is fixed: prepare, then bindViews so that every field is set, then
	 * setClickListeners, which dereferences those fields.
	 */
	protected void initViews() {
		prepare();
		bindViews();
		setClickListeners();
	}

	/**
	 * Empty here; it is still called first by initViews, so an override runs before any view is
	 * bound.
	 */
	protected void prepare() {
		
	}

	/**
	 * Looks up each option's container layout (the target for key listeners), its value TextView
	 * and its two arrow buttons; every id must exist in layout_setting_play, or the later listener
	 * setup fails on a null field.
	 */
	protected void bindViews() {
	
		decodeLayout = findViewById(R.id.play_setting_content_decode);
		playRatioLayout = findViewById(R.id.play_setting_content_playratio);
		jumpLayout = findViewById(R.id.play_setting_content_jump);
		typeLayout = findViewById(R.id.play_setting_content_type);

		windowLayout = findViewById(R.id.play_setting_content_window);

		fastTimeLayout = findViewById(R.id.play_setting_content_fasttime);
		decodeText = findViewById(R.id.play_setting_content_decode_text);
		jumpText = findViewById(R.id.play_setting_content_jump_text);
		fastTimeText = findViewById(R.id.play_setting_content_fasttime_text);
		playRatioText = findViewById(R.id.play_setting_content_playratio_text);

		typeText = findViewById(R.id.play_setting_content_type_text);
		windowText = findViewById(R.id.play_setting_content_window_text);

		decodeLeftArrow = findViewById(R.id.play_setting_content_decode_left_arrows);
		decodeRightArrow = findViewById(R.id.play_setting_content_decode_right_arrows);
		playRatioLeftArrow = findViewById(R.id.play_setting_content_playratio_left_arrows);
		playRatioRightArrow = findViewById(R.id.play_setting_content_playratio_right_arrows);
		jumpLeftArrow = findViewById(R.id.play_setting_content_jump_left_arrows);
		jumpRightArrow = findViewById(R.id.play_setting_content_jump_right_arrows);

		fastTimeLeftArrow = findViewById(R.id.play_setting_content_fasttime_left_arrows);
		fastTimeRightArrow = findViewById(R.id.play_setting_content_fasttime_right_arrows);
		typeLeftArrow = findViewById(R.id.play_setting_content_type_left_arrows);
		typeRightArrow = findViewById(R.id.play_setting_content_type_right_arrows);
		windowLeftArrow = findViewById(R.id.play_setting_content_window_left_arrows);
		windowRightArrow = findViewById(R.id.play_setting_content_window_right_arrows);

	}


	
	/**
	 * Registers two kinds of input for each of the six options: click listeners on the arrows, and
	 * key listeners on the row layouts for D-pad left/right. Both kinds move through the same
	 * option array with wrap-around.
	 */
	protected void setClickListeners() {

		windowLeftArrow.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The scan finds the position of the shown label; if the label appears twice, the
				// last match wins, and if nothing matches, j stays 0.
				String s = (String) windowText.getText();
				int j = 0;
				for(int i = 0; i< windowOptions.length; ++i)
				{
					if(s!= null && s.equals(windowOptions[i]))
					{
						j = i;
					}
				}
				// Moving left wraps: with three options and the first shown (j = 0), the label
				// becomes options[2]; otherwise it becomes options[j - 1].
				windowText.setText(j == 0 ? windowOptions[windowOptions.length-1] : windowOptions[j-1]);
			}
		});
		
		windowRightArrow.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String s = (String) windowText.getText();
				int j = 0;
				for(int i = 0; i< windowOptions.length; ++i)
				{
					if(s!= null && s.equals(windowOptions[i]))
					{
						j = i;
					}
				}
				
				// Moving right wraps from the last index back to 0. An unmatched label leaves j at
				// 0, so it jumps to options[1] (or options[0] if the array has one entry).
				if(j == windowOptions.length-1)
					windowText.setText(windowOptions[0]);
				else
					windowText.setText(windowOptions[(j+1)]);
			}
		});

		// The type arrows use the same scan and wrap rules as the window arrows, applied to
		// typeOptions.
		this.typeLeftArrow.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				String s = (String) typeText.getText();
				int j = 0;
				for (int i = 0; i < typeOptions.length; ++i)
					if ((s != null) && (s.equals(typeOptions[i]))) {
						j = i;
					}
				typeText.setText(j == 0 ? typeOptions[typeOptions.length - 1] : typeOptions[j - 1]);
			}
		});
		this.typeRightArrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String s = (String) typeText.getText();
				int j = 0;
				for (int i = 0; i < typeOptions.length; ++i)
					if ((s != null) && (s.equals(typeOptions[i]))) {
						j = i;
					}
				if (j == typeOptions.length - 1)
					typeText.setText(typeOptions[0]);
				else
					typeText.setText(typeOptions[(j + 1)]);
			}
		});

		// The decode arrows repeat the cyclic left/right rule on decodeOptions; only the displayed
		// text changes until saveSettings runs.
		decodeLeftArrow.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String s = (String) decodeText.getText();
				int j = 0;
				for(int i = 0; i< decodeOptions.length; ++i)
				{
					if(s!= null && s.equals(decodeOptions[i]))
					{
						j = i;
					}
				}
				decodeText.setText(j == 0 ? decodeOptions[decodeOptions.length-1] : decodeOptions[j-1]);

			}
		});
		
		decodeRightArrow.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String s = (String) decodeText.getText();
				int j = 0;
				for(int i = 0; i< decodeOptions.length; ++i)
				{
					if(s!= null && s.equals(decodeOptions[i]))
					{
						j = i;
					}
				}
				
				if(j == decodeOptions.length-1)
					decodeText.setText(decodeOptions[0]);
				else
					decodeText.setText(decodeOptions[(j+1)]);
			}
		});
		
		// The play ratio arrows cycle playRatioOptions; the label set here must match one of the
		// literals in saveSettings, or no value is stored for it.
		playRatioLeftArrow.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String s = (String) playRatioText.getText();
				int j = 0;
				for(int i = 0; i< playRatioOptions.length; ++i)
				{
					if(s!= null && s.equals(playRatioOptions[i]))
					{
						j = i;
					}
				}
				playRatioText.setText(j == 0 ? playRatioOptions [playRatioOptions.length-1]
														: playRatioOptions [j-1]);
			}
		});
		
		playRatioRightArrow.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String s = (String) playRatioText.getText();
				int j = 0;
				for(int i = 0; i< playRatioOptions.length; ++i)
				{
					if(s!= null && s.equals(playRatioOptions[i]))
					{
						j = i;
					}
				}
				
				if(j==playRatioOptions.length-1)
					playRatioText.setText(playRatioOptions[0]);
				else
					playRatioText.setText(playRatioOptions[(j+1)]);
			}
		});
		
		// The fast-time arrows cycle fastTimeOptions, whose positions 0 to 4 are the ones
		// saveSettings checks.
		fastTimeLeftArrow.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String s = (String) fastTimeText.getText();
				int j = 0;
				for(int i = 0; i< fastTimeOptions.length; ++i)
				{
					if(s!= null && s.equals(fastTimeOptions[i]))
					{
						j = i;
					}
				}
			
				fastTimeText.setText(j == 0 ? fastTimeOptions [fastTimeOptions.length-1]
														: fastTimeOptions [j-1]);
			 
			}
		});
		
		fastTimeRightArrow.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String s = (String) fastTimeText.getText();
				int j = 0;
				for(int i = 0; i< fastTimeOptions.length; ++i)
				{
					if(s!= null && s.equals(fastTimeOptions[i]))
					{
						j = i;
					}
				}
				
				if(j==fastTimeOptions.length-1)
					fastTimeText.setText(fastTimeOptions[0]);
				else
					fastTimeText.setText(fastTimeOptions[(j+1)]);
			}
		});


		// The jump arrows cycle jumpOptions with the same wrap-around as the other rows.
		jumpLeftArrow.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String s = (String) jumpText.getText();
				int j = 0;
				for(int i = 0; i< jumpOptions.length; ++i)
				{
					if(s!= null && s.equals(jumpOptions[i]))
					{
						j = i;
					}
				}
		
				jumpText.setText(j == 0 ? jumpOptions [jumpOptions.length-1]
														: jumpOptions [j-1]);
			}
		});
		
		jumpRightArrow.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String s = (String) jumpText.getText();
				int j = 0;
				for(int i = 0; i< jumpOptions.length; ++i)
				{
					if(s!= null && s.equals(jumpOptions[i]))
					{
						j = i;
					}
				}

				if(j==jumpOptions.length-1)
					jumpText.setText(jumpOptions[0]);
				else
					jumpText.setText(jumpOptions[(j+1)]);
			}
		});
		// Handles D-pad keys while the window row has focus. Key-down changes the value and shows
		// the pressed arrow image; key-up restores the normal image.
		this.windowLayout.setOnKeyListener(new View.OnKeyListener() 
		{
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The label is read once before the action is checked, so both the left and right
				// branches start from the same current value.
				String s = (String) windowText.getText();
				
				if (event.getAction() == KeyEvent.ACTION_DOWN)
				{
				// The negated test is equivalent to the other rows' structure: any key other than
				// left goes to the right-key check, and left goes to the else branch.
				if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						int j = 0;
						for (int i = 0; i < windowOptions.length; ++i)
							if ((s != null) && (s.equals(windowOptions[i]))) {
								j = i;
							}
						if (j == windowOptions.length - 1)
							windowText.setText(windowOptions[0]);
						else
							windowText.setText(windowOptions[(j + 1)]);

						// The _f drawable marks the arrow as active until the matching ACTION_UP
						// swaps it back to _n.
						windowRightArrow.setImageResource(R.drawable.select_right_arrows_f);
					}
				} else {
					int j = 0;
					for (int i = 0; i < windowOptions.length; ++i)
						if ((s != null) && (s.equals(windowOptions[i]))) {
							j = i;
						}
					windowText.setText(j == 0 ? windowOptions[windowOptions.length - 1] : windowOptions[(j - 1)]);
					windowLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
				}
				}
				else if (event.getAction() == KeyEvent.ACTION_UP)
				{
				// Releasing any key other than left or right changes nothing; release of left or
				// right only resets the image and never changes the value.
				if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
						windowRightArrow.setImageResource(R.drawable.select_right_arrows_n);
				}
				else
				{
					windowLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
				}

				}
				// Returning false leaves the event unconsumed, so the framework's own key
				// handling, such as focus movement, still runs after the label changes.
				return false;
			
			}
		});

		// The type row uses the same down/up pattern as the window row, with the left/right tests
		// written in positive form.
		typeLayout.setOnKeyListener(new android.view.View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				String s = (String) typeText.getText();
				
				
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						int j = 0;
						for (int i = 0; i < typeOptions.length; ++i)
							if ((s != null) && (s.equals(typeOptions[i]))) {
								j = i;
							}
						typeText.setText(j == 0 ? typeOptions[typeOptions.length - 1] : typeOptions[(j - 1)]);
						typeLeftArrow.setImageResource(R.drawable.select_left_arrows_f);

					} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						int j = 0;
						for (int i = 0; i < typeOptions.length; ++i)
							if ((s != null) && (s.equals(typeOptions[i]))) {
								j = i;
							}
						if (j == typeOptions.length - 1)
							typeText.setText(typeOptions[0]);
						else
							typeText.setText(typeOptions[(j + 1)]);

						typeRightArrow.setImageResource(R.drawable.select_right_arrows_f);
					}
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						typeLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						typeRightArrow.setImageResource(R.drawable.select_right_arrows_n);
					}
				}
				return false;	
			}
		});
		
		// The decode row's key handling repeats this pattern. A long press that produces repeated
		// ACTION_DOWN events advances the value once per event.
		decodeLayout.setOnKeyListener(new android.view.View.OnKeyListener() {
			
	
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				String s = (String) decodeText.getText();
				
				
				if(event.getAction() == KeyEvent.ACTION_DOWN)
				{
					if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
					{
						int j=0;
						for(int i = 0; i< decodeOptions.length; ++i)
						{
							if(s!= null && s.equals(decodeOptions[i]))
							{
								j = i;
							}
						}
						decodeText.setText(j == 0 ? decodeOptions[decodeOptions.length-1] : decodeOptions[j-1]);
						decodeLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
	
					}
					else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						int j=0;
						for(int i = 0; i< decodeOptions.length; ++i)
						{
							if(s!= null && s.equals(decodeOptions[i]))
							{
								j = i;
							}
						}
						
						if(j == decodeOptions.length-1)
							decodeText.setText(decodeOptions[0]);
						else
							decodeText.setText(decodeOptions[(j+1)]);
						
						decodeRightArrow.setImageResource(R.drawable.select_right_arrows_f);
					}
				}
				else if(event.getAction() == KeyEvent.ACTION_UP)
				{
					if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
					{
						decodeLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
					}
					else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						decodeRightArrow.setImageResource(R.drawable.select_right_arrows_n);
					}
				}
				return false;	
			}
		});
		
		// The play ratio row: key-down cycles playRatioOptions and highlights the arrow; key-up
		// resets it.
		playRatioLayout.setOnKeyListener(new android.view.View.OnKeyListener() {
			
	
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				String s = (String) playRatioText.getText();
				
				
				if(event.getAction() == KeyEvent.ACTION_DOWN)
				{
					if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
					{
						int j=0;
						for(int i = 0; i< playRatioOptions.length; ++i)
						{
							if(s!= null && s.equals(playRatioOptions[i]))
							{
								j = i;
							}
						}
					playRatioText.setText(j == 0 ? playRatioOptions[playRatioOptions.length-1] : playRatioOptions[j-1]);
					playRatioLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
	
					}
					else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						int j=0;
						for(int i = 0; i< playRatioOptions.length; ++i)
						{
							if(s!= null && s.equals(playRatioOptions[i]))
							{
								j = i;
							}
						}
						
						if(j == playRatioOptions.length-1)
							playRatioText.setText(playRatioOptions[0]);
						else
							playRatioText.setText(playRatioOptions[(j+1)]);
						
						playRatioRightArrow.setImageResource(R.drawable.select_right_arrows_f);
					}
				}
				else if(event.getAction() == KeyEvent.ACTION_UP)
				{
					if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
					{
						playRatioLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
					}
					else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						playRatioRightArrow.setImageResource(R.drawable.select_right_arrows_n);
					}
				}
				return false;	
			}
		});
		
		// The jump row: same pattern on jumpOptions, with the event always returned unconsumed.
		jumpLayout.setOnKeyListener(new android.view.View.OnKeyListener() {
			
	
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				String s = (String) jumpText.getText();
				
				
				if(event.getAction() == KeyEvent.ACTION_DOWN)
				{
					if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
					{
						int j=0;
						for(int i = 0; i< jumpOptions.length; ++i)
						{
							if(s!= null && s.equals(jumpOptions[i]))
							{
								j = i;
							}
						}
						jumpText.setText(j == 0 ? jumpOptions[jumpOptions.length-1] : jumpOptions[j-1]);
						jumpLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
	
					}
					else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						int j=0;
						for(int i = 0; i< jumpOptions.length; ++i)
						{
							if(s!= null && s.equals(jumpOptions[i]))
							{
								j = i;
							}
						}
						
						if(j == jumpOptions.length-1)
							jumpText.setText(jumpOptions[0]);
						else
							jumpText.setText(jumpOptions[(j+1)]);
						jumpRightArrow.setImageResource(R.drawable.select_right_arrows_f);
					}
				}
				else if(event.getAction() == KeyEvent.ACTION_UP)
				{
					if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
					{
						jumpLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
					}
					else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						jumpRightArrow.setImageResource(R.drawable.select_right_arrows_n);
					}
				}
				return false;	
			}
		});
		
		// The fast-time row: same pattern on fastTimeOptions; a held key can step through several
		// values before release.
		fastTimeLayout.setOnKeyListener(new android.view.View.OnKeyListener() {
			
	
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				String s = (String) fastTimeText.getText();
				
				
				if(event.getAction() == KeyEvent.ACTION_DOWN)
				{
					if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
					{
						int j=0;
						for(int i = 0; i< fastTimeOptions.length; ++i)
						{
							if(s!= null && s.equals(fastTimeOptions[i]))
							{
								j = i;
							}
						}
						fastTimeText.setText(j == 0 ? fastTimeOptions[fastTimeOptions.length-1] : fastTimeOptions[j-1]);
						fastTimeLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
	
					}
					else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						int j=0;
						for(int i = 0; i< fastTimeOptions.length; ++i)
						{
							if(s!= null && s.equals(fastTimeOptions[i]))
							{
								j = i;
							}
						}
						
						if(j == fastTimeOptions.length-1)
							fastTimeText.setText(fastTimeOptions[0]);
						else
							fastTimeText.setText(fastTimeOptions[(j+1)]);
						fastTimeRightArrow.setImageResource(R.drawable.select_right_arrows_f);
					}
				}
				else if(event.getAction() == KeyEvent.ACTION_UP)
				{
					if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
					{
						fastTimeLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
					}
					else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						fastTimeRightArrow.setImageResource(R.drawable.select_right_arrows_n);
					}
				}
				return false;	
			}
		});
		
	}



	/**
	 * Releasing the back key is handled here before the superclass sees it: the settings are saved
	 * and the activity finishes, and returning true marks the event as handled.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			saveSettings();
			finish();
			return true;
		}
		// The superclass result is discarded, and false is returned for every key other than back.
		super.onKeyUp(keyCode, event);
		return false;
	}
	
	/**
	 * Ends the analytics page and session for this screen, then repeats the onCreate integrity and
	 * debugger checks each time the screen is paused.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		// The page name is decoded from its own slice of the table; onResume decodes a different
		// slice for onPageStart.
		MobclickAgent.onPageEnd(decode(180, 199, -8230));
		MobclickAgent.onPause(this);
		
		// Same checks as in onCreate: tampering or any positive debug check kills the process;
		// otherwise the app name is verified again and the monitor is started again.
		if(NativeBridge.isTampered(this))
		{
			Process.killProcess(Process.myPid());
		}
		if(!DebugChecker.isDebuggerConnected() && !DebugChecker.isTracerAttached() && !DebugChecker.isDebuggable() && !DebugChecker.isHooked())
		{
			NativeBridge.verifyAppName(getString(R.string.app_name));
			DebugChecker.startMonitor();
		}
		else
		{
			Process.killProcess(Process.myPid());
		}
	}
	
	/**
	 * Starts the analytics page and session, then runs the same kill-or-verify sequence, so the
	 * checks run at every return to this screen.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(decode(199, 218, -17017));
		MobclickAgent.onResume(this);
		
		if(NativeBridge.isTampered(this))
		{
			Process.killProcess(Process.myPid());
		}
		if(!DebugChecker.isDebuggerConnected() && !DebugChecker.isTracerAttached() && !DebugChecker.isDebuggable() && !DebugChecker.isHooked())
		{
			NativeBridge.verifyAppName(getString(R.string.app_name));
			DebugChecker.startMonitor();
		}
		else
		{
			Process.killProcess(Process.myPid());
		}
	}
	
	
	/**
	 * Each string used by decode is stored as a contiguous run of entries, addressed by a start
	 * and end index. Callers slice consecutive ranges, for example 0 to 11, then 11 to 20.
	 */
	private static short[] encodedStrings = {273, 269, 256, 280, 318, 278, 264, 271, 261, 270, 278, 10733, 10737, 10748, 10724,
		10690, 10729, 10724, 10733, 10744, 5698, 5697, 5696, 5748, 5704, 5700, 5711, 5710, 5704, 1741, 1745, 1756,
		1732, 1762, 1742, 1758, 1756, 1745, 1752, 748, 752, 765, 741, 707, 762, 765, 751, 744, 744, 757, 753, 761,
		11343, 11347, 11358, 11334, 11360, 11341, 11354, 11345, 11355, 11354, 11341, 22376, -27658, 1826, 1854,
		1843, 1835, 1805, 1829, 1851, 1852, 1846, 1853, 1829, 20447, 18181, 18377, 24905, 3469, 3473, 3484, 3460,
		3490, 3465, 3460, 3469, 3480, 2107, 2104, 2105, 23031, 24650, 3581, 3552, 3575, 23613, 25984, -26242,
		-24947, 24260, 26489, -23427, -23823, 21267, 1185, 1186, 1187, 1175, 1195, 1191, 1196, 1197, 1195, -30995,
		-27759, 4832, 4860, 4849, 4841, 4815, 4835, 4851, 4849, 4860, 4853, 3413, 3410, 3422, 3421, 12063, 12049,
		12056, 29660, 31474, 16439, 19043, -29216, 22347, 5585, 5590, 5572, 5571, 5608, 5571, 5598, 5594, 5586,
		11800, 11780, 11785, 11793, 11831, 11790, 11785, 11803, 11804, 11804, 11777, 11781, 11789, 6326, 6279, 6298,
		6294, 6295, 6288, 6279, 5514, 5526, 5531, 5507, 5541, 5512, 5535, 5524, 5534, 5535, 5512, -8311, -8257,
		-8274, -8274, -8269, -8268, -8259, -8310, -8266, -8261, -8285, -8293, -8263, -8274, -8269, -8276, -8269,
		-8274, -8285, -16940, -16926, -16909, -16909, -16914, -16919, -16928, -16937, -16917, -16922, -16898,
		-16954, -16924, -16909, -16914, -16911, -16914, -16909, -16898};

	
	/**
	 * Returns a string of end - start characters; for example, decode(63, 65, 1563) builds two
	 * characters from entries 63 and 64. It assumes 0 <= start <= end <= table length, since an
	 * out-of-range slice throws.
	 */
	private static String decode(int  start, int end,  int  key) {
		char[] decoded = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			// The short is widened to int and XORed with the key, and the cast to char keeps the
			// low 16 bits; this is why negative keys work with negative table entries.
			decoded[i] = (char) (encodedStrings[start + i] ^  key);
		}
		return new String(decoded);
	}

}
