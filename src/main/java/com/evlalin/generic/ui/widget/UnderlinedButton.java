package com.evlalin.generic.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evlalin.generic.R;

/**
 * Class to make a TextView be an underlined button, this is not a real button so we have maximum control of button styles.
 */
public class UnderlinedButton extends TextView {
	/**
	 * All constructors run init after super, so these settings replace background and padding
	 * given in XML. setTextAppearance runs after setTypeface, so a text style defined in that
	 * appearance replaces the bold.
	 */
	public UnderlinedButton(Context context) {
		super(context);
		init(context, null);
	}

	public UnderlinedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public UnderlinedButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	// Initialize this button with all the correct properties.
	private void init(Context context, AttributeSet attributeSet) {
		// If there is a background by default, overwrite it.
		setBackground(null);

		// Make sure there is a line under the text
		setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// Make sure there is no state animator
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			setStateListAnimator(null);

		// Make sure the text is bold
		setTypeface(null, Typeface.BOLD);

		// Apply the app's text appearance
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			setTextAppearance(R.style.TextAppearance_AppTheme_Text);
		else
			//noinspection deprecation
			setTextAppearance(context, R.style.TextAppearance_AppTheme_Text);

		// Set some padding in the text so we get our clickable area.
		int padding = getResources().getDimensionPixelSize(R.dimen.item_padding_vertical);
		// Equal padding on all four sides enlarges the touch area around the text.
		setPadding(padding, padding, padding, padding);
	}
}
