/*
 * Binds Casa items into lista_casas rows and, while binding, also drives the hosting CasaActivity.
 * The first bound row flagged for age raises the age dialog once. The domain of the list's first
 * item chooses which logo methods the activity runs. Each row shows the house's logo, bonus,
 * excerpt and color. Its logo, excerpt and Apostar button open the house URL in a viewer, or open
 * ImagenDeportivaActivity when the URL is empty. VerMas opens BonosActivity, or
 * ImagenDeportivaActivity when the URL is empty. Any exception while binding hides the row's
 * views, and setData swaps the list and redraws.
 */
package com.Dravavio.BetssonApp.Adaptador;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.Dravavio.BetssonApp.BonosActivity;
import com.Dravavio.BetssonApp.CasaActivity;
import com.Dravavio.BetssonApp.ImagenDeportivaActivity;
import com.Dravavio.BetssonApp.Modelo.Casa;
import com.Dravavio.BetssonApp.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class CasaAdapter extends RecyclerView.Adapter<CasaAdapter.CasasAdapterViewHolder> {

    private List<Casa> casas;
    private Context context;
    /**
     * Must be non-null for any content to bind. With null, each row keeps its freshly inflated
     * state.
     */
    private CasaActivity activity;

    public CasaAdapter(List<Casa> casas, Context context, CasaActivity activity){
        this.casas = casas;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public CasasAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_casas, parent, false);
        return new CasasAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CasaAdapter.CasasAdapterViewHolder holder, int position) {

        try{
            if(this.activity!=null) {

                // Stored on the holder so the Apostar tag below can include it.
                holder.id = casas.get(position).getId();
                // Visibility is reset on every bind because the catch branch may have hidden these
                // views in a holder that is now being recycled.
                holder.Nombre.setVisibility(View.INVISIBLE);
                holder.Logo.setVisibility(View.VISIBLE);
                holder.Apostar.setVisibility(View.VISIBLE);
                holder.Bono.setVisibility(View.VISIBLE);
                holder.Extracto.setVisibility(View.VISIBLE);
                holder.LogoMarco.setVisibility(View.VISIBLE);
                holder.VerMas.setVisibility(View.VISIBLE);
                holder.Bono.setText(casas.get(position).getBono());
                holder.Url.setText(casas.get(position).getUrl());
                String textoExtracto = casas.get(position).getExtracto();
                // Only the literal <p> and </p> tags are stripped, so "<p>Hola</p>" becomes
                // "Hola", while any other markup stays as plain text. A null excerpt throws here
                // and lands in the catch.
                textoExtracto = textoExtracto.replace("<p>","").replace("</p>","");
                holder.Extracto.setText(textoExtracto);

                // checkPais lives on the activity and is cleared after the first match. The dialog
                // therefore shows at most once, until something sets the flag true again.
                if (casas.get(position).getMayorEdad() && activity.checkPais) {
                    this.activity.mostrarDialogMayorEdad();
                    this.activity.checkPais = false;
                }
                // Reads item 0, not position, so every bind repeats the same call. Domain 1 calls
                // only mostrarLogosEspaña, domain 7 calls mostrarLogosColombia and then
                // mostrarLogoMas18, and any other domain calls only mostrarLogoMas18. An empty
                // list never reaches this point, because getItemCount returns 0.
                switch (casas.get(0).getDominio()) {
                    case 1:
                        this.activity.mostrarLogosEspaña();
                        break;
                    case 7:
                        this.activity.mostrarLogosColombia();
                        this.activity.mostrarLogoMas18();
                        break;
                    default:
                        this.activity.mostrarLogoMas18();
                }



                // A failure thrown by the Glide call only shows a toast, and binding continues,
                // unlike failures elsewhere, which blank the row.
                try {
                    Glide.with(context).load(casas.get(position).getLogo()).into(holder.Logo);
                } catch (Exception e) {
                    Toast.makeText(context, "Error al cargar el logo", Toast.LENGTH_SHORT).show();
                }

                String color = casas.get(position).getColor();
                // Color "R,G,B"; por defecto si viene vacío
                color = "".equals(color) ? "100,50,25" : color;
                // Same "R,G,B" parse as the other adapters. A malformed value throws, and the
                // catch below hides the row's views.
                String[] partes = color.split(",");
                int[] numeros = new int[partes.length];
                for (int i = 0; i < partes.length; i++) {
                    numeros[i] = Integer.parseInt(partes[i].trim());
                }
                int colorRGB = Color.rgb(numeros[0], numeros[1], numeros[2]);
                // Blending 80% toward white gives a pale row background; for example, (100,50,25)
                // becomes about (224,214,209). The full color stays on the logo, frame and button.
                int colorMezclado = ColorUtils.blendARGB(colorRGB, Color.WHITE, 0.8f);

                holder.Logo.setBackgroundColor(colorRGB);
                holder.Apostar.setBackgroundColor(colorRGB);
                holder.LogoMarco.setBackgroundColor(colorRGB);
                holder.itemView.setBackgroundColor(colorMezclado);

                // getResourceEntryName returns the id's name, so a house with id 5 gets the tag
                // "btnApostar5".
                holder.Apostar.setTag(holder.Apostar.getResources().getResourceEntryName(R.id.btnApostar) + holder.id);


                String myUrl = casas.get(position).getUrl();
                // Sin URL se abre la imagen deportiva en lugar del enlace
                if ("".equals(myUrl)) {
                    holder.Logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ImagenDeportivaActivity.class);
                            // On API levels below 28 the intent carries no NEW_TASK flag.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // casas.get(position) runs at tap time against the current list, using
                            // the position captured when the row was bound.
                            intent.putExtra("casaID", casas.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                    holder.Extracto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ImagenDeportivaActivity.class);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.putExtra("casaID", casas.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                    holder.Apostar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ImagenDeportivaActivity.class);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.putExtra("casaID", casas.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                    holder.VerMas.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ImagenDeportivaActivity.class);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.putExtra("casaID", casas.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                } else {

                    // myUrl is captured at bind time. Starting from the activity, an Activity
                    // context, needs no NEW_TASK flag, unlike the context-based intents in the
                    // empty-URL branch.
                    holder.Logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
                        }
                    });
                    holder.Extracto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
                        }
                    });

                    holder.Apostar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
                        }
                    });

                    holder.VerMas.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With a URL present, VerMas goes to BonosActivity instead of the
                            // browser and passes the house id under the same "casaID" key.
                            Intent intent = new Intent(context, BonosActivity.class);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.putExtra("casaID", casas.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }catch (Exception e){
            // Reached on any failure above, such as a malformed color, a null excerpt or an index
            // error. The row is left blank, and the next successful bind makes these views visible
            // again.
            holder.Logo.setVisibility(View.INVISIBLE);
            holder.Apostar.setVisibility(View.INVISIBLE);
            holder.Nombre.setVisibility(View.INVISIBLE);
            holder.Bono.setVisibility(View.INVISIBLE);

            holder.Extracto.setVisibility(View.INVISIBLE);
            holder.LogoMarco.setVisibility(View.INVISIBLE);
            holder.VerMas.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return casas.size();
    }



    public void setData(List<Casa> casas) {
        this.casas = casas;
        notifyDataSetChanged();
    }

    public class CasasAdapterViewHolder extends RecyclerView.ViewHolder{
        private TextView Nombre, Bono, Url, Extracto, VerMas;
        private ImageView Logo, LogoMarco;
        private Button Apostar;
        private RelativeLayout layout;
        /**
         * Set on each bind from the house id and read only to build the Apostar tag.
         */
        public int id;
        public boolean cargarImagenDeportiva;


        public CasasAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            Nombre = itemView.findViewById(R.id.tvNombre);
            Bono = itemView.findViewById(R.id.tvBono);
            Url = itemView.findViewById(R.id.tvUrl);
            Extracto = itemView.findViewById(R.id.tvExtracto);
            LogoMarco = itemView.findViewById(R.id.ivLogoMarco);
            Logo = itemView.findViewById(R.id.ivLogo);
            VerMas = itemView.findViewById(R.id.tvVerMas);
            Apostar = itemView.findViewById(R.id.btnApostar);
            layout = itemView.findViewById(R.id.relLayout);
        }
    }
}
