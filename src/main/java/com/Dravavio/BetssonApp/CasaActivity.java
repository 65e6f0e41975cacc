/*
 * Lists casas fetched for the device language and turns the loading text into an error message
 * when the fetch fails. It also offers public helpers for an age-confirmation dialog and for
 * regulatory logos. onCreate binds the loading views and reads the language; setUpRetrofit sends
 * one asynchronous request for id 19 to that language's endpoint, and setUpView wires the list and
 * a CasaAdapter, which is handed this activity, to recyclerView1. A reply with a casa appends it,
 * refreshes the adapter and hides the loading views; an empty reply or a failure shows the error
 * instead.
 */
package com.Dravavio.BetssonApp;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dravavio.BetssonApp.API.ApiClient;
import com.Dravavio.BetssonApp.Adaptador.CasaAdapter;
import com.Dravavio.BetssonApp.Modelo.Casa;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CasaActivity extends AppCompatActivity {

    public AlertDialog.Builder builder;
    /**
     * Neither checkPais nor the static checkMayor is read in this class; the dialog keeps its
     * state in the checkMayor key of shared preferences instead.
     */
    public boolean checkPais = true;
    /**
     * Name of the private preferences file that holds the checkMayor key.
     */
    public static final String SHARED_PREFS = "sharefPrefs";
    public static boolean checkMayor = true;

    private Retrofit retrofit;
    private List<Casa> casas;
    private RecyclerView recyclerView;
    private CasaAdapter adapter;
    private String idioma;
    private ProgressBar pbCargando;
    private TextView tvCargando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casa);

        pbCargando = findViewById(R.id.pbCasasCargando) ;
        tvCargando = findViewById(R.id.tvCasasCargando);
        idioma = Locale.getDefault().getLanguage();

        setUpRetrofit();
        setUpView();

    }

    /**
     * Edits are staged on one editor but written only when the user taps "Si". Dismissing the
     * dialog any other way leaves the stored flag at its default of true, so the dialog appears
     * again on the next call.
     */
    public void mostrarDialogMayorEdad(){
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Both branches stage false, and nothing is written here; the read below sees only
        // committed data, so this staged value never affects it.
        if(sharedPreferences.getBoolean("checkMayor", true)){
            editor.putBoolean("checkMayor", false);
        } else editor.putBoolean("checkMayor", false);

        builder = new AlertDialog.Builder(this);
        builder.setTitle("¿Eres mayor de edad?");
        builder.setMessage("Esta aplicación tiene como contenido apuestas deportivas.\nSi desea continuar debe confirmar que es usted mayor de 18 años");
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, then System.exit ends the whole process.
            finishAffinity();
            System.exit(0);
            }
        });
        builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // commit writes synchronously and also applies the earlier staged put, which sets
                // the same false.
                editor.putBoolean("checkMayor", false).commit();
            }
        });

        // Only asked until the user has confirmed being of age
        if(sharedPreferences.getBoolean("checkMayor", true))
        builder.create().show();
    }

    /**
     * Each logo helper only makes views visible and none hides any, so calling several leaves the
     * union of their views shown.
     */
    public void mostrarLogosEspaña(){
        findViewById(R.id.ivMas18).setVisibility(View.VISIBLE);
        findViewById(R.id.ivJugarBien).setVisibility(View.VISIBLE);
        findViewById(R.id.ivJuegoSeguro).setVisibility(View.VISIBLE);
        findViewById(R.id.ivAutoProhibicion).setVisibility(View.VISIBLE);
        findViewById(R.id.tvTyC).setVisibility(View.VISIBLE);
    }

    public void mostrarLogosColombia(){
        findViewById(R.id.ivMas18).setVisibility(View.VISIBLE);
        findViewById(R.id.ivJuegaBien).setVisibility(View.VISIBLE);
    }

    public void mostrarLogoMas18(){
        findViewById(R.id.ivMas18).setVisibility(View.VISIBLE);
    }

    /**
     * Used for both transport failures and replies without a body; the spinner hides while the
     * text view stays visible with the error string.
     */
    public void mostrarMensajeError(){
            pbCargando.setVisibility(View.INVISIBLE);
            tvCargando.setText(R.string.mensajeErrorCasas);
    }

    /**
     * Hides both loading views after a casa arrives.
     */
    public void apagarMensajeError(){
        pbCargando.setVisibility(View.INVISIBLE);
        tvCargando.setVisibility(View.INVISIBLE);
    }

    private void setUpRetrofit() {
        // The base URL comes from the api.url system property or the fixed default; it must end in
        // "/" for Retrofit to accept it.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "https://service.example/")).addConverterFactory(GsonConverterFactory.create()).build();

        ApiClient service = retrofit.create(ApiClient.class);

        // Languages other than en, es, it and pt send no request, so the spinner and loading text
        // stay shown with no error.
        switch (idioma){
            case "en":
                service.getCasaIDEN(19).enqueue(new Callback<Casa>() {
                    @Override
                    public void onResponse(Call<Casa> call, Response<Casa> response) {
                        Casa casa = response.body();
                        // A reply without a body, as with an error status, goes through the same
                        // failure path; the null throwable is never read.
                        if (casa == null) { onFailure(call, null); return; }
                        casas.add(casa);
                        adapter.setData(casas);
                        apagarMensajeError();
                    }

                    @Override
                    public void onFailure(Call<Casa> call, Throwable t) {
                        mostrarMensajeError();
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
                        apagarMensajeError();
                    }

                    @Override
                    public void onFailure(Call<Casa> call, Throwable t) {
                        mostrarMensajeError();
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
                        apagarMensajeError();
                    }

                    @Override
                    public void onFailure(Call<Casa> call, Throwable t) {
                        mostrarMensajeError();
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
                        apagarMensajeError();
                    }

                    @Override
                    public void onFailure(Call<Casa> call, Throwable t) {
                        mostrarMensajeError();
                    }
                });
                break;

        }
    }

    /**
     * This must have run before any callback fires; onCreate calls it after setUpRetrofit, which
     * works because callbacks reach the main thread only after onCreate returns.
     */
    private void setUpView() {
        casas = new ArrayList<>();
        adapter = new CasaAdapter(casas, getApplicationContext(), CasaActivity.this);
        recyclerView = findViewById(R.id.recyclerView1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
