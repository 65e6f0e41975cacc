package com.Dravavio.BetssonApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dravavio.BetssonApp.Modelo.Casa;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The screens' tests: a local server of the test's own stands for the API (api.url points at it)
 * and answers the casa that the test gives.
 */
public abstract class PruebaConApi {

    protected MockWebServer servidor = new MockWebServer();

    @Before
    public void apuntarAlServidor() throws Exception {
        servidor.start();
        System.setProperty("api.url", servidor.url("/").toString());
    }

    @After
    public void pararServidor() throws Exception {
        System.clearProperty("api.url");
        servidor.shutdown();
    }

    /** A casa with a URL, two bonos, dominio 3 and mayorEdad false; the test changes what it needs. */
    protected static JsonObject casa() {
        return new JsonParser().parse("{\"id\": 19, \"nombre\": \"Casa\", \"bono\": \"100 € gratis\","
                + " \"url\": \"https://casa.example/\", \"color\": \"0,102,204\", \"extracto\": \"<p>Apuesta 10 €</p>\","
                + " \"logo\": \"\", \"nombresCasas\": \"Casa, Casa Dos\", \"mayorEdad\": false, \"dominio\": 3,"
                + " \"listaBonos\": [{\"titulo\": \"Bienvenida\", \"texto\": \"Hasta 100 €\"},"
                + " {\"titulo\": \"Cuota\", \"texto\": \"Cuota 5.0\"}]}").getAsJsonObject();
    }

    protected void responder(JsonObject casa) {
        servidor.enqueue(new MockResponse().setBody(casa.toString()));
    }

    /** Runs the main looper, as a device would, until the condition holds (five seconds at most). */
    protected static void esperar(BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 250 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first row of the activity's list (or the given one), once it shows; null if it never does. */
    protected static View fila(Activity activity, int lista) throws InterruptedException {
        return fila(activity, lista, 0);
    }

    protected static View fila(Activity activity, int lista, int posicion) throws InterruptedException {
        RecyclerView vista = activity.findViewById(lista);
        vista.scrollToPosition(posicion);
        esperar(() -> vista.findViewHolderForAdapterPosition(posicion) != null);
        RecyclerView.ViewHolder holder = vista.findViewHolderForAdapterPosition(posicion);
        return holder == null ? null : holder.itemView;
    }

    /** The casa as the app's Retrofit reads it, for handing a list straight to an adapter. */
    protected static Casa modelo(JsonObject casa) {
        return new Gson().fromJson(casa, Casa.class);
    }

    protected static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }
}
