/*
 * Checks the activity's consent, login, exit and key handling. Permissions are granted or denied
 * through the shadowed application, and dialogs are answered through the latest shadowed
 * AlertDialog. Process death is read from ShadowProcess, so a kill is recorded without ending the
 * test run.
 */
package com.unity3d.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

public class GameCenterTest extends GameTestBase {
    /**
     * Fails unless the latest alert dialog is still showing, clicks one of its buttons, then
     * drains the looper and the player log so that later reads start empty.
     */
    private static void choose(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        unity();
    }

    @Test
    public void consentAsksForTheSixPermissionsOnlyWithoutPhoneState() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.AlertUserAgreement();
        // With READ_PHONE_STATE already granted, no permission request is expected at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.AlertUserAgreement();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Expects request code 100 and these six permissions in this order, with phone state
        // first.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET}, request.requestedPermissions);
    }

    @Test
    public void loginTellsTheGameAndStartsTheAds() {
        activity.LoginGame();
        // Login answers the game object Bg with "1", and both ads must already count as loaded
        // once unity has drained the looper.
        assertEquals(List.of(sent("Bg", "LoginGameCallBack", "1")), unity());
        assertTrue(activity.HasInterstitial());
        assertTrue(activity.HasRewardVideo());
    }

    @Test
    public void exitKillsTheProcessOnlyWhenLeaving() {
        activity.ExitGame();
        // The negative button dismisses the dialog and leaves the process alive.
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.ExitGame();
        choose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backKeyOpensTheExitInsteadOfReachingThePlayer() {
        // Back returns true and forwards nothing to the player; the exit dialog it opens is then
        // confirmed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(List.of(), unity());
        choose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void otherKeysReachThePlayer() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, down));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // A KeyEvent built from the characters "ab" has action ACTION_MULTIPLE, and it is expected
        // to reach the player as the third line.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        List<String> lines = unity();
        assertEquals(3, lines.size());
        assertTrue(lines.stream().allMatch(line -> line.startsWith("injectEvent KeyEvent")));
        assertTrue(lines.get(2).contains("ACTION_MULTIPLE"));
    }
}
