package com.garmerio.video.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the launcher screen under Robolectric. It is not one of the tests (its name
 * keeps it out of `mvn test`); README gives the command that runs it and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {

    /**
     * No assertion: the run lasts through the launcher screen's create, start and resume, and
     * reports only whether setup throws.
     */
    @Test
    public void start() {
        Robolectric.buildActivity(HomeActivity.class).setup();
    }
}
