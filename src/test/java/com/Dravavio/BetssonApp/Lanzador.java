package com.Dravavio.BetssonApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start here, not a test (its name keeps it out of `mvn test`): Robolectric is the
 * device. With the language of -Didioma (default es) and the API at -Dapi.url, it starts the
 * launcher activity, then the CasaActivity that it asks for a second later, and prints what that
 * screen shows once the casa has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {

    @Test
    public void iniciar() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("idioma", "es"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CasaActivity casas = Robolectric.buildActivity(CasaActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PruebaConApi.esperar(() -> casas.findViewById(R.id.pbCasasCargando).getVisibility() != View.VISIBLE);

        RecyclerView lista = casas.findViewById(R.id.recyclerView1);
        for (int i = 0; i < lista.getChildCount(); i++) {
            View fila = lista.getChildAt(i);
            System.out.println("Casa " + (i + 1) + (fila.findViewById(R.id.tvBono).getVisibility() == View.VISIBLE ? "" : " (oculta)"));
            System.out.println("  bono: " + PruebaConApi.texto(fila, R.id.tvBono));
            System.out.println("  url: " + PruebaConApi.texto(fila, R.id.tvUrl));
            System.out.println("  extracto: " + PruebaConApi.texto(fila, R.id.tvExtracto));
        }
        System.out.println("A la vista:");
        int[] vistas = {R.id.pbCasasCargando, R.id.tvCasasCargando, R.id.ivMas18, R.id.ivJugarBien,
                R.id.ivJuegoSeguro, R.id.ivAutoProhibicion, R.id.ivJuegaBien, R.id.tvTyC};
        for (int id : vistas) {
            View vista = casas.findViewById(id);
            if (vista.getVisibility() == View.VISIBLE) {
                System.out.println("  " + casas.getResources().getResourceEntryName(id)
                        + (vista instanceof TextView ? ": " + ((TextView) vista).getText() : ""));
            }
        }
        Dialog dialogo = ShadowDialog.getLatestDialog();
        if (dialogo != null && dialogo.isShowing()) {
            System.out.println("Pregunta: " + PruebaConApi.texto(dialogo.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        }
    }
}
