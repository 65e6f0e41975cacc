/*
 * Acts as a launcher that, on each resume, waits one second and then opens CasaActivity; after
 * three such openings it shows a working image and text instead. The pending start is posted to a
 * handler and cancelled in onPause.
 */
package com.Dravavio.BetssonApp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    ImageView ivTrabajando;
    TextView tvTrabajando;
    /**
     * Counts per instance: resumes one to three each start CasaActivity and raise the count to 3,
     * so the fourth resume shows the notice; a recreated activity starts again at 0.
     */
    int contador = 0;
    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread, so
     * run executes there.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ivTrabajando = findViewById(R.id.ivTrabajando);
        tvTrabajando = findViewById(R.id.tvTrabajando);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String activityName = R.id.class.toString();

        // Opens the list of houses up to three times; after that shows the "working" notice
        if(contador < 3) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activityName.contains("MainActivity")) {
                        startActivity(new Intent(getApplicationContext(), CasaActivity.class));
                        contador++;
                    }
                }
            }, 1000);
        } else{
            ivTrabajando.setVisibility(View.VISIBLE);
            tvTrabajando.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A start still pending is dropped; the next resume posts it again.
        handler.removeCallbacksAndMessages(null);
    }
}
