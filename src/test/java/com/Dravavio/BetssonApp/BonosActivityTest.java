package com.Dravavio.BetssonApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BonosActivityTest extends PruebaConApi {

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

        JsonObject dominioUno = casa();
        dominioUno.addProperty("dominio", 1);
        assertEquals(View.INVISIBLE, abrir(dominioUno).findViewById(R.id.ivLogoCasa).getVisibility());
    }
}
