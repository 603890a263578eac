/*
 * Lets the user build a colour from red, green, blue and optional alpha channels, each a 0–255
 * text field paired with a seek bar, and can set a bitmap of the result as the wallpaper. Typing
 * in a field moves its bar. Each bar change writes the number back into its field, reads all four
 * bars into shared int and hex-string fields, pads the hex, and paints the preview and the hex
 * label. The alpha checkbox chooses between Color.argb with a leading alpha pair in the hex and
 * opaque Color.rgb. The wallpaper button acts only after a bar change has marked the colour valid.
 */
package com.raldeto.simplecolours;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
 
/**
 * Registers itself as the listener for the four seek bars and the alpha checkbox, while the field
 * and button listeners are anonymous classes built in onCreate.
 */
public class Rgb extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnKeyListener, CompoundButton.OnCheckedChangeListener {

	/** row 1 */
	EditText editR;
	EditText editG;
	EditText editB;
	EditText editA;
	Button btnClear;
	/** row 2*/
	Button btnSetWall;
	ImageView imgView;
	SeekBar sbRed;
	SeekBar sbGreen;
	SeekBar sbBlue;
	SeekBar sbAlpha;
	TextView tvHex;
	TextView tvAlphaText;
	CheckBox togAlpha;
	
	/* other vars */
	boolean validCol=false;
	/**
	 * Holds the preview's drawing cache passed to setWallpaper, and is reassigned on each
	 * confirmed Yes.
	 */
	Bitmap bmp = null;
	/**
	 * Current channel values as read from the bars by getCurVars; they feed Color.rgb and
	 * Color.argb.
	 */
	int USER_COL_INT_A, USER_COL_INT_R, USER_COL_INT_G, USER_COL_INT_B;
	/**
	 * Hex forms of those values, two digits each once calcHex2Fig has run; they stay null until
	 * the first getCurVars call, so calcHex2Fig must not run before it.
	 */
	String USER_COL_STRING_A, USER_COL_STRING_R, USER_COL_STRING_G, USER_COL_STRING_B;
	

	  /** Called when the activity is first created. */
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);        
	      setContentView(R.layout.rgb2);
	      this.setTitle("RGB Colour");
	      /* hide softkeyboard from pulling up*/
	      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	       
		  /* row 1 */
	      editR = (EditText) findViewById(R.id.etRed);
	      editG = (EditText) findViewById(R.id.etGreen);
	      editB = (EditText) findViewById(R.id.etBlue);
	      editA = (EditText) findViewById(R.id.etAlpha);
	      btnClear = (Button) findViewById(R.id.btnClear);
	      /* row 2 */
	      btnSetWall = (Button) findViewById(R.id.btnSetWallpaperRGB);
	      imgView = (ImageView) findViewById(R.id.iVColorRGB);
	      sbRed = (SeekBar) findViewById(R.id.sbRed);
	      sbGreen = (SeekBar) findViewById(R.id.sbGreen);
	      sbBlue = (SeekBar) findViewById(R.id.sbBlue);
	      sbAlpha = (SeekBar) findViewById(R.id.sbAlpha);
	      tvHex = (TextView) findViewById(R.id.tvHex);
	      tvAlphaText = (TextView) findViewById(R.id.tvAlphaText);
	      togAlpha = (CheckBox) findViewById(R.id.togAlpha);
	      
	      // The checkbox and bars report to this activity's onCheckedChanged and
	      // onProgressChanged.
	      togAlpha.setOnCheckedChangeListener(this);
	      sbRed.setOnSeekBarChangeListener(this);
	      sbGreen.setOnSeekBarChangeListener(this);
	      sbBlue.setOnSeekBarChangeListener(this);
	      sbAlpha.setOnSeekBarChangeListener(this);
	      
	      // Each field listener parses its text and moves its bar, and a parse failure (empty,
	      // non-numeric or beyond int range) yields 0, so clearing a field sets its bar to 0.
	      // Moving the bar calls onProgressChanged, which rewrites this same field; that nested
	      // text change runs this listener again with the same value, and the loop ends because a
	      // bar set to its current progress reports no change.
	      setOnKeyAndTextListener(editR, new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					
					String val = editR.getText().toString();
					int value=0;
					
					try{
					value = Integer.parseInt(val);
					}catch(NumberFormatException e){
						// non-numeric input keeps 0
					}
					
					if(value<=255){
						sbRed.setProgress(value);
						// Moves the cursor to the end so the next typed digit is appended after
						// the existing ones.
						editR.setSelection(editR.getText().length());
					}
					else if(value>=256){
						// A value of 256 or more, e.g. 300, asks for 256 and rewrites the field as
						// 255; that rewrite re-enters this listener, which then sets the bar to
						// 255.
						sbRed.setProgress(256);
						// The bar may already be at 255 and then fires no callback, so the field is
						// rewritten here.
						editR.setText("255");
						editR.setSelection(editR.getText().length());
					}else{
						sbRed.setProgress(0);
						editR.setSelection(editR.getText().length());
					}
				
					return false;
				}
			      });
	      
	      // Same parse-and-clamp steps as the red field, driving the green bar.
	      setOnKeyAndTextListener(editG, new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					
					String val = editG.getText().toString();
					int value=0;
					
					try{
					value = Integer.parseInt(val);
					}catch(NumberFormatException e){
						// non-numeric input keeps 0
					}
					
					if(value<=255){
						sbGreen.setProgress(value);
						editG.setSelection(editG.getText().length());
					}
					else if(value>=256){
						sbGreen.setProgress(256);
						editG.setText("255");
						editG.setSelection(editG.getText().length());
					}
					else{
						sbGreen.setProgress(0);
						editG.setSelection(editG.getText().length());
					}
				
					return false;
				}
			      });
	      
	      // Same parse-and-clamp steps as the red field, driving the blue bar.
	      setOnKeyAndTextListener(editB, new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					
					String val = editB.getText().toString();
					int value=0;
					
					try{
					value = Integer.parseInt(val);
					}catch(NumberFormatException e){
						// non-numeric input keeps 0
					}
					
					if(value<=255){
						sbBlue.setProgress(value);
						editB.setSelection(editB.getText().length());
					}
					else if(value>=256){
						sbBlue.setProgress(256);     
						editB.setText("255");
						editB.setSelection(editB.getText().length());
					}
					else{
						sbBlue.setProgress(0);     
						editB.setSelection(editB.getText().length());
					}
				
					return false;
				}
			      });
	      
	      // Same parse-and-clamp steps as the red field, driving the alpha bar; the field is
	      // disabled while the alpha checkbox is unchecked, but the bar's value is kept.
	      setOnKeyAndTextListener(editA, new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					
					String val = editA.getText().toString();
					int value=0;
					
					try{
					value = Integer.parseInt(val);
					}catch(NumberFormatException e){
						// non-numeric input keeps 0
					}
					
					if(value<=255){
						sbAlpha.setProgress(value);
						editA.setSelection(editA.getText().length());
					}
					else if(value>=256){
						sbAlpha.setProgress(256);     
						editA.setText("255");
						editA.setSelection(editA.getText().length());
					}
					else{
						sbAlpha.setProgress(0);     
						editA.setSelection(editA.getText().length());
					}
				
					return false;
				}
			      });
	      
	      /* attach button listeners and set wallpaper button */
	   
	      /* onClick for CLEAR BUTTON */
	      btnClear.setOnClickListener(new View.OnClickListener(){
            @Override
	        public void onClick(View v) {
	            // reset all values to white
	            	editR.setText("255");
	            	editG.setText("255");
	            	editB.setText("255");
	            	editA.setText("255");
	            	
	            	sbAlpha.setProgress(255);
	            	sbRed.setProgress(255);
	            	sbGreen.setProgress(255);
	            	sbBlue.setProgress(255);
	            	
	            	// Painted after the bar updates, which may already have repainted the preview
	            	// through onProgressChanged; the hex label keeps whatever those updates wrote.
	            	imgView.setBackgroundColor(Color.WHITE);

	            	// Cleared last, because each bar change above runs calcHexRgb or calcHexArgb,
	            	// which set it to true; after Clear the wallpaper button refuses until a bar
	            	// moves again.
	            	validCol=false;
	            	
	            }
	       });
	       
	      /* onClick for set wallpaper button */
	      btnSetWall.setOnClickListener(new View.OnClickListener(){
	          
	        @Override  
	        public void onClick(View v) {
	            // if a colour has been picked, create selection dialog
	        	if(validCol==true){
	        	AlertDialog alertDialog = new AlertDialog.Builder(Rgb.this).create();
	        	alertDialog.setTitle("Set Wallpaper");
	        	alertDialog.setMessage("Set the colour as wallpaper?");
	        	alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
	        		@Override
	        		public void onClick(DialogInterface dialog, int which) {
	        			
	        			try{
	        			// The wallpaper bitmap is the preview view's drawing cache, so it has the
	        			// view's size and shows its background colour; any exception in this block
	        			// ends in the "not changed" toast.
	        			imgView.buildDrawingCache();
	        			bmp = imgView.getDrawingCache();
	        			 
	  
	        			getApplicationContext().setWallpaper(bmp);
	        			Toast toast = Toast.makeText(getApplicationContext(), "Wallpaper colour changed", Toast.LENGTH_SHORT);
	        			toast.show();	
	        			
	        			}catch(Exception e){
	        				Toast toast = Toast.makeText(getApplicationContext(), "Wallpaper not changed", Toast.LENGTH_SHORT);
	        				toast.show();
	        			}
	        			
	        		}
	        	});
	        	
	        	alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener(){

	        		@Override
	        		public void onClick(DialogInterface dialog, int which) {
		                    
	        			// do nothing              
	        		}
	        	});
           	
	        	alertDialog.show();
	        	
	        	} /* end if */
	        	else{
	        	Toast toast = Toast.makeText(getApplicationContext(), "No background colour selected", Toast.LENGTH_SHORT);
    			toast.show();
	        	}
	        }
         });
	       
	  }

	/**
	 * Sets a field's key listener and runs it on each change of the text as well, since the
	 * on-screen keyboard usually sends no key events.
	 */
	private void setOnKeyAndTextListener(final EditText field, final View.OnKeyListener listener) {
		// Key events arrive for both press and release, so the listener can run twice per key; the
		// second run sets the bar to the value it already has.
		field.setOnKeyListener(listener);
		field.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// No real key event exists here, so the listener gets KEYCODE_UNKNOWN and a null
				// event; the four field listeners read neither.
				listener.onKey(field, KeyEvent.KEYCODE_UNKNOWN, null);
			}
		});
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		
		// The bar that moved writes its progress into its own field, which re-enters that field's
		// listener as described in onCreate.
		switch(seekBar.getId()){
		case R.id.sbRed:
			this.editR.setText(""+progress);
			break;
		case R.id.sbGreen:
			this.editG.setText(""+progress);
			break;
		case R.id.sbBlue:
			this.editB.setText(""+progress);
			break;
		case R.id.sbAlpha:
			this.editA.setText(""+progress);
			break;
		default:
			break;
		}

		// All four bars are read, not just the one that changed.
		getCurVars();
		// These set validCol, pad the hex strings and paint the preview; only bar changes reach
		// them, so only bar changes enable the wallpaper button.
		if(togAlpha.isChecked()==true) calcHexArgb();
		else calcHexRgb();	
	}

	private void calcHexRgb() {
		validCol=true;
		calcHex2Fig();
		setBlockColRgb();
	}
	
	private void calcHexArgb() {
		validCol=true;
		calcHex2Fig();
		setBlockColArgb();
	}
	
	/**
	 * Integer.toHexString gives one digit for 0–15, so those get a leading zero, e.g. 255, 128, 0
	 * become "ff", "80", "00". Needs getCurVars to have filled the strings first; running it twice
	 * changes nothing since two-digit strings are left alone.
	 */
	private void calcHex2Fig() {
		// pad single hex digits with a leading 0
		if(USER_COL_STRING_A.length()==1) USER_COL_STRING_A="0"+USER_COL_STRING_A;
		if(USER_COL_STRING_R.length()==1) USER_COL_STRING_R="0"+USER_COL_STRING_R;
		if(USER_COL_STRING_G.length()==1) USER_COL_STRING_G="0"+USER_COL_STRING_G;
		if(USER_COL_STRING_B.length()==1) USER_COL_STRING_B="0"+USER_COL_STRING_B;
	}

	/**
	 * Refreshes all eight shared fields from the bars; it must come before calcHex2Fig and the
	 * setBlockCol methods, which only read them.
	 */
	private void getCurVars() {
		
		// The values are read from the bars, which hold what the fields' listeners made of the
		// text, so an empty field counts as 0.
		USER_COL_INT_A=this.sbAlpha.getProgress();
		USER_COL_INT_R=this.sbRed.getProgress();
		USER_COL_INT_G=this.sbGreen.getProgress();
		USER_COL_INT_B=this.sbBlue.getProgress();
		
		USER_COL_STRING_A=Integer.toHexString(USER_COL_INT_A);
		USER_COL_STRING_R=Integer.toHexString(USER_COL_INT_R);
		USER_COL_STRING_G=Integer.toHexString(USER_COL_INT_G);
		USER_COL_STRING_B=Integer.toHexString(USER_COL_INT_B);
		
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Recomputes the colour from the bars without setting validCol, so toggling alone does not
		// enable the wallpaper button.
		if (togAlpha.isChecked()==true) {
			
			// The alpha controls are editable only while alpha is shown; when they are off,
			// getCurVars still reads the alpha bar, but setBlockColRgb ignores it.
			sbAlpha.setEnabled(true);
			editA.setEnabled(true);
			tvAlphaText.setTextColor(Color.WHITE);
			getCurVars();
			calcHex2Fig();

			setBlockColArgb();
			
		}
		else {

			sbAlpha.setEnabled(false);
			editA.setEnabled(false);
			tvAlphaText.setTextColor(Color.DKGRAY);
			getCurVars();
			calcHex2Fig();
			setBlockColRgb();
		}	
	}

	private void setBlockColRgb() {
		
		// Color.rgb yields an opaque colour, so alpha is ignored in this mode; e.g. R=255, G=128,
		// B=0 shows orange and the label reads #ff8000.
		imgView.setBackgroundColor(Color.rgb(USER_COL_INT_R, USER_COL_INT_G, USER_COL_INT_B));
		tvHex.setText("Hex: #"+USER_COL_STRING_R+USER_COL_STRING_G+USER_COL_STRING_B);	
	}

	private void setBlockColArgb() {
		// Alpha comes first both in Color.argb and in the label, e.g. A=128 with the same red,
		// green and blue gives #80ff8000 and a half-transparent preview.
		imgView.setBackgroundColor(Color.argb(USER_COL_INT_A, USER_COL_INT_R, USER_COL_INT_G, USER_COL_INT_B));
		tvHex.setText("Hex: #"+USER_COL_STRING_A+USER_COL_STRING_R+USER_COL_STRING_G+USER_COL_STRING_B);
	}

}
