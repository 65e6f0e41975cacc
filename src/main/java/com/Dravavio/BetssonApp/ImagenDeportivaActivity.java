/*
 * Shows a vertical list of casas for the device language in recyclerView3 and, when the fetch
 * fails, replaces the loading text with a fixed no-bonus message. onCreate binds the views and
 * reads the language. setUpRetrofit then sends one asynchronous request for id 19 to that
 * language's endpoint, and setUpView creates the list and an ImagenDeportivaAdapter that the
 * callbacks later refresh. Each reply with a casa adds it to the shared list and hides both
 * loading views.
 */
package com.Dravavio.BetssonApp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dravavio.BetssonApp.API.ApiClient;
import com.Dravavio.BetssonApp.Adaptador.ImagenDeportivaAdapter;
import com.Dravavio.BetssonApp.Modelo.Casa;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImagenDeportivaActivity extends AppCompatActivity {

    /**
     * Bound to the imagenDeportiva view in onCreate and not read again in this class.
     */
    public ImageView ivFutbolista;

    /**
     * Bound to tvCasas2 in onCreate; nothing else here reads it.
     */
    public TextView Casas;

    private Retrofit retrofit;
    private List<Casa> casas;
    private RecyclerView recyclerView;
    private ImagenDeportivaAdapter adapter;
    /**
     * Language code of the default locale, read once in onCreate and used only to choose the
     * endpoint.
     */
    private String idioma;
    private ProgressBar pbCargando;
    private TextView tvCargando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagen_deportiva);

        // These ids carry a 2 suffix and are separate from the views BonosActivity binds.
        pbCargando = findViewById(R.id.pbBonosCargando2);
        tvCargando = findViewById(R.id.tvBonosCargando2);
        ivFutbolista = findViewById(R.id.imagenDeportiva);

        Casas = findViewById(R.id.tvCasas2);

        idioma = Locale.getDefault().getLanguage();

        // The request goes out before setUpView creates casas and adapter; this works because
        // enqueue is asynchronous and its callbacks reach the main thread only after onCreate
        // returns.
        setUpRetrofit();
        setUpView();
    }

    private void setUpRetrofit() {

        // The api.url system property overrides the default base URL; Retrofit requires it to end
        // in "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "https://service.example/")).addConverterFactory(GsonConverterFactory.create()).build();

        ApiClient service = retrofit.create(ApiClient.class);

        // Only en, es, it and pt are handled; any other language fetches nothing and leaves the
        // loading views up.
        switch (idioma){
            case "en":
                service.getCasaIDEN(19).enqueue(new Callback<Casa>() {
                    @Override
                    public void onResponse(Call<Casa> call, Response<Casa> response) {
                        Casa casa = response.body();
                        // onFailure ignores its throwable, so passing null simply reuses the
                        // message path.
                        if (casa == null) { onFailure(call, null); return; }
                        // Each reply with a casa appends it and hands the full list back to the
                        // adapter; one without (an error status) counts as a failure.
                        casas.add(casa);
                        adapter.setData(casas);
                        // A later reply hides views that are already hidden, which has no effect.
                        pbCargando.setVisibility(View.INVISIBLE);
                        tvCargando.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailure(Call<Casa> call, Throwable t) {
                        pbCargando.setVisibility(View.INVISIBLE);
                        // The same fixed message is set in every language branch, whatever idioma
                        // is; the text view stays visible to show it.
                        tvCargando.setText("No hemos encontrado bonos, por favor inténtelo más tarde");
                    }
                });

                break;

            case "es":
                // Same handling as the en branch, through getCasaIDES.
                service.getCasaIDES(19).enqueue(new Callback<Casa>() {
                    @Override
                    public void onResponse(Call<Casa> call, Response<Casa> response) {
                        Casa casa = response.body();
                        if (casa == null) { onFailure(call, null); return; }
                        casas.add(casa);
                        adapter.setData(casas);
                        pbCargando.setVisibility(View.INVISIBLE);
                        tvCargando.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailure(Call<Casa> call, Throwable t) {
                        pbCargando.setVisibility(View.INVISIBLE);
                        tvCargando.setText("No hemos encontrado bonos, por favor inténtelo más tarde");
                    }
                });
                break;
            case "it":
                service.getCasaIDIT(19).enqueue(new Callback<Casa>() {
                    @Override
                    public void onResponse(Call<Casa> call, Response<Casa> response) {
                        Casa casa = response.body();
                        if (casa == null) { onFailure(call, null); return; }
                        casas.add(casa);
                        adapter.setData(casas);
                        pbCargando.setVisibility(View.INVISIBLE);
                        tvCargando.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailure(Call<Casa> call, Throwable t) {
                        pbCargando.setVisibility(View.INVISIBLE);
                        tvCargando.setText("No hemos encontrado bonos, por favor inténtelo más tarde");
                    }
                });
                break;
            case "pt":
                service.getCasaIDPT(19).enqueue(new Callback<Casa>() {
                    @Override
                    public void onResponse(Call<Casa> call, Response<Casa> response) {
                        Casa casa = response.body();
                        if (casa == null) { onFailure(call, null); return; }
                        casas.add(casa);
                        adapter.setData(casas);
                        pbCargando.setVisibility(View.INVISIBLE);
                        tvCargando.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailure(Call<Casa> call, Throwable t) {
                        pbCargando.setVisibility(View.INVISIBLE);
                        tvCargando.setText("No hemos encontrado bonos, por favor inténtelo más tarde");
                    }
                });
                break;

        }
    }

    /**
     * Builds the list and adapter once, from onCreate; the adapter receives the application
     * context and this activity.
     */
    private void setUpView() {
        casas = new ArrayList<>();
        adapter = new ImagenDeportivaAdapter(casas, getApplicationContext(), this);
        recyclerView = findViewById(R.id.recyclerView3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
