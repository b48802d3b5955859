/*
 * Loads the game's textures, atlas regions, UI skin, bitmap fonts, sounds and music into public
 * static fields, which other code reads directly as shared state. loadAll first drops the cached
 * skin and atlas references, then calls the loaders in order: skin, images, fonts, animations,
 * sounds. Most images are regions of one texture atlas that getAtlas creates on first use. A few
 * images are loaded as standalone textures. Every field stays null until its loader has run.
 */
package com.quaviza.pc.wordsearch.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.quaviza.pc.moribitotech.mtx.asset.AbstractAssets;
import com.quaviza.pc.moribitotech.mtx.interfaces.IAssets;

public class Assets extends AbstractAssets implements IAssets {

	/**
	 * Read only by getAtlas, and only when no atlas is cached.
	 */
	private static final String FILE_IMAGE_ATLAS = "gfx/atlas.pack";
	private static final String FILE_UI_SKIN = "skin/uiskin.json";
	
	// fonts
	public static BitmapFont font;
	public static BitmapFont font_arial;
	public static BitmapFont font_arial_narrow;

	public static Skin skin;
	public static TextureAtlas imageAtlas;

	public static TextureRegion img_pixel;
	
	public static TextureRegion img_timer;
	public static TextureRegion img_category;
	public static TextureRegion img_logo;

	/**
	 * Each declaration line fills all of its regions in loadImages.
	 */
	public static TextureRegion img_toggle_off,  img_toggle_on;
	public static TextureRegion img_leaderboard, img_achievement;
	public static TextureRegion img_word_bg, img_cat_bg;
	public static TextureRegion img_letter_bg;
	
	public static Texture img_menu_superior;
	public static TextureRegion img_bg_light, img_bg_dark;
	public static TextureRegion img_btn_play;

    /**
     * A full texture loaded from its own file, not a region of the atlas.
     */
    public static Texture modosjuego;
    public static TextureRegion img_btn_normal, img_btn_time_attack, img_btn_settings,img_btn_stats,img_btn_scramble;
	
	public static Texture fondo1;
	public static TextureRegion fondo2;
	
	// sounds & musics
	public static Sound bubble_found;
	public static Sound bubble_click;
	public static Music bg_sound;

	/**
	 * Each call builds a new Texture from an internal asset path, so repeated calls for one file
	 * return separate objects.
	 */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	/**
	 * Creates the atlas lazily and caches it. Later calls return the same instance until
	 * releaseResources clears the field; the next call then builds a new one.
	 */
	public static TextureAtlas getAtlas() {
		if (imageAtlas == null) {
			imageAtlas = new TextureAtlas(Gdx.files.internal(FILE_IMAGE_ATLAS));
		}

		return imageAtlas;
	}

	/**
	 * Clears only the two references, which makes the next loadSkin and getAtlas calls build fresh
	 * objects.
	 */
	private static void releaseResources() {
		skin = null;
		imageAtlas = null;
	}

	@Override
	public void loadAll() {
		// Needed first: without it, a second loadAll would pass loadSkin's null check and reuse
		// the old skin and atlas.
		releaseResources();

		loadSkin();
		loadImages();
		loadFonts();
		loadAnimations();
		loadSoundsAndMusics();
	}

	@Override
	public void loadSkin() {
		if (skin == null) {
			skin = new Skin(Gdx.files.internal(FILE_UI_SKIN));
			// Smooths scaled text from the skin's default font. This requires the skin JSON to
			// define a font named "default-font".
			skin.getFont("default-font").getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	/**
	 * Left empty; the atlas is created on demand by getAtlas instead.
	 */
	@Override
	public void loadTextureAtlas() {
	}

	@Override
	public void loadImages() {
		// The first getAtlas call here creates the atlas. findRegion returns null for a name that
		// the atlas lacks, so a misspelt region leaves its field null.
		img_bg_light = getAtlas().findRegion("game_bg_light");
		img_bg_dark = getAtlas().findRegion("game_bg_dark");
		img_btn_play = getAtlas().findRegion("bttn-new-game");
		img_pixel = getAtlas().findRegion("pixel");
		
		img_timer = getAtlas().findRegion("timer");
		img_category = getAtlas().findRegion("category");
		img_logo = getAtlas().findRegion("logo");
				
		img_toggle_off = getAtlas().findRegion("sound_off");
		img_toggle_on = getAtlas().findRegion("sound_on");
		
		img_leaderboard = getAtlas().findRegion("scores");
		img_achievement = getAtlas().findRegion("achievement");
		img_letter_bg = getAtlas().findRegion("letter_bg");
		img_word_bg = getAtlas().findRegion("word_bg");
		img_cat_bg = getAtlas().findRegion("category_bg");
		
		img_btn_normal = getAtlas().findRegion("btn_normal");
        img_btn_time_attack = getAtlas().findRegion("btn_time_attack");
        img_btn_settings = getAtlas().findRegion("star");
        img_btn_stats = getAtlas().findRegion("stats");
        img_btn_scramble = getAtlas().findRegion("btn_scramble");
		
		// Loaded outside the atlas; every loadImages call creates new textures for these fields.
		img_menu_superior = new Texture("gfx/menu-superior.png");
        modosjuego = new Texture("gfx/menuopciones.png");
		
		// The fondo1 field is left null; only fondo2 wraps the texture.
		fondo2 = new TextureRegion(new Texture("gfx/fondo2.png"));
	}

	@Override
	public void loadFonts() {
		// The second argument is the flip flag, so text is drawn y-up. Only the .fnt is given; its
		// page image is resolved from the font file.
		font = new BitmapFont(Gdx.files.internal("font/default.fnt"), false);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// These two fonts name their page image explicitly. The same linear filter is then applied
		// to each font's texture.
		font_arial = new BitmapFont(Gdx.files.internal("font/arial.fnt"),
				Gdx.files.internal("font/arial.png"), false);
		font_arial.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font_arial_narrow = new BitmapFont(
				Gdx.files.internal("font/arial-narrow.fnt"),
				Gdx.files.internal("font/arial-narrow.png"), false);
		font_arial_narrow.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	/**
	 * Empty, but loadAll still calls it in sequence.
	 */
	@Override
	public void loadAnimations() {
	}

	@Override
	public void loadSoundsAndMusics() {

		// Sound objects suit the short effects. Background music uses Music, which libGDX streams
		// rather than holding fully in memory.
		bubble_click = Gdx.audio.newSound(Gdx.files.internal("mfx/bubble.mp3"));
		bubble_found = Gdx.audio.newSound(Gdx.files.internal("mfx/found.ogg"));
		bg_sound = Gdx.audio.newMusic(Gdx.files.internal("mfx/Essence2.mp3"));
	}
}
