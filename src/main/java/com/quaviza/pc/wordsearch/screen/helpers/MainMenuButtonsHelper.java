/*
 * Builds the main menu's buttons on the screen's stage and wires each one to its behaviour. The
 * constructor stores the screen, creates the two selection listeners and calls setUpButtons.
 * setUpButtons creates the actors, lays them out in nested tables, attaches click handlers through
 * setUpButtonListeners and adds the outer table to the stage. Clicks reach the rest of the game by
 * writing the static WordSearch.MODE and WordSearch.SIZE fields and saved preferences, then asking
 * the game to fade to a GameLoadingScreen. The normal and stats buttons open dialogs and set the
 * screen's isDialogOpened flag, and dismissDialog closes whichever dialogs exist.
 */
package com.quaviza.pc.wordsearch.screen.helpers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Base64Coder;
import com.quaviza.pc.moribitotech.mtx.managers.SettingsManager;
import com.quaviza.pc.moribitotech.mtx.scene2d.models.EmptyActorLight;
import com.quaviza.pc.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.quaviza.pc.moribitotech.mtx.scene2d.ui.ButtonToggle;
import com.quaviza.pc.moribitotech.mtx.scene2d.ui.MenuCreator;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.moribitotech.mtx.utils.UtilsOrigin;
import com.quaviza.pc.wordsearch.WordSearch;
import com.quaviza.pc.wordsearch.assets.Assets;
import com.quaviza.pc.wordsearch.managers.CategoryManager;
import com.quaviza.pc.wordsearch.managers.EffectManager;
import com.quaviza.pc.wordsearch.screens.GameLoadingScreen;
import com.quaviza.pc.wordsearch.screens.MainMenuScreen;

public class MainMenuButtonsHelper
{
	/**
	 * Three large mode buttons and three small icon buttons; btnAchievement is drawn with the
	 * img_btn_settings texture, and its click calls getAchievementsGPGS.
	 */
	private ButtonLight btnNormal, btnLeaderboard,
			btnAchievement, btnStats, btnTimeAttack, btnScramble;
	private EmptyActorLight logo;
	private ButtonToggle btnSound;
	private MainMenuScreen mainMenuScreen;
	private CategorySelectionListener categorySelectionListener;
	private LevelSelectionListener levelSelectionListener;
	/**
	 * Each field holds only the most recently built dialog of its kind. Both stay null until the
	 * matching button is first clicked, which is why dismissDialog checks them.
	 */
	Dialog dialogNormal, dialogStat;
	
	/**
	 * The two listeners are created once here and reused by every select box the normal dialog
	 * builds, so each opening of that dialog shares the same two instances.
	 */
	public MainMenuButtonsHelper(MainMenuScreen mainMenuScreen)
	{
		this.mainMenuScreen = mainMenuScreen;
		categorySelectionListener = new CategorySelectionListener();
		levelSelectionListener = new LevelSelectionListener();
		setUpButtons();
	}
	
	/**
	 * Each call builds a fresh set of buttons and adds another table to the stage, and the fields
	 * then point at the newest set. The constructor already makes one call.
	 */
	public void setUpButtons()
    {
		Table tableButtons = new Table();
		
		btnNormal = new ButtonLight(212, 68, Assets.img_btn_normal, true);
		btnTimeAttack = new ButtonLight(212, 68, Assets.img_btn_time_attack, true);
		btnScramble = new ButtonLight(212, 68, Assets.img_btn_scramble, true);
		
		btnSound = MenuCreator.createCustomToggleButton(Assets.font_arial_narrow, Assets.img_toggle_on, Assets.img_toggle_off, false);
		// The toggle's look is synced with the saved sound setting before any tap can reach the
		// listener below.
		if (!SettingsManager.isSoundOn())
		{
			btnSound.setToggleActive(false);
		}
		else
		{
			btnSound.setToggleActive(true);
		}
		
		btnSound.addListener(new ActorGestureListener()
		{
			@Override
        	public void touchUp (InputEvent event, float x, float y, int pointer, int button)
        	{
				super.touchUp(event, x, y, pointer, button);
				
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
				
				// isToggleActive still reports the state before this tap, because setToggleSwitch
				// flips it only at the end. An inactive toggle therefore means the user is turning
				// sound and music on.
				if(!btnSound.isToggleActive())
				{
					SettingsManager.setSound(true);
					SettingsManager.setMusic(true);
					// Music resumes looping at half volume. Turning sound off only pauses the same
					// music object, so a later play continues it rather than creating anything
					// new.
					Assets.bg_sound.play();
					Assets.bg_sound.setLooping(true);
					Assets.bg_sound.setVolume(0.5f);
				}
				else
				{
					SettingsManager.setSound(false);
		            SettingsManager.setMusic(false);
		            Assets.bg_sound.pause();
				}
				
				btnSound.setToggleSwitch();
			}
		});
		
		btnLeaderboard = new ButtonLight(69, 64, Assets.img_leaderboard, true);
		btnStats = new ButtonLight(69, 64, Assets.img_btn_stats, true);
		btnAchievement = new ButtonLight(69, 64, Assets.img_btn_settings, true);
		// Centering the origins makes any scale or rotation action on these buttons pivot about
		// their middle instead of their lower-left corner.
		UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, btnNormal, btnLeaderboard,btnStats, 
										btnAchievement, btnTimeAttack, btnScramble);
		
		// Must run after all six buttons exist, since every handler refers to a button field.
		setUpButtonListeners(); // Set button listeners
		logo = new EmptyActorLight(400, 180, true);
		// With touch disabled, taps on the logo fall through to whatever lies beneath it.
		logo.setTouchable(Touchable.disabled);
		logo.setTextureRegion(Assets.img_logo, true);
		
		// Each size and padding is a design-space number multiplied by the world size ratio. With
		// a ratio of 0.5, the logo's bottom padding becomes 50 and each mode button becomes 106 by
		// 32.
		tableButtons.add(logo).padTop(0*AppSettings.getWorldSizeRatio()).padBottom(100*AppSettings.getWorldSizeRatio()).colspan(2);
		tableButtons.row();
		
		UtilsOrigin.setActorOrigin(logo, UtilsOrigin.Origin.TOP_CENTER);
		
		tableButtons.add(btnNormal).size(212*AppSettings.getWorldSizeRatio(),
				64*AppSettings.getWorldSizeRatio()).
		pad(5*AppSettings.getWorldSizeRatio()).align(Align.center).row();
		
		tableButtons.add(btnTimeAttack).size(212*AppSettings.getWorldSizeRatio(),
				64*AppSettings.getWorldSizeRatio()).
		pad(5*AppSettings.getWorldSizeRatio()).align(Align.center).row();
		
		tableButtons.add(btnScramble).size(212*AppSettings.getWorldSizeRatio(),
				64*AppSettings.getWorldSizeRatio()).
		pad(5*AppSettings.getWorldSizeRatio()).align(Align.center).row();
		
		// The four small buttons sit side by side in one row of this nested table, which then
		// fills a single cell of the outer table.
		Table smallTableButtons = new Table();
		
		smallTableButtons.add(btnLeaderboard).size(64*AppSettings.getWorldSizeRatio(),
				64*AppSettings.getWorldSizeRatio()).
		pad(5*AppSettings.getWorldSizeRatio()).align(Align.center);
		
		smallTableButtons.add(btnAchievement).size(64*AppSettings.getWorldSizeRatio(),
				64*AppSettings.getWorldSizeRatio()).
		pad(5*AppSettings.getWorldSizeRatio()).align(Align.center);
		
		smallTableButtons.add(btnStats).size(64*AppSettings.getWorldSizeRatio(),
				64*AppSettings.getWorldSizeRatio()).
		pad(5*AppSettings.getWorldSizeRatio()).align(Align.center);
		
		smallTableButtons.add(btnSound).size(64*AppSettings.getWorldSizeRatio(),
				64*AppSettings.getWorldSizeRatio()).
		pad(5*AppSettings.getWorldSizeRatio()).align(Align.center).row();
		
		tableButtons.add(smallTableButtons).padTop(40*AppSettings.getWorldSizeRatio()).
		align(Align.center).row();
		
		// Center table
		tableButtons.setPosition(240 * AppSettings.getWorldPositionXRatio(), 
												460 * AppSettings.getWorldPositionYRatio());
		
		// The position above scales the design point (240, 460) by the position ratios, while cell
		// sizes use the size ratio, so the two scalings can differ on screens with another aspect.
		mainMenuScreen.getStage().addActor(tableButtons);
    }
	
	/**
	 * Every touchDown runs the shared press effect and returns super's result. ClickListener only
	 * reports clicked for a touch whose touchDown returned true, so dropping that return value
	 * would stop every click.
	 */
	private void setUpButtonListeners()
	{
		btnNormal.addListener(new ClickListener() {
			@Override
        	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
        	{
        		EffectManager.runGeneralButtonEffect(btnNormal);
        		return super.touchDown(event, x, y, pointer, button);
        		
        	}
			 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
				// The flag stays set until result clears it.
				mainMenuScreen.isDialogOpened = true;
				
				// The styles are rebuilt on every click. Setting the scale mutates the shared
				// Assets.font_arial_narrow data, so every user of that font draws at 0.6 times the
				// size ratio from then on, including the level box below.
				SelectBox.SelectBoxStyle selectBoxStyle = new SelectBox.SelectBoxStyle();
				selectBoxStyle.fontColor = Color.DARK_GRAY;
				selectBoxStyle.background = Assets.skin.getDrawable("list-theme");
				selectBoxStyle.font = Assets.font_arial_narrow;
				selectBoxStyle.font.getData().setScale(0.6f * AppSettings.getWorldSizeRatio());
				
				ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
				scrollStyle.background = Assets.skin.getDrawable("bg");
				selectBoxStyle.scrollStyle = scrollStyle;
				List.ListStyle listStyle = new List.ListStyle();
				listStyle.selection = Assets.skin.getDrawable("bttn-bg");
				listStyle.font = Assets.font_arial_narrow;				
				listStyle.font.getData().setScale(0.6f * AppSettings.getWorldSizeRatio());
				listStyle.fontColorUnselected = Color.DARK_GRAY;
				selectBoxStyle.listStyle = listStyle;
				
				// The saved category index, default 0, restores the last choice. Adding the
				// listener after setSelectedIndex means restoring the saved index doesn't play the
				// click or rewrite the preference.
				final int selectedCategory = SettingsManager.getIntegerPrefValue("category", 0);
				final SelectBox<String> categorySelectBox = new SelectBox<String>(selectBoxStyle);
				categorySelectBox.setItems(CategoryManager.getStringCategories());
				categorySelectBox.setSelectedIndex(selectedCategory);
				categorySelectBox.addListener(categorySelectionListener);
				// At most 15 entries show in the open drop-down before it scrolls.
				categorySelectBox.setMaxListCount(15);
				
				// Tamano select box
				SelectBox.SelectBoxStyle levelSelectBoxStyle = new SelectBox.SelectBoxStyle();
				levelSelectBoxStyle.fontColor = Color.DARK_GRAY;
				levelSelectBoxStyle.background = Assets.skin.getDrawable("list-theme");
				// This is the same font object as above, so the level box also draws at the 0.6
				// scale set there.
				levelSelectBoxStyle.font = Assets.font_arial_narrow;
				ScrollPane.ScrollPaneStyle levelScrollStyle = new ScrollPane.ScrollPaneStyle();
				levelScrollStyle.background = Assets.skin.getDrawable("bg");
				levelSelectBoxStyle.scrollStyle = levelScrollStyle;
				List.ListStyle levelListStyle = new List.ListStyle();
				levelListStyle.selection = Assets.skin.getDrawable("bttn-bg");
				levelListStyle.font = Assets.font_arial_narrow;
				levelListStyle.fontColorUnselected = Color.DARK_GRAY;
				levelSelectBoxStyle.listStyle = levelListStyle;
				final SelectBox<String> levelSelectBox = new SelectBox<String>(levelSelectBoxStyle);
				levelSelectBox.setItems(new String[]{" 6 x 6", " 8 x 8", " 10 x 10"});
				// The default of 2 selects " 10 x 10". The index order must match the
				// SIX/EIGHT/TEN mapping in result and in LevelSelectionListener.
				levelSelectBox.setSelectedIndex(SettingsManager.getIntegerPrefValue("grid", 2));
				levelSelectBox.addListener(levelSelectionListener);	
				
				
				// Preferred size comes from the position ratios, not the size ratio. Ratios of 1
				// give a 320 by 270 dialog.
				dialogNormal = new Dialog("", Assets.skin, "dialog") {
				    public float getPrefWidth() {
				        return 320 * AppSettings.getWorldPositionXRatio();
				    }

				    public float getPrefHeight() {
				        return 270 * AppSettings.getWorldPositionYRatio();
				    }

				    protected void result(Object object) {
				    	// Clears the flag set when the dialog opened, before the screen transition
				    	// starts. ESCAPE passes false and only closes the dialog.
				    	mainMenuScreen.isDialogOpened = false;
				    	// The cast relies on every value passed to result being a Boolean, which
				    	// holds for the JUGAR button and both keys registered below.
				    	if(!(Boolean) object) return;
				    	// The category is written again here, even though the listener saves each
				    	// change, so an untouched default selection is also stored.
				    	int selectedIndex =  categorySelectBox.getSelectedIndex();
				    	SettingsManager.setIntegerPrefValue("category", selectedIndex);

				    	selectedIndex = levelSelectBox.getSelectedIndex();
				    	// Index 0 gives SIX, 1 gives EIGHT, and any other index, for example the
				    	// default 2, gives TEN.
				    	if(selectedIndex == 0)
				    	{
				    		WordSearch.SIZE = WordSearch.GRID_SIZE.SIX;
				    	}
				    	else if(selectedIndex == 1)
				    	{
				    		WordSearch.SIZE = WordSearch.GRID_SIZE.EIGHT;
				    	}
				    	else
				    	{
				    		WordSearch.SIZE = WordSearch.GRID_SIZE.TEN;
				    	}
				    	// Normal mode is set last, so this path overrides any mode left by time
				    	// attack or scramble.
				    	WordSearch.MODE = WordSearch.GAME_MODE.NORMAL;

				    	mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);				
						GameLoadingScreen loadingScreen = new GameLoadingScreen(mainMenuScreen.getGame(), "Loading Screen");
						// The JUGAR button and ENTER (true) save the selections and start loading a
						// NORMAL game.
						mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), 
								loadingScreen, Actions.fadeIn(0.5f), true);
				    }
				};

				// Configurar botones del dialogo
				dialogNormal.getButtonTable().defaults().width(85 * AppSettings.getWorldPositionXRatio());
				// Button table defaults only affect buttons added later, so they must be set
				// before button(okButton) below.
				dialogNormal.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());
				
				Label.LabelStyle labelStyle = new Label.LabelStyle();
				labelStyle.font = Assets.font; 
				labelStyle.background = new Image(Assets.img_cat_bg).getDrawable();
				labelStyle.fontColor = Color.BLACK;
				// Assets.font is shared as well, so this 0.4 scale stays in effect for other users
				// of that font.
				labelStyle.font.getData().setScale(0.4f * AppSettings.getWorldSizeRatio());
				Label title = new Label("OPCIONES", labelStyle);
				title.setWrap(true);
				title.setAlignment(Align.center);
				
				Label category = new Label("Categoria:", Assets.skin);
				category.setWrap(true);
				// setFontScale is stored per label, unlike the font data scaling above, so it
				// affects only this label.
				category.setFontScale(1.1f * AppSettings.getWorldSizeRatio());
				category.setAlignment(Align.center);
				
				Label tabLevel = new Label("Tama\u00f1o tablero:", Assets.skin);
				tabLevel.setWrap(true);
				tabLevel.setFontScale(1.1f * AppSettings.getWorldSizeRatio());
				tabLevel.setAlignment(Align.center);

				dialogNormal.padTop(5 * AppSettings.getWorldSizeRatio()).padBottom(15 * AppSettings.getWorldSizeRatio());
				dialogNormal.getContentTable().add(title).width(300 * AppSettings.getWorldSizeRatio()).row();
				dialogNormal.getContentTable().add(category).width(300 * AppSettings.getWorldSizeRatio()).row();
				dialogNormal.getContentTable().add(categorySelectBox).width(200 * AppSettings.getWorldSizeRatio())
						.height(40 * AppSettings.getWorldSizeRatio()).row();
				dialogNormal.getContentTable().add(tabLevel).width(300 * AppSettings.getWorldSizeRatio()).row();
				dialogNormal.getContentTable().add(levelSelectBox).width(120 * AppSettings.getWorldSizeRatio())
						.height(40 * AppSettings.getWorldSizeRatio()).row();
				dialogNormal.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio());
				TextButton okButton = new TextButton("JUGAR", Assets.skin);
				okButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
				// The value true is what result receives when JUGAR is clicked.
				dialogNormal.button(okButton, true);

				// ENTER passes true to result, the same path the button takes; ESCAPE passes false,
				// which closes the dialog.
				dialogNormal.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);
				dialogNormal.invalidateHierarchy();
				dialogNormal.invalidate();
				dialogNormal.layout();

				dialogNormal.show(mainMenuScreen.getStage());
				// The analytics event is sent only on Android; other platforms skip it.
				if(Gdx.app.getType() == Application.ApplicationType.Android){
					((WordSearch) mainMenuScreen.getGame()).getActionResolver().LogEvent("ui_action", "button_pressed", "Normal", null);
				}
			}
		});
		
		btnTimeAttack.addListener(new ClickListener() {
			@Override
        	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
        	{
        		EffectManager.runGeneralButtonEffect(btnTimeAttack);
        		
        		return super.touchDown(event, x, y, pointer, button);
        		
        	}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Time attack skips the dialog. It sets the mode and a fixed 10 x 10 grid
				// directly, ignoring the saved grid preference.
				WordSearch.MODE = WordSearch.GAME_MODE.TIME_ATTACK;
				WordSearch.SIZE = WordSearch.GRID_SIZE.TEN;
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
				GameLoadingScreen loadingScreen = new GameLoadingScreen(mainMenuScreen.getGame(), "Loading Screen");

				mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), 
						loadingScreen, Actions.fadeIn(0.5f), true);
				if(Gdx.app.getType() == Application.ApplicationType.Android){
					((WordSearch) mainMenuScreen.getGame()).getActionResolver().LogEvent("ui_action", "button_pressed", "Time Attack", null);
				}
			}
		});

		btnScramble.addListener(new ClickListener() {
			@Override
        	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
        	{
        		EffectManager.runGeneralButtonEffect(btnScramble);
        		
        		return super.touchDown(event, x, y, pointer, button);
        		
        	}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Scramble follows the same path as time attack, also with a fixed 10 x 10 grid.
				WordSearch.MODE = WordSearch.GAME_MODE.SCRAMBLE;
				WordSearch.SIZE = WordSearch.GRID_SIZE.TEN;
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
				GameLoadingScreen loadingScreen = new GameLoadingScreen(mainMenuScreen.getGame(), "Loading Screen");

				mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f),
						loadingScreen, Actions.fadeIn(0.5f), true);
				if(Gdx.app.getType() == Application.ApplicationType.Android){
					((WordSearch) mainMenuScreen.getGame()).getActionResolver().LogEvent("ui_action", "button_pressed", "Scramble", null);
				}
			}
		});
		
		btnLeaderboard.addListener(new ClickListener()
		{
			@Override
        	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
        	{
        		EffectManager.runGeneralButtonEffect(btnLeaderboard);
        		return super.touchDown(event, x, y, pointer, button);
        		
        	}
			 
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
				// Off Android this click only plays the sound.
				if(Gdx.app.getType() == Application.ApplicationType.Android){
				((WordSearch) mainMenuScreen.getGame()).getActionResolver().getLeaderboardGPGS();
				}

			}
		});
		
		
		
		btnAchievement.addListener(new ClickListener()
		{
			@Override
        	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
        	{
        		EffectManager.runGeneralButtonEffect(btnAchievement);
        		return super.touchDown(event, x, y, pointer, button);
        		
        	}
			 
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
				// As with the leaderboard, the action resolver is reached only on Android.
				if(Gdx.app.getType() == Application.ApplicationType.Android){
					((WordSearch) mainMenuScreen.getGame()).getActionResolver().getAchievementsGPGS();
				}


			}
		});
		
		
		btnStats.addListener(new ClickListener()
		{
			@Override
        	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
        	{
        		EffectManager.runGeneralButtonEffect(btnStats);
        		return super.touchDown(event, x, y, pointer, button);
        		
        	}
			 
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
				// The stats dialog sets the same shared flag as the options dialog.
				mainMenuScreen.isDialogOpened = true;
				
				// Each stat starts as a placeholder and is replaced only when the preference
				// exists and decodes as Base64. Any RuntimeException from reading or decoding
				// keeps the placeholder.
				String bestTime = "-- : -- : --";
				try
				{
					String oldTime = SettingsManager.getStringPrefValue("besttime", null);
					if(oldTime != null)
						bestTime = Base64Coder.decodeString(oldTime);
				}
				catch(RuntimeException e)
				{
					
				}
				
				
				String wordfound = "0";
				try
				{
					// There is no null check here, unlike the two time reads. Any RuntimeException
					// from the read or the decode leaves the default 0.
					wordfound = Base64Coder.decodeString(SettingsManager.getStringPrefValue("wordfound", null));
				}
				catch(RuntimeException e)
				{
					
				}
				
				String totaltime = "-- : -- : --";
				try
				{
					String oldTime = SettingsManager.getStringPrefValue("totaltime", null);
					if(oldTime != null)
						totaltime = Base64Coder.decodeString(oldTime);
				}
				catch(RuntimeException e)
				{
					
				}
				
				// Each string pairs a Spanish caption with its value and becomes one label below.
				final String[] stats = {"Mejor Tiempo: " + bestTime, "Tiempo Total: " + totaltime, "Palabras Encontradas: " + wordfound };
				dialogStat = new Dialog("", Assets.skin, "dialog") {
				    public float getPrefWidth() {
				        return 320 * AppSettings.getWorldPositionXRatio();
				    }

				    public float getPrefHeight() {
				        return 260 * AppSettings.getWorldPositionYRatio();
				    }

				    // OK, ENTER and ESCAPE all land here. Each one only plays the click and clears
				    // the flag, and nothing is saved.
				    protected void result(Object object) {
				            mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
				        	mainMenuScreen.isDialogOpened = false;
				    }

				};

				dialogStat.getButtonTable().defaults().width(60 * AppSettings.getWorldPositionXRatio());
				dialogStat.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());
				Label bestTimeLabel = new Label(stats[0], Assets.skin);
				bestTimeLabel.setWrap(true);
				// The scale is applied only to shrink text. A ratio of 0.75 gives a scale of 0.75,
				// while a ratio of 1.25 leaves the skin's default size.
				if(AppSettings.getWorldSizeRatio() < 1)
					bestTimeLabel.setFontScale(AppSettings.getWorldSizeRatio());
				bestTimeLabel.setAlignment(Align.center);
				
				Label totalTimeLabel = new Label(stats[1], Assets.skin);
				totalTimeLabel.setWrap(true);
				if(AppSettings.getWorldSizeRatio() < 1)
					totalTimeLabel.setFontScale(AppSettings.getWorldSizeRatio());
				totalTimeLabel.setAlignment(Align.center);
				
				
				Label wordsFoundLabel = new Label(stats[2], Assets.skin);
				wordsFoundLabel.setWrap(true);
				if(AppSettings.getWorldSizeRatio() < 1)
					wordsFoundLabel.setFontScale(AppSettings.getWorldSizeRatio());
				wordsFoundLabel.setAlignment(Align.center);
				

				dialogStat.padTop(5 * AppSettings.getWorldSizeRatio()).padBottom(15 * AppSettings.getWorldSizeRatio());
				Label.LabelStyle labelStyle = new Label.LabelStyle();
				labelStyle.font = Assets.font; 
				labelStyle.background = new Image(Assets.img_cat_bg).getDrawable();
				labelStyle.fontColor = Color.BLACK;
				// This sets the same shared Assets.font scale as the options dialog title.
				labelStyle.font.getData().setScale(0.4f * AppSettings.getWorldSizeRatio());
				Label title = new Label("ESTADISTICAS", labelStyle);
				title.setWrap(true);
				title.setAlignment(Align.center);
				
				dialogStat.getContentTable().add(title).width(300 * AppSettings.getWorldSizeRatio()).center().row();
				dialogStat.getContentTable().add(bestTimeLabel).width(300 * AppSettings.getWorldSizeRatio())
						.pad(5 * AppSettings.getWorldSizeRatio()).row();
				dialogStat.getContentTable().add(totalTimeLabel).width(300 * AppSettings.getWorldSizeRatio())
						.pad(5 * AppSettings.getWorldSizeRatio()).row();
				dialogStat.getContentTable().add(wordsFoundLabel).width(300 * AppSettings.getWorldSizeRatio())
						.pad(5 * AppSettings.getWorldSizeRatio()).row();

				dialogStat.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio());
				TextButton okButton = new TextButton("OK", Assets.skin);
				if(AppSettings.getWorldSizeRatio() < 1)
					okButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
				dialogStat.button(okButton, true);

				
				dialogStat.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);

				dialogStat.invalidateHierarchy();
				dialogStat.invalidate();
				dialogStat.layout();
				dialogStat.show(mainMenuScreen.getStage());
			}
		});
	}
	
	/**
	 * Non-null once the constructor has returned, because the constructor calls setUpButtons.
	 */
	public EmptyActorLight getLogo()
	{
		return logo;
	}

	/**
	 * Saves the grid index and updates WordSearch.SIZE on each change. result recomputes SIZE from
	 * the same index, so the two mappings must keep the same order as the level items.
	 */
	private class LevelSelectionListener extends ChangeListener {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
				// The raw cast assumes this listener is attached only to a SelectBox.
				int selectedIndex = ((SelectBox) actor).getSelectedIndex();
				SettingsManager.setIntegerPrefValue("grid", selectedIndex);
				if (selectedIndex == 0) {
					WordSearch.SIZE = WordSearch.GRID_SIZE.SIX;
				} else if (selectedIndex == 1) {
					WordSearch.SIZE = WordSearch.GRID_SIZE.EIGHT;
				} else {
					WordSearch.SIZE = WordSearch.GRID_SIZE.TEN;
				}
			}
		}

	/**
	 * Saves the category index on each change and sets MODE to NORMAL; it is attached only to the
	 * normal dialog's category box.
	 */
	private class CategorySelectionListener extends ChangeListener {
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_click, 1.0f);
			int selectedIndex = ((SelectBox) actor).getSelectedIndex();
			SettingsManager.setIntegerPrefValue("category", selectedIndex);
			WordSearch.MODE = WordSearch.GAME_MODE.NORMAL;
		}

	}


	/**
	 * Closes whichever dialogs have been built. The null checks cover a button that was never
	 * clicked, and hiding an already hidden dialog reaches the same Dialog calls.
	 */
	public void dismissDialog(){
		if(dialogNormal != null)
		{
			dialogNormal.cancel();
			dialogNormal.hide();
		}
		if(dialogStat != null)
		{
			dialogStat.cancel();
			dialogStat.hide();
		}
	}
}
