/*
 * A scene2d Label for a word to find. It keeps the text upper-cased as written in list, and its
 * letters only, upper-cased, in grid. It also holds two grid end points and a found flag that this
 * class never changes.
 */
package com.quaviza.pc.wordsearch.models;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Word extends Label {
   
   
	
	public String list = null, grid = null;
	public GridPosition endpt1 = null, endpt2 = null;
	public boolean found = false;

	public Word(CharSequence text,  LabelStyle style) {
		super(text, style);
		
		//Remove the spaces when adding to the grid list
		String t = "";
		list = text.toString().toUpperCase();
		
		// Any character that is not a letter is dropped. For example, "ice cream" gives list "ICE
		// CREAM" and grid "ICECREAM".
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isLetter(c))
				t += c;
		}
		grid = t.toUpperCase();
	}
	
	
	public void setBackground(Drawable background) {
		// This changes the background on the LabelStyle object the label holds, so any other label
		// built with the same style object shows it too.
		getStyle().background = background;
	}
}
