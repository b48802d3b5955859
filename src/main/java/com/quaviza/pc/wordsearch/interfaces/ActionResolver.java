/*
 * Defines the platform services that game code calls without knowing the platform: toasts, alert
 * and game dialogs, event logging, Google Play Games sign-in, scores and achievements,
 * screenshots, social sharing, opening URIs and ads. Dialog methods report the player's choice
 * back through a DialogResultListener.
 */
package com.quaviza.pc.wordsearch.interfaces;

import com.quaviza.pc.wordsearch.managers.GameManager;

public interface ActionResolver {
	// Toast
	public void showToast(CharSequence msg, int duration);
	// Alert box
	public void showAlertBox(DialogResultListener listener, String alertBoxTitle, String alertBoxMessage, String alertBoxButtonText);
	// Dialogs
	public void showNextDialog(DialogResultListener listener, String message, boolean withAd);
	public void showTryAgainDialog(DialogResultListener listener);
	public void showExitDialog(DialogResultListener listener);
	public void showRealTimeDialog(DialogResultListener listener);
	/**
	 * Takes the GameManager itself rather than a result listener.
	 */
	public void showTipsDialog(GameManager gManager, String msg);
	public void showGameoverDialog(DialogResultListener listener, String title, String msg);
	// Analytics
	public void LogEvent(String category, String action, String label, Long value);
	// Google Play Game Services
	public boolean getSignedInGPGS();
	public void loginGPGS();
	public void submitScoreGPGS(int score);	
	public void submitTotalWordsFoundGPGS(int score);
	public void unlockAchievementGPGS(int achId);
	public void getAchievementsGPGS();
	public void getLeaderboardGPGS();
	// Screenshot
	public void takeScreenshot();
	//Social
	public void tweet(String msg);
	public void showMyList();
	//Open an Uri
	public void openUri(String uri);
	// Ads
    public void hideAd();
    public void showAd();
    /**
     * The int selects the kind of interstitial; GameManager passes 1 through MainMenuScreen.
     */
    public void showInterstitial(int type);
}
