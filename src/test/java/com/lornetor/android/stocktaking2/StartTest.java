/*
 * Launches the app from its launcher intent and checks which activities the splash screen starts
 * for each saved state. With nothing saved it opens LogInActivity, and after a log-in it opens
 * Home. With a saved SEQ as well, it stacks Home, ChooseListPaper and AddStockingItemsActivity.
 */
package com.lornetor.android.stocktaking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lornetor.android.stocktaking2.activities.AddStockingItemsActivity;
import com.lornetor.android.stocktaking2.activities.ChooseListPaper;
import com.lornetor.android.stocktaking2.activities.Home;
import com.lornetor.android.stocktaking2.activities.LogInActivity;
import com.lornetor.android.stocktaking2.activities.SplashScreenActivity;

import com.lornetor.android.packinglist.lornetor.R;

import org.junit.Test;

/**
 * Job 1: the launcher screen opens the screen that the saved state calls for.
 */
public class StartTest extends AppTest {

    /** Starts the app from its launcher intent and lets the splash screen run out. */
    private SplashScreenActivity launch() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashScreenActivity splash = open(launcher);
        assertTrue(shows(splash, R.string.app_name));
        // Two seconds of idle time let the splash screen's delay run out; after that the splash
        // must have finished.
        idleFor(2000);
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void withoutTokenOpensLogIn() throws Exception {
        launch();
        assertEquals(LogInActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withTokenOpensHome() throws Exception {
        logIn();
        launch();
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withPaperInProgressStacksTheItemScreenOnTop() throws Exception {
        logIn();
        // SEQ is a literal key, not a string resource, and the value is given as a Long.
        save("SEQ", 501L);
        launch();
        // the most recently started comes first
        assertEquals(AddStockingItemsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(ChooseListPaper.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
    }
}
