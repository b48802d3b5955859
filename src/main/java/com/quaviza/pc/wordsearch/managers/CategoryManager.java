/*
 * Reads the category list file once into two parallel static lists. Index i in the names matches
 * index i in the file names.
 */
package com.quaviza.pc.wordsearch.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

public class CategoryManager {
	private static ArrayList<String> categories = new ArrayList<String>(); 
	private static ArrayList<String> filenames = new ArrayList<String>();
	
	public static void load(){
		// Loads only while the list is empty, so later calls do nothing; if no valid line was
		// found, the next call reads the file again.
		if(categories.isEmpty()){
			FileHandle handle = Gdx.files.internal("data/category");
			try (InputStream in = handle.read();
					BufferedReader buf = new BufferedReader(new InputStreamReader(in))) {
				String s;
				// end when the end of the file is reached
				while((s = buf.readLine()) != null){
					if(s.length() > 0){
						String[] value = s.split(",");
						// Only lines with exactly two comma-separated fields count. For example,
						// "Animals, animals.txt" gives " Animals" and "animals.txt"; lines with
						// more commas are skipped.
						if(value.length == 2){
							// The leading space stays part of every category name returned.
							categories.add(" " + value[0].trim());
							filenames.add(value[1].trim());
						}
					}
				}
			} catch (IOException e1) {
			}
		}
	}
	
	public static Object[] getCategories(){
		return categories.toArray();
	}
	
	public static String[] getStringCategories(){
		// Copies the names into a typed String array, unlike getCategories, which returns
		// Object[].
		return Arrays.copyOf(categories.toArray(), categories.size(), String[].class);
	}
	
	public static Object[] getFilenames(){
		return filenames.toArray();
	}
}
