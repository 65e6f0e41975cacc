/*
 * Binds Casa items for ImagenDeportivaActivity using the same lista_bonos row layout as the bonus
 * list. Besides filling the row, each bind toggles the activity's ivFutbolista image and writes
 * house names into the activity's Casas text view, so the last row bound decides their final
 * state. The row background is the house color blended toward white. Bonus text, logo and click
 * handlers appear only for a domain other than 1, with a non-empty URL and at least one bonus. Any
 * failure shows an "error" toast, and setData swaps the list and redraws.
 */
package com.Dravavio.BetssonApp.Adaptador;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.Dravavio.BetssonApp.ImagenDeportivaActivity;
import com.Dravavio.BetssonApp.Modelo.Casa;
import com.Dravavio.BetssonApp.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImagenDeportivaAdapter extends RecyclerView.Adapter<ImagenDeportivaAdapter.ImagenDeportivaViewHolder> {

    private List<Casa> casas;
    private Context context;
    /**
     * All binding, including the activity-level views, is skipped when this is null.
     */
    private ImagenDeportivaActivity activity;

    public ImagenDeportivaAdapter(List<Casa> casas, Context context, ImagenDeportivaActivity activity) {
        this.casas = casas;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ImagenDeportivaAdapter.ImagenDeportivaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The shared lista_bonos layout means the holder looks up the same ids as BonosAdapter's
        // holder, plus tvImagenDeportivaClick.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_bonos, parent, false);
        return new ImagenDeportivaAdapter.ImagenDeportivaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagenDeportivaAdapter.ImagenDeportivaViewHolder holder, int position) {
        try {
            if (activity != null) {

                String color = casas.get(position).getColor();
                // Color "R,G,B"; por defecto si viene vacío
                color = "".equals(color) ? "100,50,25" : color;
                // The default "100,50,25" parses to 100, 50 and 25. Fewer than three parts or a
                // non-numeric part throws, and the catch shows a toast and skips the rest of this
                // bind.
                String[] partes = color.split(",");
                int[] numeros = new int[partes.length];
                for (int i = 0; i < partes.length; i++) {
                    numeros[i] = Integer.parseInt(partes[i].trim());
                }
                int colorRGB = Color.rgb(numeros[0], numeros[1], numeros[2]);
                // The 80% blend toward white turns (100,50,25) into about (224,214,209) for the
                // row background. The unblended color marks the title and logo.
                int colorMezclado = ColorUtils.blendARGB(colorRGB, Color.WHITE, 0.8f);


                holder.itemView.setBackgroundColor(colorMezclado);

                // Domain 1 only shows ivFutbolista. For any other domain, a non-empty URL hides
                // ivFutbolista and fills the row from the first bonus, or hides the logo when
                // there are no bonuses. An empty URL shows ivFutbolista.
                switch (casas.get(position).getDominio()) {

                    case 1:
                        activity.ivFutbolista.setVisibility(View.VISIBLE);
                        break;
                    default:
                        if (!"".equals(casas.get(position).getUrl())) {
                            int size = casas.get(position).getBonos().size();
                            activity.ivFutbolista.setVisibility(View.INVISIBLE);
                            if (size > 0) {
                                holder.Logo.setVisibility(View.VISIBLE);
                                holder.Titulo.setText(casas.get(position).getBonos().get(0).getTitulo());
                                holder.Texto.setText(casas.get(position).getBonos().get(0).getTexto());
                                Glide.with(context).load(casas.get(position).getLogo()).into(holder.Logo);
                                holder.Titulo.setBackgroundColor(colorRGB);
                                holder.Logo.setBackgroundColor(colorRGB);
                                // The URL is captured at bind time. Logo and title taps both start
                                // the viewer through the context of the activity's ivFutbolista
                                // view, not through this adapter's stored context.
                                String myUrl = casas.get(position).getUrl();
                                holder.Logo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        activity.ivFutbolista.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
                                    }
                                });
                                holder.Titulo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        activity.ivFutbolista.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
                                    }
                                });
                            } else {
                                holder.Logo.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            activity.ivFutbolista.setVisibility(View.VISIBLE);
                        }
                }
                // Writes to the activity's Casas view, not the holder's, so each bind overwrites
                // the previous row's text. This runs for every domain branch.
                activity.Casas.setText(casas.get(position).getNombresCasas());
            }
        } catch (Exception e) {
            // The toast uses the stored context and gives the same message for every kind of
            // failure.
            Toast.makeText(this.context, "error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        return casas.size();
    }

    /**
     * Keeps the given list reference and rebinds every row, which also re-runs the activity-level
     * updates above.
     */
    public void setData(List<Casa> casas) {
        this.casas = casas;
        notifyDataSetChanged();
    }

    public class ImagenDeportivaViewHolder extends RecyclerView.ViewHolder {

        private TextView Titulo, Texto, Casas, Url, Color, imagenTVClick;
        private ImageView Logo, LogoMarco;

        public ImagenDeportivaViewHolder(@NonNull View itemView) {
            super(itemView);
            imagenTVClick = itemView.findViewById(R.id.tvImagenDeportivaClick);
            Titulo = itemView.findViewById(R.id.tvTitulo);
            Texto = itemView.findViewById(R.id.tvTexto);
            Casas = itemView.findViewById(R.id.tvCasas);
            Url = itemView.findViewById(R.id.tvUrl);
            Color = itemView.findViewById(R.id.tvColor);
            Logo = itemView.findViewById(R.id.ivLogoCasa);
            LogoMarco = itemView.findViewById(R.id.ivLogoMarcoBono);
        }
    }
}
