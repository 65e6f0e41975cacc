/*
 * Binds a list of Casa objects into RecyclerView rows built from the lista_bonos layout. Each row
 * is tinted with the house's color and shows the house's first bonus. The list comes from the
 * constructor or from setData, and getItemCount reads that same list. Color and bonus content are
 * applied only when a BonosActivity was passed in, while the house names and URL text are set for
 * every row. The holder wires taps on the title and the logo to open whatever URL the row's Url
 * text view holds when the tap happens.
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

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.Dravavio.BetssonApp.BonosActivity;
import com.Dravavio.BetssonApp.Modelo.Casa;
import com.Dravavio.BetssonApp.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class BonosAdapter extends RecyclerView.Adapter<BonosAdapter.BonosAdapterViewHolder> {

    private List<Casa> casas;
    private Context context;
    /**
     * When null, onBindViewHolder skips all color and bonus work and fills only the Casas and Url
     * texts.
     */
    private BonosActivity activity;

    public BonosAdapter(List<Casa> casas, Context context, BonosActivity activity){
        this.casas = casas;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BonosAdapter.BonosAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_bonos, parent, false);
        return new BonosAdapter.BonosAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BonosAdapter.BonosAdapterViewHolder holder, int position) {


        try {
            if(activity != null) {

                holder.Color.setText(casas.get(position).getColor());
                String color = casas.get(position).getColor();
                // Color "R,G,B"; por defecto si viene vacío
                color = "".equals(color) ? "100,50,25" : color;
                // The default "100,50,25" splits into three parts and parses as 100, 50 and 25. A
                // string with fewer than three parts throws at numeros[2], and a non-numeric part
                // throws in parseInt. Either way the catch ends binding for this row.
                String[] partes = color.split(",");
                int[] numeros = new int[partes.length];
                for (int i = 0; i < partes.length; i++) {
                    numeros[i] = Integer.parseInt(partes[i].trim());
                }
                int colorRGB = Color.rgb(numeros[0], numeros[1], numeros[2]);
                // Blending 80% toward white turns (100,50,25) into about (224,214,209). The pale
                // result becomes the row background, while the full color is kept for the title,
                // logo and frame.
                int colorMezclado = ColorUtils.blendARGB(colorRGB, Color.WHITE, 0.8f);


                holder.itemView.setBackgroundColor(colorMezclado);

                // With domain 1 or an empty bonus list, only the logo is hidden. Title and text
                // are not written on this path, and only the bonus at index 0 is ever shown.
                if (casas.get(position).getDominio() == 1 || casas.get(position).getBonos().size() == 0) {
                    holder.Logo.setVisibility(View.INVISIBLE);
                } else {
                    holder.Logo.setVisibility(View.VISIBLE);
                    holder.Titulo.setText(casas.get(position).getBonos().get(0).getTitulo());
                    holder.Texto.setText(casas.get(position).getBonos().get(0).getTexto());

                    Glide.with(context).load(casas.get(position).getLogo()).into(holder.Logo);

                    holder.Titulo.setBackgroundColor(colorRGB);
                    holder.Logo.setBackgroundColor(colorRGB);
                    holder.LogoMarco.setBackgroundColor(colorRGB);
                }
            }
            // These texts are set even when activity is null. An exception earlier in the block
            // skips them.
            holder.Casas.setText(casas.get(position).getNombresCasas());
            holder.Url.setText(casas.get(position).getUrl());
        }catch(Exception e){

        }
    }

    @Override
    public int getItemCount() {
        return casas.size();
    }

    /**
     * Stores the given list reference and redraws every row, so later changes to that list show up
     * on the next bind.
     */
    public void setData(List<Casa> casas) {
        this.casas = casas;
        notifyDataSetChanged();
    }

    public class BonosAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView Titulo, Texto, Casas, Url, Color;
        private ImageView Logo, LogoMarco;

        public BonosAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            Titulo = itemView.findViewById(R.id.tvTitulo);
            Titulo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the Url text at tap time, so the tap opens the URL written by the most
                    // recent bind of this holder.
                    itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url.getText().toString())));
                }
            });
            Texto = itemView.findViewById(R.id.tvTexto);
            Casas = itemView.findViewById(R.id.tvCasas);
            Url = itemView.findViewById(R.id.tvUrl);
            Color = itemView.findViewById(R.id.tvColor);
            Logo = itemView.findViewById(R.id.ivLogoCasa);
            Logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url.getText().toString())));
                }
            });
            LogoMarco = itemView.findViewById(R.id.ivLogoMarcoBono);
        }
    }
}
