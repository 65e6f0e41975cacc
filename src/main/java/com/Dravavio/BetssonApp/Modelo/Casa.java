/*
 * Holds one record parsed from JSON by Gson, which fills the private fields by reflection using
 * the SerializedName keys. With no setters, values are read only through the getters after
 * parsing. Keys absent from the JSON leave fields at Java defaults: zero for numbers, false for
 * the boolean, and null for the strings and the list.
 */
package com.Dravavio.BetssonApp.Modelo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Casa {
    @SerializedName("id")
    private int id;
    @SerializedName("nombre")
    private String nombre;
    @SerializedName("bono")
    private String bono;
    @SerializedName("url")
    private String url;
    @SerializedName("urlIApuestas")
    private String urliApuestas;
    @SerializedName("valoracion")
    private float valoracion;
    @SerializedName("color")
    private String color;
    @SerializedName("extracto")
    private String extracto;
    @SerializedName("codigoPromocional")
    private String codigoPromocional;
    @SerializedName("logo")
    private String logo;
    /**
     * Filled from the key listaBonos, not bonos, and stays null rather than empty when that key is
     * missing.
     */
    @SerializedName("listaBonos")
    private List<Bono> bonos;
    @SerializedName("nombresCasas")
    private String nombresCasas;
    @SerializedName("mayorEdad")
    private boolean mayorEdad;
    @SerializedName("dominio")
    private int dominio;



    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getBono(){
        return bono;
    }

    public String getUrl() {
        return url;
    }

    public String getUrliApuestas() {
        return urliApuestas;
    }

    public float getValoracion() {
        return valoracion;
    }

    public String getColor() {
        return color;
    }

    public String getExtracto() {
        return extracto;
    }

    public String getCodigoPromocional() {
        return codigoPromocional;
    }

    public String getLogo() {
        return logo;
    }

    public List<Bono> getBonos() {
        return bonos;
    }
    public String getNombresCasas() {
        return nombresCasas;
    }

    public boolean getMayorEdad() {
        return mayorEdad;
    }

    public int getDominio() {
        return dominio;
    }
}
