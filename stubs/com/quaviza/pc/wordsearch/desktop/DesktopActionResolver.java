package com.quaviza.pc.wordsearch.desktop;

import com.badlogic.gdx.Gdx;
import com.quaviza.pc.wordsearch.interfaces.ActionResolver;
import com.quaviza.pc.wordsearch.interfaces.DialogResultListener;
import com.quaviza.pc.wordsearch.managers.GameManager;

/**
 * Stand-in for the phone's platform layer (Play Games sign-in, leaderboards and achievements, ads,
 * analytics, sharing and native dialogs), which is not rebuilt on the desktop. Each call is only
 * logged; the player is never signed in, and addresses go to the desktop's browser.
 */
public class DesktopActionResolver implements ActionResolver {

    private static final String TAG = "ActionResolver";

    private void log(String call, Object... args) {
        Gdx.app.log(TAG, call + java.util.Arrays.toString(args));
    }

    @Override
    public void showToast(CharSequence msg, int duration) {
        log("showToast", msg, duration);
    }

    @Override
    public void showAlertBox(DialogResultListener listener, String alertBoxTitle, String alertBoxMessage, String alertBoxButtonText) {
        log("showAlertBox", alertBoxTitle, alertBoxMessage, alertBoxButtonText);
    }

    @Override
    public void showNextDialog(DialogResultListener listener, String message, boolean withAd) {
        log("showNextDialog", message, withAd);
    }

    @Override
    public void showTryAgainDialog(DialogResultListener listener) {
        log("showTryAgainDialog");
    }

    @Override
    public void showExitDialog(DialogResultListener listener) {
        log("showExitDialog");
    }

    @Override
    public void showRealTimeDialog(DialogResultListener listener) {
        log("showRealTimeDialog");
    }

    @Override
    public void showTipsDialog(GameManager gManager, String msg) {
        log("showTipsDialog", msg);
    }

    @Override
    public void showGameoverDialog(DialogResultListener listener, String title, String msg) {
        log("showGameoverDialog", title, msg);
    }

    @Override
    public void LogEvent(String category, String action, String label, Long value) {
        log("LogEvent", category, action, label, value);
    }

    @Override
    public boolean getSignedInGPGS() {
        log("getSignedInGPGS");
        return false;
    }

    @Override
    public void loginGPGS() {
        log("loginGPGS");
    }

    @Override
    public void submitScoreGPGS(int score) {
        log("submitScoreGPGS", score);
    }

    @Override
    public void submitTotalWordsFoundGPGS(int score) {
        log("submitTotalWordsFoundGPGS", score);
    }

    @Override
    public void unlockAchievementGPGS(int achId) {
        log("unlockAchievementGPGS", achId);
    }

    @Override
    public void getAchievementsGPGS() {
        log("getAchievementsGPGS");
    }

    @Override
    public void getLeaderboardGPGS() {
        log("getLeaderboardGPGS");
    }

    @Override
    public void takeScreenshot() {
        log("takeScreenshot");
    }

    @Override
    public void tweet(String msg) {
        log("tweet", msg);
    }

    @Override
    public void showMyList() {
        log("showMyList");
    }

    @Override
    public void openUri(String uri) {
        log("openUri", uri);
        Gdx.net.openURI(uri);
    }

    @Override
    public void hideAd() {
        log("hideAd");
    }

    @Override
    public void showAd() {
        log("showAd");
    }

    @Override
    public void showInterstitial(int type) {
        log("showInterstitial", type);
    }
}
