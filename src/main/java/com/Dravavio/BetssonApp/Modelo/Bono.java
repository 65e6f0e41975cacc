package com.Dravavio.BetssonApp.Modelo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of a Casa's "listaBonos".
 */
public class Bono {
    @SerializedName("titulo")
    private String titulo;
    @SerializedName("texto")
    private String texto;

    public String getTitulo() {
        return titulo;
    }

    public String getTexto() {
        return texto;
    }
}
