/*
 * Shows a vertical list of casas fetched from a remote service for the device language, with a
 * progress bar and loading text on screen until a reply arrives. onCreate binds the views and
 * reads the language code. setUpRetrofit then sends one asynchronous request for id 19 to that
 * language's endpoint, and setUpView creates the list and a BonosAdapter and attaches them to the
 * RecyclerView. The callbacks append the returned casa to that shared list and hand the list to
 * the adapter.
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
import com.Dravavio.BetssonApp.Adaptador.BonosAdapter;
import com.Dravavio.BetssonApp.Modelo.Casa;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BonosActivity extends AppCompatActivity {

    public ImageView ivFutbolista;

    private Retrofit retrofit;
    /**
     * Backs the adapter: the same list object is given to BonosAdapter in setUpView and again on
     * every reply, and only the callbacks add to it.
     */
    private List<Casa> casas;
    private RecyclerView recyclerView;
    private BonosAdapter adapter;
    /**
     * Language code of the default locale, such as "es", which chooses the endpoint in
     * setUpRetrofit.
     */
    private String idioma;
    private ProgressBar pbCargando;
    private TextView tvCargando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonos);

        pbCargando = findViewById(R.id.pbBonosCargando);
        tvCargando = findViewById(R.id.tvBonosCargando);
        ivFutbolista = findViewById(R.id.imagenDeportiva);

        // Must be set before setUpRetrofit, whose switch reads it.
        idioma = Locale.getDefault().getLanguage();

        // This order works even though the callbacks use casas and adapter: enqueue returns at
        // once, and Retrofit delivers its callbacks on the main thread, which cannot run them
        // before onCreate returns, by which point setUpView has filled both fields.
        setUpRetrofit();
        setUpView();
    }


    private void setUpRetrofit() {

        // The base URL comes from the api.url system property, with a fixed default; Retrofit
        // rejects a base URL that does not end in "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "https://service.example/")).addConverterFactory(GsonConverterFactory.create()).build();

        ApiClient service = retrofit.create(ApiClient.class);

            // Only en, es, it and pt send a request; for any other language code nothing is
            // fetched and both loading views stay shown.
            switch (idioma){
                case "en":
                    // Every branch asks for id 19; only the endpoint method differs.
                    service.getCasaIDEN(19).enqueue(new Callback<Casa>() {
                        @Override
                        public void onResponse(Call<Casa> call, Response<Casa> response) {
                            // Each reply with a casa appends it and hands the whole list back to
                            // the adapter; one without (an error status) counts as a failure.
                            Casa casa = response.body();
                            // Passing a null throwable does no harm because onFailure never reads
                            // it.
                            if (casa == null) { onFailure(call, null); return; }
                            casas.add(casa);
                            adapter.setData(casas);
                            pbCargando.setVisibility(View.INVISIBLE);
                            tvCargando.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onFailure(Call<Casa> call, Throwable t) {
                            // Only the progress bar is hidden, so the loading text stays on screen
                            // after a failure.
                            pbCargando.setVisibility(View.INVISIBLE);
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
                        }
                    });
                    break;

            }
        }

    /**
     * Creates the list and adapter and binds them to recyclerView2; it runs once, from onCreate,
     * and the adapter receives the application context and this activity.
     */
    private void setUpView() {
        casas = new ArrayList<>();
        adapter = new BonosAdapter(casas, getApplicationContext(), this);
        recyclerView = findViewById(R.id.recyclerView2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
