/*
 * Checks the sports image screen against a local server. A casa with a URL lists its bonos and
 * hides the image. A casa without a URL or with dominio 1 shows the image. A 404 or a missing
 * server ends with a no-bonos message.
 */
package com.Dravavio.BetssonApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Dravavio.BetssonApp.Adaptador.ImagenDeportivaAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class ImagenDeportivaActivityTest extends PruebaConApi {

    /**
     * Queues the casa and builds the screen without waiting; callers that need the load finished
     * wait through fila.
     */
    private ImagenDeportivaActivity abrir(JsonObject casa) {
        responder(casa);
        return Robolectric.buildActivity(ImagenDeportivaActivity.class).setup().get();
    }

    @Test
    public void conUrlMuestraElBonoYSinUrlODominioUnoLaImagen() throws Exception {
        ImagenDeportivaActivity activity = abrir(casa());
        View fila = fila(activity, R.id.recyclerView3);
        assertEquals("Bienvenida", texto(fila, R.id.tvTitulo));
        // nombresCasas goes to a text outside the list, so it is read from the window rather than
        // the row.
        assertEquals("Casa, Casa Dos", texto(activity.getWindow().getDecorView(), R.id.tvCasas2));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imagenDeportiva).getVisibility());
        fila.findViewById(R.id.ivLogoCasa).performClick();
        assertEquals("https://casa.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        JsonObject sinUrl = casa();
        sinUrl.addProperty("url", "");
        JsonObject dominioUno = casa();
        dominioUno.addProperty("dominio", 1);
        // Either change alone is enough to show the image; each pass opens a new screen and waits
        // for its row so the load has finished first.
        for (JsonObject casa : new JsonObject[] {sinUrl, dominioUno}) {
            ImagenDeportivaActivity otra = abrir(casa);
            fila(otra, R.id.recyclerView3);
            assertEquals(View.VISIBLE, otra.findViewById(R.id.imagenDeportiva).getVisibility());
        }

        // Rebinding the first screen's adapter with two casas must yield a second row holding the
        // same first bono.
        RecyclerView lista = activity.findViewById(R.id.recyclerView3);
        ((ImagenDeportivaAdapter) lista.getAdapter()).setData(Arrays.asList(modelo(casa()), modelo(casa())));
        assertEquals("Bienvenida", texto(fila(activity, R.id.recyclerView3, 1), R.id.tvTitulo));
    }

    @Test
    public void conErrorOSinServidorDiceQueNoHayBonos() throws Exception {
        servidor.enqueue(new MockResponse().setResponseCode(404));
        // The first pass meets the queued 404, the second a shut-down server.
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                servidor.shutdown();
            }
            ImagenDeportivaActivity activity = Robolectric.buildActivity(ImagenDeportivaActivity.class).setup().get();
            esperar(() -> activity.findViewById(R.id.pbBonosCargando2).getVisibility() != View.VISIBLE);
            assertEquals("No hemos encontrado bonos, por favor inténtelo más tarde",
                    texto(activity.getWindow().getDecorView(), R.id.tvBonosCargando2));
        }
    }
}
