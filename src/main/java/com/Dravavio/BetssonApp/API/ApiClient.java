/*
 * Declares Retrofit GET calls that each fetch one Casa by numeric id, with one method per language
 * code (es, en, it, pt). The id fills the {id} path segment, and the rest of the query string is
 * fixed in each annotation.
 */
package com.Dravavio.BetssonApp.API;

import com.Dravavio.BetssonApp.Modelo.Casa;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiClient {
    @GET("api/casas/{id}?p=PASSWORD_PLACEHOLDER"+"&idioma=es&app_id=3")
    Call<Casa> getCasaIDES(@Path("id") int id);

    @GET("api/casas/{id}?p=PASSWORD_PLACEHOLDER"+"&idioma=en&app_id=3")
    Call<Casa> getCasaIDEN(@Path("id") int id);

    @GET("api/casas/{id}?p=PASSWORD_PLACEHOLDER"+"&idioma=it&app_id=3")
    Call<Casa> getCasaIDIT(@Path("id") int id);

    @GET("api/casas/{id}?p=PASSWORD_PLACEHOLDER"+"&idioma=pt&app_id=3")
    Call<Casa> getCasaIDPT(@Path("id") int id);
}
