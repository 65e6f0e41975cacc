/*
 * Drives the casas screen through a local server. It checks that the request carries the device's
 * language and how one casa's fields fill the row. It also covers the age question and its stored
 * answer, the country logos each dominio shows, and where each link leads. The remaining cases are
 * a 404, no server, an unasked language, and an empty or unreadable color. Each case queues its
 * casa before building the activity, so the screen's first request gets it.
 */
package com.Dravavio.BetssonApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class CasaActivityTest extends PruebaConApi {

    /**
     * Waits for the first row so the casa has loaded and the dialog, logos and colors are set; the
     * row itself is not kept.
     */
    private CasaActivity abrir(JsonObject casa) throws InterruptedException {
        responder(casa);
        CasaActivity activity = Robolectric.buildActivity(CasaActivity.class).setup().get();
        fila(activity, R.id.recyclerView1);
        return activity;
    }

    private static int colorDeFondo(View vista) {
        return ((ColorDrawable) vista.getBackground()).getColor();
    }

    @Test
    public void muestraLaCasaDelIdiomaDelDispositivo() throws Exception {
        CasaActivity activity = abrir(casa());
        // Robolectric's default locale is English, so this shows the device language is sent as
        // idioma.
        assertEquals("en", servidor.takeRequest().getRequestUrl().queryParameter("idioma"));
        View fila = fila(activity, R.id.recyclerView1);
        assertEquals("100 € gratis", texto(fila, R.id.tvBono));
        assertEquals("https://casa.example/", texto(fila, R.id.tvUrl));
        // The extracto arrives as <p>Apuesta 10 €</p>; the row shows it without the HTML tags.
        assertEquals("Apuesta 10 €", texto(fila, R.id.tvExtracto));
        // The color string 0,102,204 becomes red 0, green 102, blue 204 on the bet button's
        // background.
        assertEquals(Color.rgb(0, 102, 204), colorDeFondo(fila.findViewById(R.id.btnApostar)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pbCasasCargando).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvCasasCargando).getVisibility());
    }

    @Test
    public void preguntaLaEdadHastaQueSeContestaSi() throws Exception {
        JsonObject casa = casa();
        casa.addProperty("mayorEdad", true);
        abrir(casa);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default here is true, so reading false proves the positive answer stored checkMayor
        // as false.
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences(CasaActivity.SHARED_PREFS, 0).getBoolean("checkMayor", true));
        abrir(casa);
        // Once answered, opening again with mayorEdad still true creates no new dialog, so the
        // latest one is still the old one.
        assertSame(dialogo, ShadowDialog.getLatestDialog());
    }

    @Test
    public void muestraLosLogosDelPaisDeLaCasa() throws Exception {
        int[] logos = {R.id.ivMas18, R.id.ivJugarBien, R.id.ivJuegoSeguro, R.id.ivAutoProhibicion, R.id.tvTyC, R.id.ivJuegaBien};
        int[] dominios = {1, 7, 3};
        // One digit per view in the order of logos, 1 for visible: dominio 1 shows all but
        // ivJuegaBien, dominio 7 shows ivMas18 and ivJuegaBien, dominio 3 only ivMas18.
        String[] esperados = {"111110", "100001", "100000"};
        for (int i = 0; i < dominios.length; i++) {
            JsonObject casa = casa();
            casa.addProperty("dominio", dominios[i]);
            CasaActivity activity = abrir(casa);
            StringBuilder visibles = new StringBuilder();
            for (int logo : logos) {
                visibles.append(activity.findViewById(logo).getVisibility() == View.VISIBLE ? 1 : 0);
            }
            assertEquals("dominio " + dominios[i], esperados[i], visibles.toString());
        }
    }

    @Test
    public void losEnlacesAbrenLaWebLosBonosOLaImagenDeportiva() throws Exception {
        CasaActivity activity = abrir(casa());
        View fila = fila(activity, R.id.recyclerView1);
        fila.findViewById(R.id.ivLogo).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://casa.example/", web.getDataString());
        fila.findViewById(R.id.tvVerMas).performClick();
        Intent bonos = shadowOf(activity).getNextStartedActivity();
        assertEquals(BonosActivity.class.getName(), bonos.getComponent().getClassName());
        // 19 is the id of the casa from casa(), passed on as casaID.
        assertEquals(19, bonos.getIntExtra("casaID", 0));

        // With an empty url the bet button leads to the sports image screen instead, again with
        // casaID 19.
        JsonObject sinUrl = casa();
        sinUrl.addProperty("url", "");
        fila(abrir(sinUrl), R.id.recyclerView1).findViewById(R.id.btnApostar).performClick();
        Intent imagen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagenDeportivaActivity.class.getName(), imagen.getComponent().getClassName());
        assertEquals(19, imagen.getIntExtra("casaID", 0));
    }

    @Test
    public void conErrorOSinServidorMuestraElMensajeDeError() throws Exception {
        servidor.enqueue(new MockResponse().setResponseCode(404));
        // The first pass gets the queued 404, the second finds the server shut down; both must end
        // with the same error text.
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                servidor.shutdown();
            }
            CasaActivity activity = Robolectric.buildActivity(CasaActivity.class).setup().get();
            esperar(() -> activity.findViewById(R.id.pbCasasCargando).getVisibility() != View.VISIBLE);
            assertEquals(activity.getString(R.string.mensajeErrorCasas),
                    texto(activity.getWindow().getDecorView(), R.id.tvCasasCargando));
        }
    }

    @Test
    @Config(qualifiers = "fr")
    public void otroIdiomaNoPideNadaYSigueCargando() throws Exception {
        CasaActivity activity = Robolectric.buildActivity(CasaActivity.class).setup().get();
        // No row is waited for here, so the sleep gives a background request time to reach the
        // server before it is counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, servidor.getRequestCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pbCasasCargando).getVisibility());
    }

    @Test
    public void colorVacioTomaElDeDefectoYUnColorMaloOcultaLaFila() throws Exception {
        JsonObject casa = casa();
        // An empty color falls back to rgb(100, 50, 25), while an unreadable one such as rojo
        // hides the row's button and bono text.
        casa.addProperty("color", "");
        View fila = fila(abrir(casa), R.id.recyclerView1);
        assertEquals(Color.rgb(100, 50, 25), colorDeFondo(fila.findViewById(R.id.btnApostar)));

        casa.addProperty("color", "rojo");
        fila = fila(abrir(casa), R.id.recyclerView1);
        assertEquals(View.INVISIBLE, fila.findViewById(R.id.btnApostar).getVisibility());
        assertEquals(View.INVISIBLE, fila.findViewById(R.id.tvBono).getVisibility());
    }
}
