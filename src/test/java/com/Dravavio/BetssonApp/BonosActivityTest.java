/*
 * Checks the bonos screen against a local server that answers one casa. The first bono fills the
 * first row, and a click on its title opens the casa's URL. Dominio 1 hides the row's logo, and
 * rows bound to new data show it again. A 404 leaves the loading text in place.
 */
package com.Dravavio.BetssonApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Dravavio.BetssonApp.Adaptador.BonosAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class BonosActivityTest extends PruebaConApi {

    /**
     * Queues the casa before the activity is built, since the activity asks the server during
     * setup; returns the first row once the list shows it.
     */
    private View abrir(JsonObject casa) throws InterruptedException {
        responder(casa);
        return fila(Robolectric.buildActivity(BonosActivity.class).setup().get(), R.id.recyclerView2);
    }

    @Test
    public void muestraElBonoDeLaCasaYAbreSuWeb() throws Exception {
        View fila = abrir(casa());
        assertEquals("Bienvenida", texto(fila, R.id.tvTitulo));
        assertEquals("Hasta 100 €", texto(fila, R.id.tvTexto));
        assertEquals("Casa, Casa Dos", texto(fila, R.id.tvCasas));
        assertEquals("https://casa.example/", texto(fila, R.id.tvUrl));
        assertEquals(View.VISIBLE, fila.findViewById(R.id.ivLogoCasa).getVisibility());
        fila.findViewById(R.id.tvTitulo).performClick();
        assertEquals("https://casa.example/", shadowOf((Activity) fila.getContext()).getNextStartedActivity().getDataString());

        // The same casa with dominio 1 instead of 3 keeps its row but makes the logo invisible.
        JsonObject dominioUno = casa();
        dominioUno.addProperty("dominio", 1);
        fila = abrir(dominioUno);
        assertEquals(View.INVISIBLE, fila.findViewById(R.id.ivLogoCasa).getVisibility());

        // The same rows later hold two casas with bonos: each shows its first bono and its logo.
        Activity activity = (Activity) fila.getContext();
        RecyclerView lista = activity.findViewById(R.id.recyclerView2);
        ((BonosAdapter) lista.getAdapter()).setData(Arrays.asList(modelo(casa()), modelo(casa())));
        // The row view that showed the dominio 1 casa is reused for the new data, so binding has
        // to set the logo back to visible.
        assertSame(fila, fila(activity, R.id.recyclerView2, 0));
        assertEquals(View.VISIBLE, fila.findViewById(R.id.ivLogoCasa).getVisibility());
        assertEquals("Bienvenida", texto(fila(activity, R.id.recyclerView2, 1), R.id.tvTitulo));
    }

    @Test
    public void unErrorDelServidorDejaElTextoDeCarga() throws Exception {
        servidor.enqueue(new MockResponse().setResponseCode(404));
        BonosActivity activity = Robolectric.buildActivity(BonosActivity.class).setup().get();
        // The progress bar leaving marks the end of the failed load; the loading text must not be
        // hidden with it.
        esperar(() -> activity.findViewById(R.id.pbBonosCargando).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvBonosCargando).getVisibility());
    }
}
