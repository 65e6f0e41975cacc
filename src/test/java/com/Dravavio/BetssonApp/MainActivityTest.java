/*
 * Checks that the launcher starts the casas screen a second after each return, three times in a
 * row, and that the work notice's image and text are visible after that.
 */
package com.Dravavio.BetssonApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void abreLasCasasTresVecesYDespuesMuestraElAviso() {
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controlador.get();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(CasaActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Pausing and resuming stands for coming back to the launcher, after which another
            // CasaActivity start is expected a second later.
            controlador.pause().resume();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivTrabajando).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTrabajando).getVisibility());
    }
}
