/*
 * Builds and runs one word-search board scene. On construction it loads a word list from a text
 * asset, builds a Grid of letters, and lays out the header, the letter table, either the full word
 * list or a single current word, and a back button. In time-attack or scramble mode it also
 * schedules a one-time tip dialog. Touches on the letter table go through setLetter into the
 * highlighter, and on release checkSelection asks the grid whether the drag spells a word; a match
 * marks it found, updates the counter and, in the sequential modes, advances currentWord. When
 * every word is found, checkIsGameover saves best and total times and a word tally to preferences
 * and shows a result dialog, while TimeOut ends a time-attack game early.
 */
package com.quaviza.pc.wordsearch.world;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Timer;
import com.quaviza.pc.moribitotech.mtx.game.GameState;
import com.quaviza.pc.moribitotech.mtx.managers.SettingsManager;
import com.quaviza.pc.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.quaviza.pc.moribitotech.mtx.scene2d.effects.EffectCreator;
import com.quaviza.pc.moribitotech.mtx.settings.AppSettings;
import com.quaviza.pc.moribitotech.mtx.utils.UtilsOrigin;
import com.quaviza.pc.wordsearch.WordSearch;
import com.quaviza.pc.wordsearch.assets.Assets;
import com.quaviza.pc.wordsearch.interfaces.DialogResultListener;
import com.quaviza.pc.wordsearch.interfaces.TimeoutListener;
import com.quaviza.pc.wordsearch.managers.CategoryManager;
import com.quaviza.pc.wordsearch.managers.EffectManager;
import com.quaviza.pc.wordsearch.managers.GameManager;
import com.quaviza.pc.wordsearch.models.CategoryActor;
import com.quaviza.pc.wordsearch.models.Grid;
import com.quaviza.pc.wordsearch.models.HealthBar;
import com.quaviza.pc.wordsearch.models.HighlightActor;
import com.quaviza.pc.wordsearch.models.Letter;
import com.quaviza.pc.wordsearch.models.LoadingActor;
import com.quaviza.pc.wordsearch.models.Text;
import com.quaviza.pc.wordsearch.models.TimerActor;
import com.quaviza.pc.wordsearch.models.WordActor;
import com.quaviza.pc.wordsearch.screens.GameScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Scene layer that also serves as the TimeoutListener handed to the time-attack loading bar, so
 * that bar can end the game through TimeOut.
 */
public class WorldGridLayer extends AbstractWorldScene2d implements TimeoutListener{

	/**
	 * Static, so it is one list shared by every layer; setupGrid clears and refills it for each
	 * new board, and the found flags on its WordActors drive the counter text and the game-over
	 * test.
	 */
	public static ArrayList<WordActor>words;
	private HighlightActor highlighter;
	
	/**
	 * Anchor of the current drag, recorded by setLetter while isDrawing is still false and cleared
	 * to null on touch-up.
	 */
	private Letter startingLetter;
	/**
	 * Last letter the highlighter accepted for this drag; checkSelection ignores the gesture
	 * unless both this and startingLetter are set.
	 */
	private Letter lastLetter;
	/**
	 * Must still be false when touchDown calls setLetter so the touched letter becomes the anchor;
	 * touchDown sets it true only after that call.
	 */
	public boolean isDrawing = false;
	/**
	 * Default board is 10 by 10; the constructor lowers rows and cols to 6 or 8 from
	 * WordSearch.SIZE before setupGrid builds the Grid from them.
	 */
	private int rows=10;
	private int cols=10;
	private int size=40;
	/**
	 * Incremented before each new HighlightActor is built, so every highlighter receives a fresh
	 * index, starting at 1.
	 */
	private int colorMarcado=0;
	
	/**
	 * Index into the shuffled words list of the word shown in time-attack and scramble modes;
	 * starts at 0 and rises by one per word found.
	 */
	private int currentWordId;
	private WordActor currentWord;
	private Grid grid;
	
	public GameManager gameManager;
	private CategoryActor cat;	
	private TimerActor timer;
	private Text wordCount;
	
	HealthBar healthBar;
	public String subjText;
	public int fileId;
	public static Random rand = new Random();
	LoadingActor loadingActor;
	Texture backButtonTexture;
	
	public WorldGridLayer(GameManager gameManager, float posX, float posY,
			float worldWidth, float worldHeight){
		// The steps below run in a fixed order: rows and cols are set before setupGrid creates the
		// Grid, and setupGrid fills words and subjText before drawGameDisplay reads them.
		super(posX,posY,worldWidth,worldHeight);
		
		if(WordSearch.SIZE==WordSearch.GRID_SIZE.SIX){
			rows=6;
			cols=6;
		}else
		if(WordSearch.SIZE==WordSearch.GRID_SIZE.EIGHT){
			rows=8;
			cols=8;
		}
		this.gameManager = gameManager;
		words = new ArrayList<WordActor>();
		setupGrid();
		drawGameDisplay();
		
		// The tip appears only while the preference is true and the dialog's result sets it false,
		// so it is shown once; it pops up 5.5 seconds after construction.
		if(WordSearch.MODE==WordSearch.GAME_MODE.TIME_ATTACK && SettingsManager.getBooleanPrefValue("time-attack-tip",true)){
			
			float delay =5.5f;
			Timer.schedule(new Timer.Task(){
				@Override
				public void run() {
					// The game stays paused while the tip is open; result switches it back to
					// running.
					gameManager.setGameState(GameState.GAME_PAUSED);					
					Label label = new Label("Tienes 10 segundos para cada palabra. ¡Buena suerte!", Assets.skin);
					label.setWrap(true);
					label.setFontScale(AppSettings.getWorldSizeRatio());
					label.setAlignment(Align.center);					
					
					Dialog dialog = new Dialog("", Assets.skin,"dialog") {
						@Override
						public float getPrefWidth() {						
							return 320f*AppSettings.getWorldPositionXRatio();
						}
						@Override
						public float getPrefHeight() {						
							return 160f*AppSettings.getWorldPositionYRatio();
						}
						@Override
						protected void result(Object object) {
							SettingsManager.setBooleanPrefValue("time-attack-tip",false);
							gameManager.setGameState(GameState.GAME_RUNNING);
							// Dismissing the tip also resets the screen's seconds counter to zero.
							gameManager.getScreen().setSecondsTime(0L);
						}
					};	
					dialog.padTop(5*AppSettings.getWorldSizeRatio()).padBottom(10*AppSettings.getWorldSizeRatio());						
					dialog.getContentTable().add(label).width(300f*AppSettings.getWorldSizeRatio()).row();
					dialog.getButtonTable().padTop(5*AppSettings.getWorldSizeRatio());
					
					TextButton okButton = new TextButton("OK", Assets.skin);		
					okButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
					dialog.button(okButton, true);
					dialog.getButtonTable().getCell(okButton).width(60f*AppSettings.getWorldPositionXRatio());
					dialog.getButtonTable().getCell(okButton).height(35f*AppSettings.getWorldPositionYRatio());
					dialog.key(Keys.ENTER, true);
					// Forces a layout pass with the overridden preferred sizes before the dialog
					// is shown.
					dialog.invalidateHierarchy();
					dialog.invalidate();
					dialog.layout();
					dialog.show(getStage());		
				}							
			}, delay);
		}
		
		// Same one-time tip flow as time attack, with its own preference key and text.
		if(WordSearch.MODE==WordSearch.GAME_MODE.SCRAMBLE && SettingsManager.getBooleanPrefValue("scramble-tip",true)){
			
			float delay =5.5f;
			Timer.schedule(new Timer.Task(){
				@Override
				public void run() {
					gameManager.setGameState(GameState.GAME_PAUSED);
					
					Label label = new Label("¡Descifra la palabra y encuéntrala!", Assets.skin);
					label.setWrap(true);
					label.setFontScale(AppSettings.getWorldSizeRatio());
					label.setAlignment(Align.center);					
					
					Dialog dialog = new Dialog("", Assets.skin,"dialog") {
						@Override
						public float getPrefWidth() {						
							return 320f*AppSettings.getWorldPositionXRatio();
						}
						@Override
						public float getPrefHeight() {						
							return 160f*AppSettings.getWorldPositionYRatio();
						}
						@Override
						protected void result(Object object) {
							SettingsManager.setBooleanPrefValue("scramble-tip",false);
							gameManager.setGameState(GameState.GAME_RUNNING);
							gameManager.getScreen().setSecondsTime(0L);
						}
					};	
					dialog.padTop(5*AppSettings.getWorldSizeRatio()).padBottom(10*AppSettings.getWorldSizeRatio());						
					dialog.getContentTable().add(label).width(300f*AppSettings.getWorldSizeRatio()).row();
					dialog.getButtonTable().padTop(5*AppSettings.getWorldSizeRatio());
					
					TextButton okButton = new TextButton("OK", Assets.skin);	
					// Unlike the time-attack tip, the OK label is only shrunk when the ratio is
					// below 1 and never enlarged.
					if(AppSettings.getWorldSizeRatio()<1){
					okButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
					}
					dialog.button(okButton, true);
					dialog.getButtonTable().getCell(okButton).width(60f*AppSettings.getWorldPositionXRatio());
					dialog.getButtonTable().getCell(okButton).height(35f*AppSettings.getWorldPositionYRatio());
					dialog.key(Keys.ENTER, true);					
					dialog.invalidateHierarchy();
					dialog.invalidate();
					dialog.layout();
					dialog.show(getStage());		
				}							
			}, delay);
		}
	}
	
	
	/**
	 * Picks the word file from the "category" preference, defaulting to index 0, then reads it
	 * line by line. In time-attack and scramble modes the file is always "aleatorio". A line
	 * starting with '#' sets the subject text and every other non-empty line becomes a WordActor.
	 * An IOException is swallowed, which leaves words empty and subjText blank.
	 */
	private void setupGrid(){
		words.clear();
		fileId = SettingsManager.getIntegerPrefValue("category", 0);
		String filename = CategoryManager.getFilenames()[fileId].toString();
		
		if(WordSearch.MODE==WordSearch.GAME_MODE.TIME_ATTACK || WordSearch.MODE==WordSearch.GAME_MODE.SCRAMBLE) filename = "aleatorio";
		subjText = "";
		
		Gdx.app.log("MODE",WordSearch.MODE.toString());	
		
		if(WordSearch.MODE==WordSearch.GAME_MODE.NORMAL || WordSearch.MODE ==WordSearch.GAME_MODE.TIME_ATTACK ||  WordSearch.MODE ==WordSearch.GAME_MODE.SCRAMBLE ){		
			// Reads the internal asset data/<filename>.txt.
			FileHandle handle = Gdx.files.internal("data/"+filename+".txt");
			try (InputStream in = handle.read();
					BufferedReader buf = new BufferedReader(new InputStreamReader(in))) {
				String s = "";
				while((s=buf.readLine())!=null){
					if(s.startsWith("#")){
						// If several lines start with '#', the last one wins.
						subjText = s.substring(1);
					}else{
						if(s.length()>0)
							words.add(new WordActor(s));							
					}				 
				}	
			} catch(IOException ioe) {}
			
			// In the sequential modes the subject text taken from the file is overwritten with a
			// fixed mode label.
			if(WordSearch.MODE==WordSearch.GAME_MODE.TIME_ATTACK) subjText="TIEMPO";
			if(WordSearch.MODE==WordSearch.GAME_MODE.SCRAMBLE) subjText="Scramble";
		}
		
		// Shuffling makes the list order, and the order of words in the sequential modes, differ
		// from game to game.
		Collections.shuffle(words); //aleatorio las palabras.
							
		grid = new Grid(rows, cols, size);
		grid.clear();
		grid.fill();
	}
	/**
	 * Builds every actor of the board in a fixed order: header, then the time bar in time attack,
	 * then the letter table with its touch listener, then the first highlighter, and last the
	 * mode-specific word display and back button.
	 */
	private void drawGameDisplay() {		
		//T obtenemos la imagen del boton para obtener el restart
		backButtonTexture = new Texture("gfx/botonAtras.png");
		//seteamos un color por defecto
		int id = WordSearch.getThemeId();
		
		Color color = WordSearch.getTheme(id).getWordColor();			
		//creamos el objeto de la categoria con el color negro
		cat = new CategoryActor((GameScreen)gameManager.getScreen(), subjText, Color.BLACK);
		timer = new TimerActor((GameScreen)gameManager.getScreen(),Color.BLACK);
		wordCount = new Text(Assets.font_arial, 160,40,true);
		wordCount.setColor(Color.WHITE);
		// The counter starts at 0 over the number of words loaded.
		wordCount.setText("0/"+words.size());
		
		Table header = new Table();
		header.setSize(480f*AppSettings.getWorldSizeRatio(), 80f*AppSettings.getWorldSizeRatio());
		// Pins the header to the top edge: its y is the screen height minus its own height.
		header.setPosition(0, AppSettings.SCREEN_H-header.getHeight());
		
		header.setBackground(new Image(Assets.img_menu_superior).getDrawable());
		//T aca creamos una tabla para la barra roja de tiempo
		if(WordSearch.MODE == WordSearch.GAME_MODE.TIME_ATTACK){
			Table loader = new Table();
			loader.setSize(480f*AppSettings.getWorldSizeRatio(), 10f*AppSettings.getWorldSizeRatio());
			// The loader's bottom edge sits 20 scaled units below the header's bottom, so the
			// 10-unit bar ends 10 units below the header.
			loader.setPosition(0, AppSettings.SCREEN_H-header.getHeight() - (20*AppSettings.getWorldSizeRatio()));
		
			// Receives this layer as its timeout listener; a non-null loadingActor is also what
			// TimeOut and checkSelection use to detect time-attack mode.
			loadingActor = new LoadingActor((GameScreen)gameManager.getScreen(), this);
			loader.add(loadingActor).fill();		
			addActor(loader);				
		}
		
		healthBar = new HealthBar();

		Label.LabelStyle categoryStyle = new Label.LabelStyle();      
		categoryStyle.font = Assets.font;
		categoryStyle.fontColor = color;
        Label catLabel = new Label(subjText, categoryStyle);		  
        catLabel.setAlignment(Align.center,Align.center);
			
		header.add(cat).expand().left();
		header.add(wordCount).expand().center();
		header.add(timer).expand().right();
		addActor(header);
		
		final Table table = new Table();
		table.setSize(480f*AppSettings.getWorldSizeRatio(), 480f*AppSettings.getWorldSizeRatio());
		// The table's top lands at screen height minus header height plus 20 scaled units, so it
		// overlaps the header's lower 20 units.
		table.setPosition(0, AppSettings.SCREEN_H-table.getHeight()-header.getHeight()+(20*AppSettings.getWorldSizeRatio()));		
		
		color = WordSearch.getTheme(id).getLetterColor();	
		
		Label.LabelStyle style = new Label.LabelStyle();      
        style.font = Assets.font;
        style.fontColor = color;
        style.background = new Image(Assets.img_letter_bg).getDrawable();
        // Sets the scale on the font's shared data, so every label drawn with Assets.font
        // afterwards uses 0.4 times the ratio until something rescales it.
        style.font.getData().setScale(0.4f*AppSettings.getWorldSizeRatio());        
        
        for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {			
				// Grid is read row by row while Letter receives the column before the row; each
				// cell is 40 scaled units square with 1.5 units of padding.
				Letter l = new Letter(grid.getLetter(r, c).toString(), style, c, r);			
				l.setAlignment(Align.center,Align.center);	
				
				table.add(l).size(40f*AppSettings.getWorldSizeRatio(),40f*AppSettings.getWorldSizeRatio()).pad(1.5f*AppSettings.getWorldSizeRatio()).align(Align.center);
			}
			
			table.row();
		}
		addActor(table);
		
		table.addListener(new InputListener() {			
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// hit works in the table's own coordinates and returns null over gaps between
				// cells, so only touches on a letter start a drag.
				Letter l = (Letter) table.hit(x, y, true);
				if (l != null) {					
					// Runs while isDrawing is still false, so this letter is stored as the drag's
					// anchor before the highlighter is reset and drawing starts.
					setLetter(l);
					if (highlighter == null) {
						addHighlighter();
					}
					highlighter.reset();
					isDrawing = true;
				}
				// Returning true claims the touch, so the table keeps receiving touchDragged and
				// touchUp for this pointer.
				return true;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// Ensures drag updates take setLetter's drawing branch even if the drag began off
				// a letter.
				isDrawing = true;
				Letter l = (Letter) table.hit(x, y, true);
				if (l != null) {
					setLetter(l);					
				}
			}			
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Must run before the letter fields are cleared below, since checkSelection reads
				// both of them.
				checkSelection();
				isDrawing = false;
				startingLetter = null;
				lastLetter = null;				
			}
		});

		// Creates a highlighter up front so one exists before the first touch.
		addHighlighter();
		
		if(WordSearch.MODE==WordSearch.GAME_MODE.NORMAL){
			// Number of list rows at three words per row, i.e. ceil(N/3): 10 words give
			// ceil(1000/300) = ceil(3.33) = 4 rows, and the list is 4 × 24 scaled units tall.
			int r = (int)Math.ceil((words.size()*100)/300f);		
			
			Table list = new Table();
			list.setSize(480f*AppSettings.getWorldSizeRatio(),r*24*AppSettings.getWorldSizeRatio());   
			
			float margin =0;
			// On screens shorter than 400 units the list is lifted by 10 scaled units.
			if (AppSettings.SCREEN_H  < 400) margin = 10f*AppSettings.getWorldSizeRatio();
	
			// Places the list directly below the letter table, whose bottom is at screen height
			// minus table and header heights.
			list.setPosition(0,AppSettings.SCREEN_H  - table.getHeight() - list.getHeight() - header.getHeight()+margin);
			
			int count = 0;
			
			color = WordSearch.getTheme(id).getWordColor();	
			for (int i = 0; i < words.size(); i++) {
				WordActor w = words.get(i);					
				if(w!=null){
					w.setColor(color);		
					list.add(w).size(154f*AppSettings.getWorldSizeRatio(),  24f*AppSettings.getWorldSizeRatio()).pad(1*AppSettings.getWorldSizeRatio()).center();
				}
				// count wraps at three to start a new table row.
				if(++count==3){
					list.row(); count=0;
				}
			}		
			// Keeps the word list from catching touches meant for the board.
			list.setTouchable(Touchable.disabled);
			addActor(list);
			
			//en pantallas altas, si la lista llega a la zona del anuncio, se oculta el anuncio
			if (AppSettings.SCREEN_H > 720 && list.getY() <= 90f*AppSettings.getWorldSizeRatio()) {
				((WordSearch)gameManager.getScreen().getGame()).getActionResolver().hideAd();
				Gdx.app.log("ads", "hide");
			}
			ColocaActor backButton = new ColocaActor(new TextureRegion(backButtonTexture));
			backButton.setSize(40 * AppSettings.getWorldPositionXRatio(), 40 * AppSettings.getWorldPositionYRatio());
			backButton.setOrigin(20,20);
			backButton.setPosition(0, 0);
			
			// moveTo without a duration places the button at the scaled point (430, 745) when the
			// action first runs, not at the initial (0, 0).
			backButton.addAction(Actions.sequence(
			 		Actions.moveTo(430*AppSettings.getWorldPositionXRatio(), 745 * AppSettings.getWorldPositionYRatio())));
			backButton.addListener(new InputListener(){		
				@Override
				public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
					// Touching the back button calls the same keyBackPressed handler on the
					// screen.
					gameManager.getScreen().keyBackPressed();
					return true;
				}
			 });	

			addActor(backButton);
		}else
		if(WordSearch.MODE ==WordSearch.GAME_MODE.TIME_ATTACK|| WordSearch.MODE ==WordSearch.GAME_MODE.SCRAMBLE ){		
			float margin = 50f*AppSettings.getWorldSizeRatio();
			color = WordSearch.getTheme(id).getWordColor();	

			// Only one word is on show in these modes, starting with index 0; an empty list makes
			// this get throw IndexOutOfBoundsException.
			currentWord = words.get(currentWordId);
			if( WordSearch.MODE ==WordSearch.GAME_MODE.SCRAMBLE )
				currentWord.grid =  scramble(new Random(), currentWord.grid);
			
			if(currentWord!=null){
				currentWord.setColor(color);					
			}
						
			UtilsOrigin.setActorOrigin(currentWord, UtilsOrigin.Origin.CENTER);
			currentWord.setWidth(200f*AppSettings.getWorldSizeRatio());
			// Starts just off the left edge at x = -width, placed under the letter table with a
			// 50-unit margin, before the entry effect runs.
			currentWord.setPosition(-currentWord.getWidth(),AppSettings.SCREEN_H  - table.getHeight() - header.getHeight() - margin);
			
			// On tall screens the ad is hidden when the word comes within 90 scaled units of the
			// bottom edge.
			if ( AppSettings.SCREEN_H > 720 && currentWord.getY() <= 90f * AppSettings.getWorldSizeRatio()) {
				((WordSearch)gameManager.getScreen().getGame()).getActionResolver().hideAd();
				Gdx.app.log("ads", "hide");
			}
			EffectManager.runWordEntryEffect(currentWord);

			addActor(currentWord);
			
			ColocaActor backButton = new ColocaActor(new TextureRegion(backButtonTexture));
			backButton.setSize(40 * AppSettings.getWorldPositionXRatio(), 40 * AppSettings.getWorldPositionYRatio());
			backButton.setOrigin(20,20);
			backButton.setPosition(0, 0);
			
			backButton.addAction(Actions.sequence(
			 		Actions.moveTo(430*AppSettings.getWorldPositionXRatio(), 745 * AppSettings.getWorldPositionYRatio())));
			 
			 backButton.addListener(new InputListener(){
			
				 @Override
				 public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
					 gameManager.getScreen().keyBackPressed();
						return true;
				}
			 });	

			 addActor(backButton);
		}		
	}
	
	/**
	 * Shuffles the letters of a word for scramble mode by swapping each position, except the last,
	 * with a random position anywhere in the word. The caller stores the result back into the
	 * word's text, so the word shown is the scrambled one.
	 */
	String scramble(Random random, String inputString)
	{
	    // Convert your string into a simple char array:
	    char a[] = inputString.toCharArray();
	 
	    // Swap each letter with a randomly chosen position
	    for( int i=0 ; i<a.length-1 ; i++ )
	    {
	        // j is drawn from the whole word, so the last character can move too. Strings of
	        // length 0 or 1 skip the loop and come back unchanged.
	        int j = random.nextInt(a.length);
	        // Swap letters
	        char temp = a[i]; a[i] = a[j]; a[j] = temp;
	    }
	 
	    return new String( a );
	}
	
	/**
	 * Before a drag starts it only records the anchor. During a drag it asks the highlighter to
	 * span from the anchor to the new letter, skipping the anchor itself and the last accepted
	 * letter. lastLetter changes only when drawHighlighter returns true, so a rejected letter
	 * leaves the previous accepted end in place.
	 */
	public void setLetter(Letter selectedLetter) {
		if (isDrawing == false) {
			startingLetter = selectedLetter;
		} else {
			if (selectedLetter != lastLetter
					&& selectedLetter != startingLetter
					&& startingLetter != null && selectedLetter != null) {
				if (highlighter.drawHighlighter(startingLetter, selectedLetter))
					lastLetter = selectedLetter;
			}
		}
	}
	
	/**
	 * Counts found flags over the whole list on each call; used only to build the counter text.
	 */
	private int getWordFoundCount(){
		int count=0;
		for (int i = 0; i < words.size(); i++) {
			WordActor wa = words.get(i);
			if(wa.found){
				count++;
			}
		}
		return count;
	}
	
	public void checkSelection() {
		// A tap, or a drag that no letter accepted, leaves lastLetter null and falls through with
		// no effect; touchDown has already reset the highlighter.
		if (lastLetter == null || startingLetter == null) {
			
		} else {			
			WordActor word=null;
			// In the sequential modes currentWord is passed to the grid so the selection is
			// matched only against the word on show; normal mode matches against any word.
			if(WordSearch.MODE==WordSearch.GAME_MODE.TIME_ATTACK || WordSearch.MODE==WordSearch.GAME_MODE.SCRAMBLE) {						
				word = grid.checkSelection(startingLetter, lastLetter, currentWord);			
			}else{
				word = grid.checkSelection(startingLetter, lastLetter);						
			}
			
			if (word != null) {
				// The matched highlighter is marked used and left on the board; a new one is
				// created further down for the next drag.
				highlighter.isUsed=true;
				word.found = true;
				
				// The found word takes on the highlighter's colour so the list entry matches its
				// mark on the board.
				word.setColor(highlighter.r, highlighter.g, highlighter.b);				
				
				if(WordSearch.MODE==WordSearch.GAME_MODE.NORMAL){
					Label.LabelStyle foundWordStyle = new Label.LabelStyle();
					foundWordStyle.font = Assets.font;			
					foundWordStyle.background = new Image(Assets.img_word_bg).getDrawable();
					foundWordStyle.fontColor = Color.DARK_GRAY;
					foundWordStyle.font.getData().setScale(0.4f*AppSettings.getWorldSizeRatio());
					Label foundWordLabel =  new Label(word.grid, foundWordStyle);
					
					foundWordLabel.setSize(180f*AppSettings.getWorldSizeRatio(),  24f*AppSettings.getWorldSizeRatio());   
					foundWordLabel.setAlignment(Align.center);
					// The found-word label starts off the left edge, 65 scaled units below the
					// top, and its entry effect takes over from there.
					float x = -foundWordLabel.getWidth();	
					float y = AppSettings.SCREEN_H - (65f*AppSettings.getWorldSizeRatio());
					foundWordLabel.setPosition(x, y);	
			
					addActor(foundWordLabel);
					EffectManager.runWordFoundEntryEffect(foundWordLabel);
				}
				wordCount.setText(getWordFoundCount()+"/"+words.size());
				if(WordSearch.MODE==WordSearch.GAME_MODE.TIME_ATTACK){
					// Each find refills the time-attack bar, giving the next word its full time.
					loadingActor.reload();
				}	
				highlighter.clearActions();
				// Clears pending actions on the highlighter, then plays a short effect that
				// rotates it 10 degrees past its current angle.
				EffectCreator.create_SHK(highlighter, highlighter.getRotation() + 10f, 0f, 0.1f, null, true);
				
				gameManager.getScreen().getGame().getMusicManager().getAudioManager().playSound(Assets.bubble_found, 1f);
				
				// Runs before the sequential advance; after the last word currentWordId equals
				// words.size(), so no new word is added.
				checkIsGameover();				
				addHighlighter();
				
				if(WordSearch.MODE==WordSearch.GAME_MODE.TIME_ATTACK || WordSearch.MODE==WordSearch.GAME_MODE.SCRAMBLE){
				 	currentWordId++;
				 	if(currentWordId < words.size()){					 		
				 		currentWord.remove();				 		
				 		// The next word reuses the old word's height and starts off the left edge
				 		// at minus its width.
				 		float x = -currentWord.getWidth();	
				 		float y =  currentWord.getY();								 		
				 		
				 		currentWord = words.get(currentWordId);		
				 		if(WordSearch.MODE==WordSearch.GAME_MODE.SCRAMBLE)	currentWord.grid =  scramble(new Random(), currentWord.grid);
				 		UtilsOrigin.setActorOrigin(currentWord, UtilsOrigin.Origin.CENTER);
				 		currentWord.setPosition(x,y );
				 		currentWord.setWidth(200f*AppSettings.getWorldSizeRatio());		
				 		addActor(currentWord);
				 		EffectManager.runWordEntryEffect(currentWord);
				 	}
				}
				
			} else {
				// A failed match clears the highlight and the same highlighter is reused for the
				// next drag.
				highlighter.reset();
			}			
		}
	}
	private void addHighlighter() {
		// Each highlighter gets the next index, and every new one is added to the layer on top of
		// earlier actors.
		highlighter = new HighlightActor(++colorMarcado);
		highlighter.setTouchable(Touchable.disabled);
		addActor(highlighter);
	}
	private void checkIsGameover() {
		// Stops the timer and marks the game over at once; the stats and dialog follow half a
		// second later.
		if (isGameover()){
			timer.isStop = true;			
			gameManager.setGameState(GameState.GAME_OVER);
			String theme="Light";		
			// The inner Android check is the body of this if, so the event is logged only in
			// normal mode on Android, with the fixed theme "Light".
			if(WordSearch.MODE==WordSearch.GAME_MODE.NORMAL)
			if(Gdx.app.getType() == Application.ApplicationType.Android){
				((WordSearch)gameManager.getScreen().getGame()).getActionResolver().LogEvent("Gameover", theme, CategoryManager.getCategories()[fileId].toString(), (long) getSecond(timer.getTime()));
			}
	
			if(WordSearch.MODE==WordSearch.GAME_MODE.NORMAL || WordSearch.MODE==WordSearch.GAME_MODE.TIME_ATTACK || WordSearch.MODE==WordSearch.GAME_MODE.SCRAMBLE){
				
				float delay =0.5f;		
				// One task does three things: it updates the saved stats, submits scores on
				// Android, and shows the result dialog.
				Timer.schedule(new Timer.Task(){
					@Override
					public void run() {
						// Seconds taken, parsed from the timer's "hh:mm:ss" text.
						int time = getSecond(timer.getTime());
						String oldTimeStr = SettingsManager.getStringPrefValue("besttime",null);						
						String bestTime;
						// Preferences hold the best time as a Base64-encoded time string; a
						// strictly smaller time replaces it. For example, stored 00:02:10 (130 s)
						// against 00:01:50 (110 s) stores 00:01:50, and a tie keeps the old one.
						if(oldTimeStr!=null){
							int old = getSecond(Base64Coder.decodeString(oldTimeStr));						
							if(time<old){
								bestTime = timer.getTime();
							}else{
								bestTime = Base64Coder.decodeString(oldTimeStr);
							}					
						}else
							bestTime = timer.getTime();
						//mejor tiempo
						SettingsManager.setStringPrefValue("besttime", Base64Coder.encodeString(bestTime));
						//total tiempo
						String total = SettingsManager.getStringPrefValue("totaltime",null);
						// The running total adds this game's seconds to the stored total and
						// re-formats it.
						if(total!=null){
								// Example: stored 01:00:00 (3600 s) plus this game's 00:05:30 (330
								// s) gives 3930 s, saved as "01:05:30".
								long total_old = getSecond(Base64Coder.decodeString(total))+getSecond(timer.getTime());
								total = getTimeString(total_old);						
						}else{
							total = timer.getTime();						
						}
						SettingsManager.setStringPrefValue("totaltime",Base64Coder.encodeString(total));
						//total palabras
						String wordFound = "0";
						// A stored count that fails to decode leaves wordFound at "0", so the
						// tally restarts from this game.
						try{
							String oldWordFound = SettingsManager.getStringPrefValue("wordfound",null);						
							if(oldWordFound!=null){
								wordFound = Base64Coder.decodeString(oldWordFound);
							}
						}catch(RuntimeException e){
							
						}
						
						// Adds the full size of this board, since every word is found by the time
						// this runs.
						int val =words.size() +Integer.valueOf(wordFound);
						SettingsManager.setStringPrefValue("wordfound",Base64Coder.encodeString(String.valueOf(val)));
						
						
						if(Gdx.app.getType() == Application.ApplicationType.Android){
							// Score is the seconds times 1000; a 110-second game submits 110000.
							int score = time*1000;
							((WordSearch)gameManager.getScreen().getGame()).getActionResolver().submitScoreGPGS(score);
							((WordSearch)gameManager.getScreen().getGame()).getActionResolver().unlockAchievementGPGS(words.size());
							((WordSearch)gameManager.getScreen().getGame()).getActionResolver().submitTotalWordsFoundGPGS(val);
						}
						
						// One buffer builds two texts in turn: the dialog message, then the share
						// message kept as tweet.
						StringBuffer strBuff = new StringBuffer();			
						strBuff.append(getRandomCaption());
						strBuff.append(" Has encontrado todas las palabras escondidas en ");
						strBuff.append(timer.getTime());
						strBuff.append(". Tu mejor tiempo es ");
						strBuff.append(bestTime);
						strBuff.append(".");
						String msg = strBuff.toString();					
						strBuff.delete(0, strBuff.length());
						strBuff.append("Mi mejor tiempo resolviendo un tablero es ");
						strBuff.append(bestTime);
						strBuff.append(".");
						strBuff.append("¡Pruébalo ahora y mira si puedes vencerme!");
						strBuff.append(" https://play.google.com/store/apps/details?id=com.example.wordsearch");
						final String tweet = strBuff.toString();				
					
						Label label = new Label(msg, Assets.skin);
						label.setWrap(true);
						label.setFontScale(0.8f*AppSettings.getWorldSizeRatio());
						label.setAlignment(Align.center);					
						
						Dialog dialog = new Dialog("", Assets.skin,"dialog") {
							@Override
							public float getPrefWidth() {						
								return 400f*AppSettings.getWorldPositionXRatio();
							}
							@Override
							public float getPrefHeight() {						
								return 200f*AppSettings.getWorldPositionYRatio();
							}
							@Override
							protected void result(Object object) {
								// Button values map to results: 0 (Menu or Escape) posts POSITIVE
								// and 1 (Otra vez or Enter) posts NEUTRAL. Value 2 posts POSITIVE
								// and also sends tweet on Android.
								if((Integer)object==0){
									gameManager.postAction(DialogResultListener.RESULT.POSITIVE);
								}else
								if((Integer)object==1){
									gameManager.postAction(DialogResultListener.RESULT.NEUTRAL);
								}else
								if((Integer)object==2){
									gameManager.postAction(DialogResultListener.RESULT.POSITIVE);
									if(Gdx.app.getType() == Application.ApplicationType.Android){
										((WordSearch)gameManager.getScreen().getGame()).getActionResolver().tweet(tweet);
									}
								}
							}
						};		
						dialog.padTop(5*AppSettings.getWorldSizeRatio()).padBottom(15*AppSettings.getWorldSizeRatio());						
						dialog.getContentTable().add(label).width(350f*AppSettings.getWorldSizeRatio()).row();
						dialog.getButtonTable().padTop(5*AppSettings.getWorldSizeRatio());
						
						TextButton menuButton = new TextButton("Menu", Assets.skin);				
						dialog.button(menuButton, 0);
						menuButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
						dialog.getButtonTable().getCell(menuButton).width(80f*AppSettings.getWorldPositionXRatio());
											
						TextButton againButton = new TextButton("Otra vez", Assets.skin);	
						againButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
						dialog.button(againButton, 1);
						dialog.getButtonTable().getCell(againButton).width(120f*AppSettings.getWorldPositionXRatio());
						
						// Enter replays and Escape returns to the menu, matching the two buttons.
						dialog.key(Keys.ENTER, 1).key(Keys.ESCAPE, 0);					
						dialog.invalidateHierarchy();
						dialog.invalidate();
						dialog.layout();
						dialog.show(getStage());
					}							
				}, delay);
			}					
		}		
	}
	
	/**
	 * Expects exactly three colon-separated fields, hours:minutes:seconds; "01:02:03" gives 3600 +
	 * 120 + 3 = 3723. Fewer fields throw ArrayIndexOutOfBoundsException, and non-numeric fields
	 * throw NumberFormatException.
	 */
	private int getSecond(String time){
		String[] sec = time.split(":");												
		return ((Integer.valueOf(sec[0])*3600)+(Integer.valueOf(sec[1])*60)+Integer.valueOf(sec[2]));						
	}
	private String getTimeString(long secondsTime){
		// Inverse of getSecond. For example, 3723 gives "01:02:03". Hours keep counting past 24, so
		// a running total of 90000 seconds (25 h) comes back as "25:00:00".
		int seconds = (int) (secondsTime%60);		
		int minutes = (int) (secondsTime/60%60);
		int hours = (int) (secondsTime/3600);
		String secondsStr = (seconds<10?"0":"")+seconds;
		String minutesStr = (minutes<10?"0":"")+minutes;
		String hoursStr = (hours<10?"0":"")+hours;
		
		return hoursStr+":"+minutesStr+":"+secondsStr;
	}
	/**
	 * True when no word is left unfound, which makes an empty list count as finished.
	 */
	private boolean isGameover() {
		for (int i = 0; i < words.size(); i++) {
			WordActor wa = words.get(i);
			if (wa.found == false) return false;
		}
		return true;
	}
		

	@Override
	public void TimeOut() {
		// loadingActor is only created in time-attack mode, so a timeout has no effect in other modes.
		if(loadingActor!=null){			
			// Stops the timer and ends the game right away; with zero delay the dialog appears on
			// the Timer's next update.
			timer.isStop = true;
			gameManager.setGameState(GameState.GAME_OVER);
			float delay =0f;		
			Timer.schedule(new Timer.Task(){
				@Override
				public void run() {				
					Label label = new Label("Mas rápido.¡Prueba otra vez!", Assets.skin);
					label.setWrap(true);
					label.setFontScale(AppSettings.getWorldSizeRatio());
					label.setAlignment(Align.center);					
					
					Dialog dialog = new Dialog("", Assets.skin,"dialog") {
						@Override
						public float getPrefWidth() {						
							return 320f*AppSettings.getWorldPositionXRatio();
						}
						@Override
						public float getPrefHeight() {						
							return 190f*AppSettings.getWorldPositionYRatio();
						}
						@Override
						protected void result(Object object) {
							// true comes from "Otra vez" and the Enter key and maps to NEUTRAL.
							// false comes from "Atras" and the Escape key and maps to
							// POSITIVE.
							if((Boolean) object)
								gameManager.postAction(DialogResultListener.RESULT.NEUTRAL);
							else
								gameManager.postAction(DialogResultListener.RESULT.POSITIVE);
						}
					};	
					// Buttons default to 80 units wide; the replay button below overrides this
					// with 150.
					dialog.getButtonTable().defaults().width(80f*AppSettings.getWorldPositionXRatio());
					dialog.padTop(5*AppSettings.getWorldSizeRatio()).padBottom(15*AppSettings.getWorldSizeRatio());						
					dialog.getContentTable().add(label).width(300f*AppSettings.getWorldSizeRatio()).row();
					dialog.getButtonTable().padTop(5*AppSettings.getWorldSizeRatio());
					
					TextButton againButton = new TextButton("Otra vez", Assets.skin);			
					dialog.button(againButton, true);
					againButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
					dialog.getButtonTable().getCell(againButton).width(150f*AppSettings.getWorldPositionXRatio());
										
					TextButton backButton = new TextButton("Atras", Assets.skin);	
					backButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
					dialog.button(backButton, false);
					dialog.key(Keys.ENTER, true).key(Keys.ESCAPE, false);					
					dialog.invalidateHierarchy();
					dialog.invalidate();
					dialog.layout();
					dialog.show(getStage());
				
				}							
			}, delay);
		}
		
	}
	@Override
	protected void setStage(Stage stage) {
		// The back button's texture is released when the layer leaves its stage, as the game
		// screen's stage is disposed.
		if(stage==null && getStage()!=null) backButtonTexture.dispose();
		super.setStage(stage);
	}
	/**
	 * Picks one of five captions uniformly, using a new Random on each call.
	 */
	private String getRandomCaption(){
		String captions[]={"¡Felicitaciones!","¡Bien hecho!","¡Impresionante!","¡Buen trabajo!","¡Bravo!"};
		Random random = new Random();
		int id = random.nextInt(captions.length);
		return captions[id];
	}

}
